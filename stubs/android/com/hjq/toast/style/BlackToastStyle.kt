// Stand-in for the Toaster library (com.hjq.toast): only the members this app calls.
package com.hjq.toast.style

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import com.hjq.toast.config.IToastStyle

/** White text on a dark rounded background; subclasses may supply their own background. */
open class BlackToastStyle : IToastStyle {

    override fun createView(context: Context): TextView = TextView(context).apply {
        val density = context.resources.displayMetrics.density
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        setPadding((24 * density).toInt(), (12 * density).toInt(), (24 * density).toInt(), (12 * density).toInt())
        background = getBackgroundDrawable(context)
    }

    open fun getBackgroundDrawable(context: Context?): Drawable = GradientDrawable().apply {
        setColor(0xB3000000.toInt())
        cornerRadius = 10 * context!!.resources.displayMetrics.density
    }
}
