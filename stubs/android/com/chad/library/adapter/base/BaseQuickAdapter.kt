// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base): only the members this app calls.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Inflates [layoutResId] for each item of [data] and lets [convert] fill it. With an empty view
 * set and no items, the list shows that view instead. Adapters that implement [LoadMoreModule] ask
 * their [loadMoreModule] for more when the last item is bound.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: mutableListOf()
        private set

    lateinit var recyclerView: RecyclerView
        private set

    val context: Context get() = recyclerView.context

    val loadMoreModule by lazy { BaseLoadMoreModule() }

    private var emptyLayout: FrameLayout? = null
    private val childClickViewIds = mutableSetOf<Int>()
    private var onItemClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
    private var onItemChildClickListener: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    protected abstract fun convert(holder: VH, item: T)

    fun getItem(position: Int): T = data[position]

    fun getItemPosition(item: T?): Int = data.indexOf(item)

    /** Shows [list] in place of the current items. */
    fun setNewInstance(list: List<T>?) {
        // The items are copied here, so later changes to the caller's list do not reach the
        // adapter, unlike the library, which keeps the passed list itself as its data.
        data = list?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    fun setEmptyView(emptyView: View) {
        val layout = emptyLayout ?: FrameLayout(emptyView.context).apply {
            layoutParams = RecyclerView.LayoutParams(-1, -1)
            emptyLayout = this
        }
        layout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        layout.addView(emptyView, FrameLayout.LayoutParams(-1, -1))
        notifyDataSetChanged()
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        childClickViewIds.addAll(viewIds.toList())
    }

    fun setOnItemClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemChildClickListener = listener
    }

    private fun showsEmptyView() = data.isEmpty() && emptyLayout != null

    /**
     * Only the items or the empty view are counted, unlike the library, which also counts header,
     * footer and load-more rows, so this stub never draws a loading or end-of-list footer.
     */
    override fun getItemCount(): Int = if (showsEmptyView()) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (showsEmptyView()) EMPTY_VIEW else 0

    /** Holders are made as BaseViewHolder, the holder type every adapter here uses. */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val layout = emptyLayout!!
            (layout.parent as? ViewGroup)?.removeView(layout)
            return BaseViewHolder(layout) as VH
        }
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as VH
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener { v ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.invoke(this, v, position)
            }
        }
        if (onItemChildClickListener != null) {
            for (id in childClickViewIds) {
                holder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemChildClickListener?.invoke(this, v, position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemViewType == EMPTY_VIEW) return
        convert(holder, getItem(position))
        if (this is LoadMoreModule && position == data.size - 1) loadMoreModule.onLastItemBound(recyclerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    private companion object {
        const val EMPTY_VIEW = 0x10000555
    }
}
