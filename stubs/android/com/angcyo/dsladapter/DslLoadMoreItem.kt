// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

/**
 * The load-more footer. [itemState]: 0 ready (binding it starts a load), 1 loading, 2 no more,
 * 10 and up error (a tap retries). Each state shows the layout [itemStateLayoutMap] gives it.
 */
class DslLoadMoreItem : DslAdapterItem() {

    val itemStateLayoutMap: MutableMap<Int, Int> = hashMapOf()
    var itemState = 0
    var onLoadMore: ((DslViewHolder) -> Unit)? = null

    override var itemLayoutId: Int
        get() = itemStateLayoutMap[itemState] ?: -1
        set(_) {}

    @JvmName("setOnLoadMoreAction")
    fun setOnLoadMore(action: (DslViewHolder) -> Unit) {
        onLoadMore = action
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any?>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        itemHolder.itemView.setOnClickListener { if (itemState >= 10) itemDslAdapter?.setLoadMore(0) }
        if (itemState == 0) itemHolder.itemView.post {
            if (itemState == 0) {
                itemDslAdapter?.setLoadMore(1)
                onLoadMore?.invoke(itemHolder)
            }
        }
    }
}
