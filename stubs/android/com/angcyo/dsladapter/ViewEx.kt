// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/** Pixels per dp, rounded down. */
val dpi: Int get() = Resources.getSystem().displayMetrics.density.toInt()

fun Any.getDpi(): Int = dpi

/** Measured width. */
fun View.mW(): Int = measuredWidth

fun View.visible(value: Boolean = true) {
    visibility = if (value) View.VISIBLE else View.GONE
}

fun View.gone(value: Boolean = true) {
    visible(!value)
}

fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

fun ViewGroup.forEach(action: (index: Int, child: View) -> Unit) {
    for (i in 0 until childCount) action(i, getChildAt(i))
}
