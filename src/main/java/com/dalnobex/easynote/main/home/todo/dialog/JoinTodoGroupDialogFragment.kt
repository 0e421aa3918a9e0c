/*
 * Shows a centered dialog where the user types a group code, optionally prefilled from textCode.
 * The start button just dismisses. The end button accepts the code only if its trimmed length is
 * exactly 8; otherwise it shows a toast and the inline error view. An accepted code is passed to
 * black together with this dialog, which stays open so the caller can dismiss it or call
 * showError.
 */
package com.dalnobex.easynote.main.home.todo.dialog

import android.text.TextUtils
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

/**
 * black receives the raw, untrimmed input text and this dialog instance; its default does nothing.
 */
class JoinTodoGroupDialogFragment(private val textCode: String? = null,val black: (String,JoinTodoGroupDialogFragment) -> Unit = { _, _ -> }) :
    AbsDialogFragment() {

    // Assigned in initDialogView; while it is null, showError has no effect.
    private var todoNewError: TextView? = null

    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.let {
            // Width is the screen width minus 25.dpToIntPx() on each side: if that value is 75 on
            // a 1080-pixel screen, the width is 930.
            it.width = resources.displayMetrics.widthPixels - 25.dpToIntPx() * 2
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
        }
    }

    override fun initDialogView(mRootView: View) {
        val todoNewInput = findViewById<EditText>(R.id.todoNewInput)
        textCode?.let {
            todoNewInput?.setText(it)
        }

        val todoStart = findViewById<TextView>(R.id.todoStart)
        val todoEnd = findViewById<TextView>(R.id.todoEnd)
        todoNewError = findViewById(R.id.todoNewError)

        todoStart?.setThrottledClickListener {
            dismiss()
        }
        todoEnd?.setThrottledClickListener {
            val code = todoNewInput?.text.toString()
            // For example, " ABCD1234 " trims to 8 characters and passes. "ABC" fails, as does
            // "null", which is what a missing input view yields.
            if (code.isEmpty() || TextUtils.getTrimmedLength(code) != 8) {
                Toaster.show(R.string.todo_join_group_hint)
                showError(getString(R.string.todo_join_group_error))
            } else {
                // The dialog is not dismissed here; closing or flagging an error is up to the
                // callback.
                black.invoke(code, this)
            }
        }
    }

    // A null errorText keeps the text already shown and only changes visibility, so
    // showError(isShow = false) hides the error.
    fun showError(errorText: String? = null, isShow: Boolean = true) {
        todoNewError?.apply {
            visibility = if (isShow) View.VISIBLE else View.GONE
            if (errorText != null) {
                text = errorText
            }
        }
    }

    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog2

    override fun getLayoutId() = R.layout.dialog_join_todo_group

}
