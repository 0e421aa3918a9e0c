// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

private const val OPTION_DESELECT = 0
private const val OPTION_SELECT = 1

fun Boolean.toSelectOption(): Int = if (this) OPTION_SELECT else OPTION_DESELECT

/** Asks to select ([OPTION_SELECT]) or deselect ([OPTION_DESELECT]) [item]. */
class SelectorParams(val item: DslAdapterItem, val selector: Int)

interface OnItemSelectorListener {
    /** [selectorIndexList] holds the indexes of [selectorItems] among the adapter's items. */
    fun onSelectorItemChange(
        selectorItems: MutableList<DslAdapterItem>,
        selectorIndexList: List<Int>,
        isSelectorAll: Boolean,
        selectorParams: SelectorParams
    )
}

class ItemSelectorHelper(private val adapter: DslAdapter) {

    /** 0: no selection, 1: single selection, 2: multiple selection. */
    var selectorModel = 0
    var onItemSelectorListener: OnItemSelectorListener? = null

    fun selector(selectorParams: SelectorParams) {
        if (selectorModel == 0) return
        val item = selectorParams.item
        val select = selectorParams.selector == OPTION_SELECT
        if (select && selectorModel == 1) adapter.dataItems.filter { it !== item && it.itemIsSelected }.forEach {
            it.itemIsSelected = false
            it.updateAdapterItem()
        }
        item.itemIsSelected = select
        item.updateAdapterItem()
        val items = adapter.dataItems.filter { it.itemIsSelected }.toMutableList()
        onItemSelectorListener?.onSelectorItemChange(
            items, items.map { adapter.dataItems.indexOf(it) },
            items.isNotEmpty() && items.size == adapter.dataItems.size, selectorParams
        )
    }
}
