/*
 * Same confirm dialog as ComfirmDialogFragment, on the same layout, style and 252 width, but every
 * text is a string resource id resolved with getString when the view is built. A press reports 1
 * for the positive button or 0 for cancel to mListener, then dismisses.
 */
package com.welvovel.base.ui

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.welvovel.base.R
import com.welvovel.base.ext.toPx

/**
 * positiveText and cancelText have no default and are always resolved, so both must be real string
 * resources; title and tips have defaults.
 */
class ComfirmDialogFragment2(
    var positiveText: Int,
    var cancelText: Int,
    var title: Int = 0,
    var tips: Int = R.string.dialog_top
) : AbsDialogFragment() {
    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes
        params.width = (252).toPx().toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common_confirm
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun initDialogView(view: View) {
        val tvTime = findViewById<TextView>(R.id.tv_time)
        val tvtips = findViewById<TextView>(R.id.tv_tips)
        val tvEnter = findViewById<TextView>(R.id.tv_enter)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)

        tvtips?.text = getString(tips)
        // 0 means no title; it is not a resource id
        if (title != 0) {
            tvTime?.text = getString(title)
        }
        tvEnter?.text = getString(positiveText)
        tvCancel?.text = getString(cancelText)

        // With title 0 the title view is hidden and keeps whatever text the layout gave it.
        if (title == 0) {
            tvTime?.visibility = View.GONE
        }
        tvEnter?.setOnClickListener {
            mListener?.onAction(1, null)
            dismiss()
        }
        tvCancel?.setOnClickListener {
            mListener?.onAction(0, null)
            dismiss()
        }

    }

    override fun canCancel(): Boolean {
        return true
    }

}
