/*
 * Centered progress dialog on fragment_progress_dialog, sized 100 by 100 through
 * AgentWebUtils.dp2px. show records a message resource and a cancelable flag before adding the
 * dialog under a fixed tag.
 */
package com.welvovel.base.ui

import android.view.Gravity
import android.view.Window
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.welvovel.base.R
import com.just.agentweb.AgentWebUtils

class ProgressDialogFragment : AbsDialogFragment() {
    private var messageResId: Int? = null

    companion object {
        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment()
        }
    }

    override fun getLayoutId() = R.layout.fragment_progress_dialog

    override fun getDialogStyle() = R.style.dialog2

    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes

        params.width = AgentWebUtils.dp2px(mContext, 100.0f)
        params.height = AgentWebUtils.dp2px(mContext, 100.0f)
        params.gravity = Gravity.CENTER

        window.attributes = params
    }

    override fun canCancel(): Boolean {
        return false
    }

    fun show(fragmentManager: FragmentManager, @StringRes messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        // Defaults to false, so back presses and outside touches do not close it unless the caller
        // asks.
        setCancelable(isCancelable)
        // The fixed tag lets the dialog be found again through the FragmentManager.
        show(fragmentManager, "progressDialogFragment")
    }
}
