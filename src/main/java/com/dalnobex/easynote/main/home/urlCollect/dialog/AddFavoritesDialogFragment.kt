/*
 * Dialog that asks for a favorites folder name and hands the text to the black callback. When
 * oldName is given, as for a rename, the name is prefilled. The overrides give AbsDialogFragment
 * the layout, the style, the cancel flag and the window size. initDialogView wires two buttons:
 * the start icon only dismisses, and the end card checks the input before calling back.
 */
package com.dalnobex.easynote.main.home.urlCollect.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

/*
* 添加文件夹的dialog
* */
class AddFavoritesDialogFragment(
    val titleId: Int = 0,
    var oldName: String? = null,
    val black: (name: String) -> Unit = {},
) : AbsDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_add_favorites
    }

    override fun getDialogStyle() = R.style.dialog2

    override fun canCancel(): Boolean = true

    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.apply {
            // Width is the screen width minus 11dp on each side; e.g. if 11dp is 33px, a 1080px
            // screen gives 1080 − 66 = 1014px.
            width = resources.displayMetrics.widthPixels - (11).dpToIntPx() * 2
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun initDialogView(mRootView: View) {
        val titleTV = findViewById<TextView?>(R.id.title)
        titleTV?.text = getString(titleId)
        val nameInput = findViewById<EditText?>(R.id.input)
        // Empty for a new folder when oldName is null; otherwise shows the current name to edit.
        nameInput?.setText(oldName)
        val btnStart = findViewById<ImageView?>(R.id.btnStart)
        val btnEnd = findViewById<CardView?>(R.id.btnEnd)
        btnStart?.setThrottledClickListener {
            dismiss()
        }
        btnEnd?.setThrottledClickListener {
            val favoritesName = nameInput?.text.toString()
            // Only empty text is rejected; a name of spaces passes through unchanged.
            if (favoritesName.isEmpty()) {
                // 输入为空，显示错误提示
                Toaster.show(R.string.add_favorites_input)
            } else {
                // The callback runs before dismiss, so the caller gets the name while the dialog
                // is still open.
                black.invoke(favoritesName)
                //所有参数都满足之后
                dismiss()
            }
        }
    }
}
