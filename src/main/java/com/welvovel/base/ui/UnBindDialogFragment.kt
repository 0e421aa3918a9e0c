/*
 * Confirm-style dialog on the dialog_unbing layout with a content line under the tips, all texts
 * given as string resource ids. initDialogView resolves them with getString and reports a press to
 * mListener, 1 for the end button and 0 for the start button, then dismisses.
 */
package com.welvovel.base.ui

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.welvovel.base.R
import com.welvovel.base.ext.toPx

class UnBindDialogFragment(
    var positiveText: Int = 0,
    var cancelText: Int = 0,
    var tips: Int = R.string.dialog_top,
    var content: Int = 0,
) : AbsDialogFragment() {
    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes
        // Wider than the confirm dialogs: 321 through toPx, against their 252.
        params.width = (321).toPx().toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_unbing
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun initDialogView(view: View) {
        // tvContent shows the content text. tvEnd acts as confirm and tvStart acts as cancel.
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvtips = findViewById<TextView>(R.id.tvTips)
        val tvEnter = findViewById<TextView>(R.id.tvEnd)
        val tvCancel = findViewById<TextView>(R.id.tvStart)

        tvtips?.text = getString(tips)
        // content, positiveText and cancelText default to 0 yet are resolved with no check, so a
        // caller must pass a real resource for each.
        tvContent?.text = getString(content)
        tvEnter?.text = getString(positiveText)
        tvCancel?.text = getString(cancelText)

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
