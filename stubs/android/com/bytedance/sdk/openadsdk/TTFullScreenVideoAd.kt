// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.app.Dialog
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/** An interstitial placeholder shown full screen until tapped or backed out of. */
class TTFullScreenVideoAd internal constructor(adSlot: AdSlot) {

    private var listener: FullScreenVideoAdInteractionListener? = null
    private var dialog: Dialog? = null

    val mediationManager: MediationBaseManager? = MediationBaseManager(adSlot.codeId) { dialog?.dismiss() }

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity) {
        dialog = showPlaceholderDialog(activity) {
            listener?.onVideoComplete()
            listener?.onAdClose()
        }
        listener?.onAdShow()
    }

    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }
}
