// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import kotlin.math.abs

/**
 * Swipe menus on a RecyclerView of DslAdapterItems: a horizontal drag on an item with
 * itemSwipeMenuEnable moves it through DslAdapterItem.onItemSwipeMenuTo; released past half the
 * menu width it stays open, else it closes. While a menu is open, a touch on the open menu
 * reaches its buttons and any other touch just closes it.
 */
class SwipeMenuHelper private constructor(private val recyclerView: RecyclerView?) :
    RecyclerView.SimpleOnItemTouchListener(), RecyclerView.RecyclerListener {

    /** Not used here: no drag support. */
    val _dragCallbackHelper: Any? = null

    private val touchSlop = recyclerView?.let { ViewConfiguration.get(it.context).scaledTouchSlop } ?: 0
    private var downX = 0f
    private var downY = 0f
    private var startDx = 0f
    private var swipeDx = 0f
    private var closing = false
    private var touchHolder: DslViewHolder? = null
    private var touchItem: DslAdapterItem? = null
    private var openHolder: DslViewHolder? = null
    private var openItem: DslAdapterItem? = null
    private var openDx = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                closing = false
                touchHolder = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildViewHolder(it) as? DslViewHolder }
                touchItem = touchHolder?.let { (rv.adapter as? DslAdapter)?.adapterItems?.getOrNull(it.bindingAdapterPosition) }
                val open = openHolder
                if (open != null) {
                    val x = e.x - open.itemView.left
                    val inMenu = open === touchHolder && if (openDx < 0) x >= open.itemView.width + openDx else x <= openDx
                    if (!inMenu) {
                        closeSwipeMenu()
                        closing = true
                        return true
                    }
                }
                startDx = if (open != null && open === touchHolder) openDx else 0f
                swipeDx = startDx
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (touchItem?.itemSwipeMenuEnable == true && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val holder = touchHolder ?: return
        val item = touchItem ?: return
        if (closing) return
        val width = item.itemSwipeWidth(holder)
        val min = if (item.itemSwipeMenuFlag and ItemTouchHelper.LEFT != 0) -width else 0f
        val max = if (item.itemSwipeMenuFlag and ItemTouchHelper.RIGHT != 0) width else 0f
        if (e.actionMasked != MotionEvent.ACTION_CANCEL) swipeDx = (startDx + e.x - downX).coerceIn(min, max)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> item.onItemSwipeMenuTo(holder, swipeDx, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = if (abs(swipeDx) <= width / 2) 0f else if (swipeDx < 0) min else max
                item.onItemSwipeMenuTo(holder, dx, 0f)
                openHolder = if (dx == 0f) null else holder
                openItem = if (dx == 0f) null else item
                openDx = dx
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder === openHolder) closeSwipeMenu()
    }

    /** Closes the open menu, if any. */
    fun closeSwipeMenu() {
        val holder = openHolder ?: return
        openHolder = null
        openItem?.onItemSwipeMenuTo(holder, 0f, 0f)
        openItem = null
    }

    companion object {
        private val installed = WeakHashMap<RecyclerView, SwipeMenuHelper>()

        /** Puts a new helper on [recyclerView], in place of one put there before. */
        fun install(recyclerView: RecyclerView?): SwipeMenuHelper {
            val helper = SwipeMenuHelper(recyclerView)
            if (recyclerView != null) {
                installed[recyclerView]?.let { uninstall(it) }
                installed[recyclerView] = helper
                recyclerView.addOnItemTouchListener(helper)
                recyclerView.addRecyclerListener(helper)
            }
            return helper
        }

        fun uninstall(helper: SwipeMenuHelper) {
            helper.closeSwipeMenu()
            val recyclerView = helper.recyclerView ?: return
            recyclerView.removeOnItemTouchListener(helper)
            recyclerView.removeRecyclerListener(helper)
            if (installed[recyclerView] === helper) installed.remove(recyclerView)
        }
    }
}
