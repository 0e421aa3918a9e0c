/*
 * Reports every horizontal scroll change to one optional lambda, together with the farthest
 * reachable scroll offset. Callers can use it to tell how close the content is to its right end.
 */
package com.welvovel.base.ui.customize

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ObservableHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    // 滚动事件监听器
    private var scrollListener: ((scrollX: Int, maxScrollX: Int) -> Unit)? = null

    // 设置滚动事件监听器
    fun setOnScrollChangeListener(listener: (scrollX: Int, maxScrollX: Int) -> Unit) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // 计算最大滚动距离
        val maxScrollX = computeHorizontalScrollRange() - width
        scrollListener?.invoke(l, maxScrollX)
    }

}
