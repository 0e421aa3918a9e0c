/*
 * Shows a bottom-anchored dialog with a price and two payment options, then reports the choice to
 * the base class listener. The radio group keeps payType current while the dialog is open. Tapping
 * pay sends action code 1 with that value and closes the dialog.
 */
package com.dalnobex.easynote.main.user

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.welvovel.base.ui.AbsDialogFragment
import com.dalnobex.easynote.R

class PayDialogFragment(private val andPrice: String = "") : AbsDialogFragment() {
    /**
     * Starts at 0 and becomes 0 or 1 from the radio group; an unmatched checked id leaves it
     * unchanged.
     */
    var payType = 0
    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }
    override fun canCancel(): Boolean {
        return true
    }
    override fun setWindowAttributes(window: Window?) {
        // A null window or null attributes skip everything. The changed attributes are assigned
        // back so the full-width bottom layout takes effect.
        window?.attributes?.apply {
            window.setWindowAnimations(R.style.main_menu_animstyle)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            window.attributes = this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pay
    }

    override fun initDialogView(mRootView: View) {
        findViewById<TextView>(R.id.tv_price)?.text = andPrice

        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<RadioGroup>(R.id.rg_pay)?.setOnCheckedChangeListener { _, i ->

            when (i) {
                R.id.rb_zfb -> payType = 0
                R.id.rb_wx -> payType = 1
            }
        }
        findViewById<TextView>(R.id.tv_pay)?.setOnClickListener {
            // The listener gets code 1 and payType before the dismiss; with no listener set, the
            // tap only closes the dialog.
            mListener?.onAction(1,payType)
            dismiss()
        }

    }


}
