// Stand-in for BaseRecyclerViewAdapterHelper v3 (com.chad.library.adapter.base): only the members this app calls.
package com.chad.library.adapter.base.viewholder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/** Finds (and remembers) the item's child views; the setters return the holder for chaining. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T =
        (views.get(viewId) ?: itemView.findViewById<T>(viewId).also { views.put(viewId, it) }) as T

    fun setText(@IdRes viewId: Int, value: CharSequence?) = apply { getView<TextView>(viewId).text = value }

    fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int) = apply { getView<TextView>(viewId).setTextColor(color) }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int) =
        apply { getView<ImageView>(viewId).setImageResource(imageResId) }

    fun setBackgroundColor(@IdRes viewId: Int, @ColorInt color: Int) = apply { getView<View>(viewId).setBackgroundColor(color) }

    fun setBackgroundResource(@IdRes viewId: Int, @DrawableRes backgroundRes: Int) =
        apply { getView<View>(viewId).setBackgroundResource(backgroundRes) }

    /** Gone when [isGone], else visible. */
    fun setGone(@IdRes viewId: Int, isGone: Boolean) =
        apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }

    /** Visible when [isVisible], else invisible (still taking its space). */
    fun setVisible(@IdRes viewId: Int, isVisible: Boolean) =
        apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }
}
