/*
 * Asks the user to confirm a notes export: it shows the remaining export count and makes one
 * button either a direct export or a reward-ad gate. Results go out through mListener.onAction,
 * each followed by dismiss: 0 on cancel, 1 for a direct export and 2 after a granted reward ad.
 * initDialogView looks up the views and then calls initData, which can be called again later to
 * refresh the counts and rebuild the button.
 */
package com.dalnobex.easynote.main.user

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.welvovel.base.ext.gone
import com.welvovel.base.ext.toPx
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.AbsDialogFragment
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.mediation.MediationUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportNotesDialogFragment(var number: Int = 0, var adNumber: Int = 0) : AbsDialogFragment() {

    companion object {
        /**
         * Both counts start at 0, so outside isAbroad() the dialog opens on the ad path.
         */
        fun newInstance(): ExportNotesDialogFragment {
            return ExportNotesDialogFragment()
        }

    }

    private var tvNumber: TextView? = null
    private var tvHint: TextView? = null
    private var playText: TextView? = null
    private var tvEnter: CardView? = null

    /**
     * Set once the reward callback reports a grant; the last step of the ad flow checks it before
     * closing.
     */
    var rewardSend:Boolean = false

    override fun setWindowAttributes(window: Window?) {
        val lp = window!!.attributes
        lp.width = 264.toPx().toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun initDialogView(mRootView: View) {
        tvNumber = findViewById(R.id.tvNumber)
        tvNumber?.text = getString(R.string.dialog_export_number, number)
        tvHint = findViewById(R.id.tvHint)
        tvEnter = findViewById(R.id.tv_enter)
        playText = findViewById(R.id.playAd)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            mListener?.onAction(0, null)
            dismiss()
        }
        // Runs after the lookups above so that initData finds the views; before that, the safe
        // calls skip its view updates.
        initData(number, adNumber)
    }

    /**
     * A null argument keeps the current value. For example, initData(setAdNumber = 3) keeps
     * number; with number 0 in the home build, the button then shows a toast instead of an ad,
     * since 3 is not below 3.
     */
    open fun initData(setNumber: Int? = null, setAdNumber: Int? = null) {
        setNumber?.let { number = it }
        setAdNumber?.let { adNumber = it }
        //设置导出次数
        tvNumber?.text = getString(R.string.dialog_export_number, number)
        // Each branch sets the icon, text, click listener and hint together, so a repeat call
        // fully replaces the button set up before.
        playText?.let { playTv ->
            if (number > 0) {
                //如果剩余次数大于0可以直接导出
                playTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                playTv.text = getString(R.string.dialog_end)
                playTv.setOnClickListener {
                    mListener?.onAction(1, null)
                    dismiss()
                }
                tvHint?.gone()//如果剩余次数大于0不展示广告提示
            } else {
                if (isAbroad()) {
                    //如果国外版，则直接结束
                    playTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    playTv.text = getString(R.string.dialog_end)
                    playTv.setOnClickListener {
                        mListener?.onAction(1, null)
                        dismiss()
                    }
                    tvHint?.gone()
                } else {
                    //如果剩余次数等于0，展示广告播放
                    playTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(playTv.context, R.drawable.play_ad), null, null, null
                    )
                    playTv.text = getString(R.string.dialog_play)
                    tvHint?.visible()
                    playTv.setThrottledClickListener {//重复点击无效
                        //广告观看次数少于3次才能点击
                        if (adNumber < 3) {
                            // This dialog never raises adNumber itself; the cap of 3 holds only if
                            // callers pass the watched count back through initData.
                            MediationUtils.loadRewardAd(requireActivity()) { isReward ->
                                if (isReward) {
                                    // A grant only records the flag and returns; closing waits for
                                    // a later callback with isReward false.
                                    rewardSend = true
                                    return@loadRewardAd
                                }
                                // Without an earlier grant, a false callback does nothing and the
                                // dialog stays open.
                                if (rewardSend) {
                                    //看到这里说明激励广告回调是发放了给用户的
                                    lifecycleScope.launch {
                                        // lifecycleScope cancels this wait if the fragment is
                                        // destroyed, and then no action 2 follows.
                                        delay(500)
                                        mListener?.onAction(2, null)
                                        dismiss()
                                    }
                                }
                            }
                        } else {
                            Toaster.show(mContext?.getString(R.string.dialog_export_number_end))
                        }
                    }
                }
            }
        }
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_export_notes
    }
}
