/*
 * Shows a small centered dialog built from fragment_export_dialog and sized through
 * setWindowAttributes. Callers open it with show, which stores the message resource and the cancel
 * flag and then passes control to the base show under a fixed tag.
 */
package com.dalnobex.easynote.main.user

import android.view.Gravity
import android.view.Window

import androidx.fragment.app.FragmentManager

import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R
import com.just.agentweb.AgentWebUtils

class ExportDialogFragment : AbsDialogFragment() {

    companion object {
        fun newInstance(): ExportDialogFragment {
            return ExportDialogFragment()
        }

    }
    private var messageResId: Int? = null

    override fun setWindowAttributes(window: Window?) {
        val lp = window!!.attributes
        // The sizes are 200 by 180 dp, converted to pixels with mContext so they scale with screen
        // density. The !! above throws if the window is null.
        lp.width = AgentWebUtils.dp2px(mContext, 200F)
        lp.height = AgentWebUtils.dp2px(mContext, 180F)
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }
    open fun show(fragmentManager: FragmentManager, messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        this.isCancelable = isCancelable
        // Because the tag is fixed, every instance is added to the fragment manager under the same
        // tag.
        super.show(fragmentManager, "progressDialogFragment")
    }
    override fun canCancel(): Boolean {
        return false
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_export_dialog
    }
}
