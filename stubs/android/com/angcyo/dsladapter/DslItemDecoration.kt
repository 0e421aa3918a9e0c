// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each DslAdapterItem its itemTopInsert / itemBottomInsert space and paints it with
 * itemDecorationDrawable or itemDecorationColor.
 */
class DslItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val rect = Rect()

    private fun itemOf(parent: RecyclerView, view: View): DslAdapterItem? =
        (parent.adapter as? DslAdapter)?.adapterItems?.getOrNull(parent.getChildAdapterPosition(view))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val item = itemOf(parent, view) ?: return
        // Left and right offsets are always 0 in this stub, while the library's items also carry
        // left and right insets.
        outRect.set(0, item.itemTopInsert, 0, item.itemBottomInsert)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val item = itemOf(parent, view) ?: continue
            val top = view.top - item.itemTopInsert
            val bottom = view.bottom + item.itemBottomInsert
            if (!item.onlyDrawOffsetArea) {
                draw(c, item, view.left, top, view.right, bottom)
            } else {
                if (item.itemTopInsert > 0) draw(c, item, view.left, top, view.right, view.top)
                if (item.itemBottomInsert > 0) draw(c, item, view.left, view.bottom, view.right, bottom)
            }
        }
    }

    private fun draw(c: Canvas, item: DslAdapterItem, left: Int, top: Int, right: Int, bottom: Int) {
        rect.set(left, top, right, bottom)
        val drawable = item.itemDecorationDrawable
        if (drawable != null) {
            drawable.bounds = rect
            drawable.draw(c)
        } else {
            paint.color = item.itemDecorationColor
            c.drawRect(rect, paint)
        }
    }
}
