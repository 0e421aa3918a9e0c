/*
 * A centered confirmation dialog that shows one group member's avatar and nickname from
 * removeUser. Cancel only dismisses. Confirm runs block and then dismisses, so block is called at
 * most once per tap and only on confirm. With no argument, removeUser is an empty UserAccount with
 * role 0.
 */
package com.dalnobex.easynote.main.home.todo.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.welvovel.base.bean.TodoGroupUser
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R

/**
 * block takes no arguments, so the caller must already know which member to act on.
 */
class TodoGroupRemoveDialogFragment(private val removeUser: TodoGroupUser = TodoGroupUser(TodoGroupUser.UserAccount(), role = 0), val block: () -> Unit = {}) : AbsDialogFragment() {

    override fun setWindowAttributes(window: Window?) {
        window!!.attributes.let {
            // margin is 38.dpToIntPx() on each side: if that value is 114 on a 1080-pixel screen,
            // the width becomes 1080 − 228 = 852.
            val margin = 38.dpToIntPx() * 2
            it.width = resources.displayMetrics.widthPixels - margin
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            window.attributes = it
        }
    }

    override fun initDialogView(mRootView: View) {
        findViewById<ShapeableImageView>(R.id.removeIcon)?.let {
            GlideUtil.loadImage(it.context, removeUser.account.avatar, it,false)
        }
        // The nickname is set directly; a missing view is skipped by the safe call.
        findViewById<TextView>(R.id.todoRemoveName)?.text = removeUser.account.nickname

        findViewById<TextView>(R.id.tvCancel)?.setThrottledClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvEnter)?.setThrottledClickListener {
            // block runs before dismiss, so it runs while the dialog is still attached.
            block()
            dismiss()
        }

    }

    override fun canCancel() = true

    override fun getDialogStyle() = R.style.dialog2

    override fun getLayoutId() = R.layout.dialog_remove_todo_group

}
