package com.dalnobex.easynote.main

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R
import java.io.File

class SelectImageDialogFragment(val onSelectFile:(File)->Unit) : AbsDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_select_image
    }

    override fun setWindowAttributes(window: Window?) {
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 此高度根据实际情况自己调节
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.setAttributes(params)
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun initDialogView(view: View) {
        findViewById<ComposeView>(R.id.ComposeView)?.setContent {
            // dismiss is passed so the compose UI can close the dialog. The cast throws if the
            // context is not an Activity.
            SelectImageUI(::dismiss,onSelectFile, requireContext() as Activity)
        }
    }
}
