// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads): only the members this app calls. It shows placeholders, no real ads.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.showFullScreen

class RewardItem(val type: String, val amount: Int)

/** A rewarded placeholder shown full screen; closing it counts as a watched ad and earns the reward. */
class RewardedAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        showFullScreen(activity, fullScreenContentCallback) { listener.onUserEarnedReward(RewardItem("reward", 1)) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: RewardedAdLoadCallback) {
            loadCallback.onAdLoaded(RewardedAd(adUnitId))
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
