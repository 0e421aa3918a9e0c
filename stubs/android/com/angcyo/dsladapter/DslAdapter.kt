// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over [DslAdapterItem]s. Changes to the items show once [render] or
 * [updateItemDepend] runs.
 */
class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {

    /** All items, in order. */
    val dataItems = mutableListOf<DslAdapterItem>()
    /** The items shown: [dataItems] minus those in collapsed groups, then the load-more footer. */
    val adapterItems = mutableListOf<DslAdapterItem>()

    val dslLoadMoreItem = DslLoadMoreItem().also { it.itemDslAdapter = this }
    val itemSelectorHelper = ItemSelectorHelper(this)
    var loadMoreEnable = false

    @JvmName("enableLoadMore")
    fun setLoadMoreEnable(enable: Boolean) {
        loadMoreEnable = enable
    }

    /** Sets the load-more footer state (see [DslLoadMoreItem]). */
    fun setLoadMore(state: Int) {
        val shown = adapterItems.lastOrNull() === dslLoadMoreItem
        dslLoadMoreItem.itemState = state
        if (shown != showLoadMore()) updateItemDepend() else if (shown) notifyItemChanged(adapterItems.lastIndex)
    }

    private fun showLoadMore() = loadMoreEnable && dslLoadMoreItem.itemLayoutId != -1

    fun render(action: DslAdapter.() -> Unit) {
        action()
        updateItemDepend()
    }

    /** Recomputes the shown items and redraws the list. */
    fun updateItemDepend() {
        val closedHeads = dataItems.filter { it.itemIsGroupHead && !it.itemGroupExtend }
        adapterItems.clear()
        dataItems.filterTo(adapterItems) { item ->
            item.itemIsGroupHead || closedHeads.none { head -> head.itemGroups.any { it in item.itemGroups } }
        }
        if (showLoadMore()) adapterItems.add(dslLoadMoreItem)
        notifyDataSetChanged()
    }

    fun resetItem(items: List<DslAdapterItem>) {
        dataItems.clear()
        addLastItem(items)
    }

    fun addLastItem(items: List<DslAdapterItem>) {
        insertItem(dataItems.size, items)
    }

    fun insertItem(index: Int, items: List<DslAdapterItem>) {
        items.forEach { it.itemDslAdapter = this }
        dataItems.addAll(index, items)
    }

    fun insertItem(item: DslAdapterItem, index: Int) {
        insertItem(index, listOf(item))
    }

    fun removeItem(item: DslAdapterItem) {
        dataItems.remove(item)
    }

    fun removeAllItemBy(predicate: (DslAdapterItem) -> Boolean) {
        dataItems.removeAll(predicate)
    }

    override fun getItemCount() = adapterItems.size

    override fun getItemViewType(position: Int) = adapterItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = adapterItems[position]
        item.onBound()
        item.onItemBind(holder, position, item, payloads)
        item.itemClick?.let { click -> holder.itemView.setOnClickListener { click(it) } }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        dataItems.forEach { it.onDestroy() }
    }
}

/** Adds an item inflating [layoutId], set up by [config]. */
fun DslAdapter.dslItem(layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem =
    dslCustomItem(DslAdapterItem().also { it.itemLayoutId = layoutId }, config)

/** Adds [item], set up by [config]. */
fun <T : DslAdapterItem> DslAdapter.dslCustomItem(item: T, config: T.() -> Unit = {}): T {
    item.config()
    addLastItem(listOf(item))
    return item
}

fun DslAdapter.findItemByTag(tag: String?): DslAdapterItem? = dataItems.find { it.itemTag == tag }

/** Items sharing a group name with [groups], among the shown items or, with false, all items. */
fun DslAdapter.findItemByGroup(groups: List<String>, useFilterList: Boolean = true): List<DslAdapterItem> =
    (if (useFilterList) adapterItems else dataItems).filter { item -> item.itemGroups.any { it in groups } }
