/*
 * Shows a centered 260 by 260 dp dialog from dialog_no_network. Its only wired control, tv_enter,
 * just dismisses it, and canCancel returns true.
 */
package com.dalnobex.easynote.main.user

import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView

import com.welvovel.base.ext.toPx
import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R

class NoNetworkDialogFragment : AbsDialogFragment() {

    override fun setWindowAttributes(window: Window?) {
        // The sizes are dp converted to pixels; the !! throws if the window is null.
        val lp = window!!.attributes
        lp.width = 260.toPx().toInt()
        lp.height = 260.toPx().toInt()
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun initDialogView(mRootView: View) {
        findViewById<TextView>(R.id.tv_enter)?.setOnClickListener {
            dismiss()
        }
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_no_network
    }
}
