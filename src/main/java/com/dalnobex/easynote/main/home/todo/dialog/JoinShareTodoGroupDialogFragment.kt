/*
 * Shows a share invitation built from a CodeForShare: the sharer's avatar and nickname, the group
 * title and the share code. The user's choice goes out through `black`, with false from the join
 * card and true from the reportCode text. Neither of those dismisses the dialog, but `black` runs
 * with the dialog as receiver so it can. The close icon only dismisses.
 */
package com.dalnobex.easynote.main.home.todo.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.imageview.ShapeableImageView
import com.welvovel.base.bean.Account
import com.welvovel.base.bean.CodeForShare
import com.welvovel.base.bean.TodoCate
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R

class JoinShareTodoGroupDialogFragment(
    private val codeShare: CodeForShare = CodeForShare(0, 0, 0, "", "", 0, 0, Account("", 0, ""), TodoCate(0, "")),
    val black: JoinShareTodoGroupDialogFragment.(Boolean) -> Unit = {}
) : AbsDialogFragment() {

    override fun getDialogStyle(): Int {
        return R.style.dialog2;
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_join_share_todo_group;
    }

    override fun canCancel(): Boolean {
        return true;
    }


    // The dialog is full width, as tall as its content, and centred vertically, unlike the
    // full-screen edit dialog.
    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun initDialogView(mRootView: View) {
        findViewById<ImageView>(R.id.close)?.apply {
            setThrottledClickListener {
                dismiss()
            }
        }
        findViewById<CardView>(R.id.cardViewJoin)?.apply {
            setThrottledClickListener {
                black.invoke(this@JoinShareTodoGroupDialogFragment, false)
            }
        }
        findViewById<TextView>(R.id.reportCode)?.apply {
            setThrottledClickListener {
                black.invoke(this@JoinShareTodoGroupDialogFragment, true)
            }
        }

        // These fields are filled once when the view is set up. Changing codeShare afterwards
        // would have no effect, since it is a constructor value.
        findViewById<ShapeableImageView>(R.id.shareIcon)?.apply {
            GlideUtil.loadImage(context, codeShare.account.avatar, this, false)
        }
        findViewById<TextView>(R.id.shareUserName)?.apply {
            setText(codeShare.account.nickname)
        }
        findViewById<TextView>(R.id.shareGroupName)?.apply {
            setText(codeShare.todoCate.title)
        }
        findViewById<TextView>(R.id.shareGroupCode)?.apply {
            setText(codeShare.code)
        }


    }
}
