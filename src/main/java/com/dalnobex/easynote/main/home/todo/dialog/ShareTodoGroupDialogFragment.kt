/*
 * Fills the screen with sharing details taken from data: first is formatted into a time string,
 * second is a code and third is a link. A long press on the code copies it. The copy-link button
 * copies the link and also saves the code to SettingsStore.shareCode. Either the close icon or the
 * bg layout dismisses the dialog.
 */
package com.dalnobex.easynote.main.home.todo.dialog

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvovel.base.BaseApp
import com.welvovel.base.ext.toClipBoard
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

class ShareTodoGroupDialogFragment(val data: Triple<Int, String, String> = Triple(0, "", "")) : AbsDialogFragment() {

    override fun setWindowAttributes(window: Window?) {
        // window!! throws if no window is given. Assigning the modified attributes back to
        // window.attributes is what applies the full-screen size.
        window!!.attributes.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = it
        }
    }

    override fun initDialogView(mRootView: View) {
        findViewById<ImageView>(R.id.shareClose)?.setThrottledClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.shareTime)?.apply {
            text = getString(R.string.todo_share_time, data.first)
        }
        findViewById<TextView>(R.id.shareCode)?.apply {
            text = data.second
            // Returning true consumes the long press.
            setOnLongClickListener {
                data.second.toClipBoard()
                Toaster.show("${BaseApp.getString(R.string.copy)} ${data.second}")
                true
            }
        }
        findViewById<TextView>(R.id.shareLink)?.apply {
            text = getString(R.string.todo_share_link, data.third)
        }
        findViewById<TextView>(R.id.shareCopyLink)?.setThrottledClickListener {
            data.third.toClipBoard()
            // Only the copy-link path stores the code; copying the code by long press does not.
            SettingsStore.shareCode = data.second
            Toaster.show("${BaseApp.getString(R.string.copy)} ${data.third}")
        }

        // A tap on bg dismisses the dialog as the close icon does.
        findViewById<ConstraintLayout>(R.id.bg)?.setThrottledClickListener {
            dismiss()
        }
    }

    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog2

    override fun getLayoutId() = R.layout.dialog_share_todo_group

}
