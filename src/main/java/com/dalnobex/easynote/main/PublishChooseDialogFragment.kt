/*
 * Shows a bottom-anchored choice dialog with two cards and a banner slot. Tapping either card
 * dismisses the dialog and then reports action 0 or 1 to mListener. The close icon and the
 * background layout only dismiss. The banner container csj is filled inside a coroutine tied to
 * the fragment's lifecycle. Its close callback hides the slot and stores the close time under the
 * same id, 3001, that was used to load it.
 */
package com.dalnobex.easynote.main

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.welvovel.base.ad.toC
import com.welvovel.base.ext.gone
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.launch

class PublishChooseDialogFragment : AbsDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_publish_choose
    }

    override fun setWindowAttributes(window: Window?) {
        // window!! throws if the base class passes null. MATCH_PARENT width and BOTTOM gravity
        // turn the dialog into a full-width sheet on the lower edge.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 此高度根据实际情况自己调节
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.setAttributes(params)
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun initDialogView(view: View) {
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        findViewById<CardView>(R.id.tv_charge)?.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the host acts while the dialog
            // is already closing. Code 0 means this card and 1 means the note card below.
            dismiss()
            mListener?.onAction(0, null)
        }
        findViewById<CardView>(R.id.tv_note)?.setOnClickListener {
            dismiss()
            mListener?.onAction(1, null)
        }

        findViewById<ConstraintLayout>(R.id.bg)?.setThrottledClickListener{
            dismiss()
        }

        val csj = findViewById<LinearLayout>(R.id.csj)
        csj?.let {
            lifecycleScope.launch {
                AdDataStoreRepository.adBannerLoading(3001,csj) {
                    // Posting queues the size read behind the pending layout, so the width and
                    // height given to toC are measured values and not 0.
                    csj.post {
                        LogUtil.show("宽高：${csj.width} ${csj.height}")
                        MediationUtils.loadBannerAd(requireActivity(),3001,csj.toC(csj.width,csj.height)){
                            //广告关闭，不再展示
                            csj.gone()
                            LogUtil.show("广告关闭广告")
                            //更新数据
                            lifecycleScope.launch {
                                AdDataStoreRepository.adUserSetting.setAdBean(3001,System.currentTimeMillis())
                            }
                        }
                    }
                }
            }
        }
    }
}
