/*
 * Dialog for adding or editing a URL, with one input for the name and one for the address. The
 * inputs are prefilled from urlName and urlContent. A confirm card checks both values before
 * passing them to the black callback. Window size and style match the favorites dialog, and the
 * start icon only dismisses.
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
* 添加或者编辑url的界面
* */
class AddUrlDialogFragment(
    val titleId: Int = 0,
    val urlName: String? = null,
    val urlContent: String? = null,
    val black: (name: String, url: String) -> Unit = { _, _ -> },
) : AbsDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_add_url
    }

    override fun getDialogStyle() = R.style.dialog2

    override fun canCancel(): Boolean = true

    override fun setWindowAttributes(window: Window?) {
        window?.attributes?.apply {
            // Screen width minus 11dp per side, the same sizing as the favorites dialog.
            width = resources.displayMetrics.widthPixels - (11).dpToIntPx() * 2
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun initDialogView(mRootView: View) {

        val titleTV = findViewById<TextView?>(R.id.title)
        titleTV?.text = getString(titleId)
        var inputName = findViewById<EditText?>(R.id.inputName)
        // With no name given, the field keeps what the layout defines.
        if (urlName != null) inputName?.setText(urlName)
        val inputUrl = findViewById<EditText?>(R.id.inputUrl)
        inputUrl?.setText(if (urlContent.isNullOrEmpty()) "https://" else urlContent)
        val btnStart = findViewById<ImageView?>(R.id.btnStart)
        val btnEnd = findViewById<CardView?>(R.id.btnEnd)
        btnStart?.setThrottledClickListener {
            dismiss()
        }
        btnEnd?.setThrottledClickListener {
            val urlName = inputName?.text.toString()
            val urlValue = inputUrl?.text.toString()
           // Checks run in order: empty name, then empty address, then an address still equal to
           // the bare prefix; the first failure shows its toast and keeps the dialog open.
           if (urlName.isEmpty()) {
                // 输入为空，显示错误提示
                Toaster.show(R.string.url_add_input_name)
            } else if (urlValue.isEmpty()) {
                // 输入为空，显示错误提示
                Toaster.show(R.string.url_add_input)
            } else if (urlValue == "https://") {
                // 输入为空，显示错误提示
                Toaster.show(R.string.url_add_input_url)
            } else {
                // Gets the raw text of both fields, not trimmed, before the dialog closes.
                black.invoke(urlName, urlValue)
                //所有参数都满足之后
                dismiss()
            }

        }

    }


}
