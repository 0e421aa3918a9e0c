/*
 * Shows a fixed-width consent dialog that reports itself as not cancellable. Its body text is
 * built from five string resources, and the protocol and privacy phrases are made bold, red and
 * clickable. Tapping a phrase calls the matching constructor callback. The enter and cancel
 * buttons report 1 or 0 to the base class's mListener and then dismiss. Spans are attached to each
 * phrase on its own before it is appended, so their 0-to-length ranges need no offsets.
 */
package com.dalnobex.easynote.login

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.welvovel.base.ext.toPx
import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R

class FirstFragment(
    val onProtocolClick: (() -> Unit)? = null,
    val onPrivacyClick: (() -> Unit)? = null
) : AbsDialogFragment() {


    override fun getDialogStyle() = R.style.dialog2

    override fun getLayoutId() = R.layout.fragment_first

    override fun setWindowAttributes(window: Window?) {
        // window!! throws if the base class passes null. The width is 327 converted by toPx, the
        // height wraps the content and the dialog is centred.
        window!!.attributes = window.attributes.apply {
            width = 327.toPx().toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    override fun initDialogView(view: View) {
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvEnter = findViewById<TextView>(R.id.tv_enter)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)


        // 字符串数据
        val startText = getString(R.string.first_start_text)
        val protocolText = getString(R.string.first_click1)
        val and = getString(R.string.first_and)
        val privacyText = getString(R.string.first_click2)
        val end = getString(R.string.dialog_first_End)

        // 创建一个SpannableStringBuilder来构建整个文本
        val builder = SpannableStringBuilder()
        // 添加第一个字符串
        builder.append(startText)

        // 创建第一个ClickableSpan
        val protocolSpan = SpannableString(protocolText)
        // Ranges run from 0 to the length of the phrase alone, and append shifts them. For
        // example, a 10-character start text followed by a 4-character phrase puts the bold span
        // at 10 to 14. EXCLUSIVE_EXCLUSIVE stops the following "and" text from taking on the
        // style.
        protocolSpan.setSpan(StyleSpan(Typeface.BOLD), 0, protocolSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolSpan.setSpan(ForegroundColorSpan(Color.RED), 0, protocolText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Does nothing when no callback was supplied.
                onProtocolClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the standard link drawing; only the underline is then turned off.
                super.updateDrawState(ds)
                ds.isUnderlineText = false // false代表不添加下划线
            }
        }, 0, protocolSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.append(protocolSpan)

        // 添加中间的字符串
        builder.append(and)

        // 创建第二个ClickableSpan
        val privacySpan = SpannableString(privacyText)
        // Same three spans as the protocol phrase, but wired to onPrivacyClick.
        privacySpan.setSpan(StyleSpan(Typeface.BOLD), 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(ForegroundColorSpan(Color.RED), 0, privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPrivacyClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // false代表不添加下划线
            }
        }, 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The appended spans only react to taps because the TextView is given LinkMovementMethod
        // just below.
        builder.append(privacySpan)
        // 添加结尾的字符串
        builder.append(end)

        // 设置到TextView
        tvContent?.text = builder

        // 设置TextView以支持点击事件
        tvContent?.movementMethod = LinkMovementMethod.getInstance()

        // Enter reports action 1 and cancel reports 0, each with a null payload. If mListener is
        // unset, only the dismiss happens.
        tvEnter?.setOnClickListener {
            mListener?.onAction(1, null)
            dismiss()
        }
        tvCancel?.setOnClickListener {
            mListener?.onAction(0, null)
            dismiss()
        }
    }

    /**
     * Reports to AbsDialogFragment that this dialog is not cancellable.
     */
    override fun canCancel() = false
}
