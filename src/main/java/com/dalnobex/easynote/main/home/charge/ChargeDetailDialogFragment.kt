/*
 * Shows one ChargeBean's details in a centred, cancelable dialog. The overrides give the base
 * dialog its layout, window size and style. initDialogView fills the text views from charge. The
 * confirm view reports action 1 to mListener and then dismisses.
 */
package com.dalnobex.easynote.main.home.charge

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.ext.toPx
import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R

/**
 * The default bean has empty strings and is_expire 0, so a no-argument instance shows blank fields
 * and the "no" status.
 */
class ChargeDetailDialogFragment(val charge: ChargeBean = ChargeBean("", "", emptyList(), "", "", "", "", "", 0, false)) : AbsDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_charge_detail

    override fun setWindowAttributes(window: Window?) {
        // The window!! call throws if no window is passed.
        val params = window!!.attributes
        // The width is 300 converted by toPx, and the height wraps the content.
        params.width = 300.toPx().toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun initDialogView(view: View) {
        val tv_time = findViewById<TextView>(R.id.tv_time)
        val tv_fru = findViewById<TextView>(R.id.tv_fru)
        val tv_create_time = findViewById<TextView>(R.id.tv_create_time)
        val tv_next_time = findViewById<TextView>(R.id.tv_next_time)
        val tv_status = findViewById<TextView>(R.id.tv_status)
        val tv_enter = findViewById<TextView>(R.id.tv_enter)


        // The view with id tv_time gets the name, not the reminder time. Safe calls skip any view
        // the layout lacks.
        tv_time?.text = charge.name
        tv_fru?.text = getString(R.string.reminder_dialog_time, charge.notice_frequency)
        tv_create_time?.text = charge.create_time
        tv_next_time?.text = charge.reminder_time
        tv_status?.text =
            getString(if (charge.is_expire == 1) R.string.reminder_dialog_yes else R.string.reminder_dialog_no)

        tv_enter?.setOnClickListener {
            // The listener is told first, with code 1 and no payload, and only then is the dialog
            // dismissed.
            mListener?.onAction(1, null)
            dismiss()
        }

    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle() = R.style.dialog2
}
