// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base): only the members this app calls.
package com.chad.library.adapter.base.module

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks its listener for more items when the adapter binds its last item, unless a load is running
 * or the end was reached; [loadMoreComplete] allows the next load, [loadMoreEnd] stops loading.
 */
class BaseLoadMoreModule internal constructor() {

    private var listener: (() -> Unit)? = null
    private var loading = false
    private var ended = false

    /** When false, a list whose rows all show at once does not load more. */
    var isEnableLoadMoreIfNotFullPage = true

    fun setOnLoadMoreListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun loadMoreComplete() {
        loading = false
        ended = false
    }

    /** No more items: stops loading until [loadMoreComplete]. [gone] hides the end-of-list notice, which the stand-in does not draw. */
    fun loadMoreEnd(gone: Boolean = false) {
        loading = false
        ended = true
    }

    /** Posted, so the listener runs after the layout pass that bound the item. */
    internal fun onLastItemBound(recyclerView: RecyclerView) {
        recyclerView.post {
            if (listener == null || loading || ended) return@post
            // the rows fill the page when the list scrolls, or runs on past what shows (inside a scrolling parent)
            val shown = Rect()
            val fullPage = recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1) ||
                (recyclerView.getGlobalVisibleRect(shown) && shown.height() < recyclerView.height)
            if (!isEnableLoadMoreIfNotFullPage && !fullPage) return@post
            loading = true
            listener?.invoke()
        }
    }
}
