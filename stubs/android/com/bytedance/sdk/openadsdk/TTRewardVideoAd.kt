// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/** A reward placeholder shown full screen; closing it counts as a watched video and earns the reward. */
class TTRewardVideoAd internal constructor(adSlot: AdSlot) {

    private var listener: RewardAdInteractionListener? = null
    private var dialog: Dialog? = null

    val mediationManager: MediationBaseManager? = MediationBaseManager(adSlot.codeId) { dialog?.dismiss() }

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener) {
        this.listener = listener
    }

    fun showRewardVideoAd(activity: Activity) {
        dialog = showPlaceholderDialog(activity) {
            listener?.onVideoComplete()
            listener?.onRewardVerify(true, 1, null, 0, null)
            listener?.onRewardArrived(true, 0, Bundle())
            listener?.onAdClose()
        }
        listener?.onAdShow()
    }

    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?)
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
        fun onSkippedVideo()
    }
}
