/*
 * Shows a centered dialog asking for a new group name. The start button cancels. The end button
 * passes a non-empty name to black and then closes; empty input only shows a toast, and the dialog
 * stays open for another try.
 */
package com.dalnobex.easynote.main.home.todo.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

class NewTodoGroupDialogFragment(val black: (String) -> Unit = {}) : AbsDialogFragment() {

    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.let {
            // Same sizing as the join dialog: the full screen width minus twice 25.dpToIntPx(),
            // with height wrapping the content.
            it.width = resources.displayMetrics.widthPixels - 25.dpToIntPx() * 2
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
        }
    }

    override fun initDialogView(mRootView: View) {
        val todoNewInput = findViewById<EditText>(R.id.todoNewInput)
        val todoStart = findViewById<TextView>(R.id.todoStart)
        val todoEnd = findViewById<TextView>(R.id.todoEnd)
        todoStart?.setThrottledClickListener {
            dismiss()
        }
        todoEnd?.setThrottledClickListener {
            val name = todoNewInput?.text.toString()
            // Only emptiness is checked, with no trimming, so a name of only spaces such as "  "
            // is accepted.
            if (name.isEmpty()) {
                Toaster.show(R.string.todo_new_group_hint)
            } else {
                // The callback runs while the dialog is still showing; dismiss follows right after
                // it returns.
                black.invoke(name)
                dismiss()
            }
        }
    }


    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog2

    override fun getLayoutId() = R.layout.dialog_new_todo_group

}
