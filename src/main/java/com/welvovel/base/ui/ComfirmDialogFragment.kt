/*
 * Centered confirm dialog whose title, tips and button labels are plain strings set in the
 * constructor. initDialogView fills the dialog_common_confirm layout and reports a press to
 * mListener with code 1 for the positive button or 0 for cancel, dismissing the dialog either way.
 */
package com.welvovel.base.ui

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.welvovel.base.BaseApp
import com.welvovel.base.R
import com.welvovel.base.ext.toPx

class ComfirmDialogFragment(
    var positiveText: String = "",
    var cancelText: String = "",
    var title: String = "",
    var tips: String = BaseApp.getString(R.string.dialog_top)
) : AbsDialogFragment() {
    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes
        // Width is fixed at 252 converted by toPx; height follows the content.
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
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val tvtips = view.findViewById<TextView>(R.id.tv_tips)
        val tvEnter = view.findViewById<TextView>(R.id.tv_enter)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        // Null-safe calls leave any view missing from the layout untouched.
        tvtips?.text = tips
        tvTime?.text = title
        tvEnter?.text = positiveText
        tvCancel?.text = cancelText

        // tv_time holds the title, so an empty title removes that row with GONE.
        if (title.isEmpty()) {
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
