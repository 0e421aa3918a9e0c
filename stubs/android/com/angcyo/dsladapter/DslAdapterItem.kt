// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.ItemTouchHelper

/**
 * One row of a [DslAdapter]. Its lifecycle is resumed when the row is bound and destroyed when
 * the adapter leaves its RecyclerView.
 */
open class DslAdapterItem : DslItemBind(), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /** The adapter holding this item, set when the item is added. */
    internal var itemDslAdapter: DslAdapter? = null

    /** The layout inflated for this item; also its view type. */
    open var itemLayoutId: Int = -1
    var itemTag: String? = null

    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any?>) -> Unit)? = null
    var itemClick: ((View) -> Unit)? = null

    /** Group names; a collapsed group head hides the other items sharing one of its names. */
    var itemGroups: MutableList<String> = mutableListOf()
    var itemIsGroupHead = false
    var itemIsHover = false
    var itemGroupExtend = true
        set(value) {
            field = value
            itemDslAdapter?.updateItemDepend()
        }

    var itemIsSelected = false

    // Drawn by DslItemDecoration: space above and below the item, in pixels.
    var itemTopInsert = 0
    var itemBottomInsert = 0
    var itemDecorationColor = Color.TRANSPARENT
    var itemDecorationDrawable: Drawable? = null
    /** true: paint only the inset space; false: paint behind the whole item too. */
    var onlyDrawOffsetArea = false

    // Swipe menu, driven by SwipeMenuHelper. The first child of the item's root view is the menu,
    // the other children are the content that slides away from it.
    var itemSwipeMenuEnable = false
    var itemSwipeMenuFlag = ItemTouchHelper.LEFT
    /** 1: the menu stays in place under the content; 2: the menu slides in with the content. */
    var itemSwipeMenuType = 1
    var itemSwipeWidth: (itemHolder: DslViewHolder) -> Float = { itemHolder ->
        ((itemHolder.itemView as? ViewGroup)?.getChildAt(0)?.measuredWidth ?: 0).toFloat()
    }

    /** Whether this item is to be updated when [fromItem] calls updateItemDepend. */
    var itemInUpdateList: (fromItem: DslAdapterItem, index: Int) -> Boolean = { _, _ -> false }
    /** Runs when [fromItem] updates this item; true rebinds this item. */
    var itemUpdateFrom: (fromItem: DslAdapterItem) -> Boolean = { true }

    internal fun onBound() {
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    internal fun onDestroy() {
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /** Moves the swipe menu by [dX] (negative: content moves left, the menu shows on the right). */
    open fun onItemSwipeMenuTo(itemHolder: DslViewHolder, dX: Float, dY: Float) {
        val itemView = itemHolder.itemView as? ViewGroup ?: return
        if (itemView.childCount < 2) return
        val width = itemSwipeWidth(itemHolder)
        val menu = itemView.getChildAt(0)
        menu.translationX = when {
            itemSwipeMenuType == 2 && dX > 0 -> dX - width - menu.left
            itemSwipeMenuType == 2 -> itemView.mW() + dX - menu.left
            dX > 0 -> -menu.left.toFloat()
            else -> itemView.mW() - width - menu.left
        }
        for (i in 1 until itemView.childCount) itemView.getChildAt(i).translationX = dX
    }

    /** Rebinds this item in place (in the same view holder) if it is shown. */
    fun updateAdapterItem() {
        val adapter = itemDslAdapter ?: return
        val position = adapter.adapterItems.indexOf(this)
        if (position >= 0) adapter.notifyItemChanged(position, "update")
    }

    /** Updates the other items of the adapter that put themselves in this item's update list. */
    fun updateItemDepend() {
        itemDslAdapter?.dataItems?.toList()?.forEachIndexed { index, item ->
            if (item !== this && item.itemInUpdateList(this, index) && item.itemUpdateFrom(this)) item.updateAdapterItem()
        }
    }
}

/** The index of this item in its adapter's items, or -1. */
fun DslAdapterItem.itemIndexPosition(): Int = itemDslAdapter?.dataItems?.indexOf(this) ?: -1
