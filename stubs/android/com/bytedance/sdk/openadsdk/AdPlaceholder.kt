// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/** The view every placeholder ad shows: the text "AD" on grey. */
internal fun placeholderView(context: Context) = TextView(context).apply {
    text = "AD"
    textSize = 24f
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.GRAY)
}

/** A full-screen placeholder over [activity]; a tap or back closes it and runs [onClose]. */
internal fun showPlaceholderDialog(activity: Activity, onClose: () -> Unit) =
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
        setContentView(placeholderView(activity).apply { setOnClickListener { dismiss() } })
        setOnDismissListener { onClose() }
        show()
    }
