/*
 * Converts between dp and px, and reads the default display's width in pixels.
 */
package com.welvovel.base.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import com.welvovel.base.BaseApp

/**
 * dp和px转换
 */
fun dpToPx(context: Context, dp: Float): Float {
    val scale = context.resources.displayMetrics.density
    return dp * scale
}

fun Float.dpToPx(): Float {
    // Uses the system resources' density rather than a context's.
    val scale = Resources.getSystem().displayMetrics.density
    return this * scale
}

fun Int.dpToIntPx(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // The product is truncated, not rounded. For example, 3dp at density 2.75 gives 8.25, which
    // becomes 8.
    return (this * scale).toInt()
}

fun pxToDp(context: Context, px: Float): Float {
    val scale = context.resources.displayMetrics.density
    return px / scale
}

/**
 * 获取屏幕宽度
 */
fun screenwidth(context: Context): Int {
    // Queries the window service from the BaseApp instance and returns the default display's x
    // size in pixels.
    val windowManager = BaseApp.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val point = Point()
    display.getSize(point)
    return point.x
}
