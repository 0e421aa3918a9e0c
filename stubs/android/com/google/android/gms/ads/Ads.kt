// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads): only the members this app calls. It shows the CSJ stand-in's placeholders, no real ads.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.placeholderView
import com.bytedance.sdk.openadsdk.showPlaceholderDialog

object MobileAds {
    /** Starts the SDK; [listener] hears of it at once. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** A width and height in dp. */
class AdSize(val width: Int, val height: Int)

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

/** A banner: every load succeeds at once with a placeholder of the set size. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        val density = resources.displayMetrics.density
        removeAllViews()
        addView(placeholderView(context), LayoutParams((adSize!!.width * density).toInt(), (adSize!!.height * density).toInt()))
        adListener?.onAdLoaded()
    }
}

/** A full-screen placeholder over [activity] that tells [callback]; a tap or back closes it and runs [onClose] first. */
internal fun showFullScreen(activity: Activity, callback: FullScreenContentCallback?, onClose: () -> Unit = {}) {
    showPlaceholderDialog(activity) {
        onClose()
        callback?.onAdDismissedFullScreenContent()
    }
    callback?.onAdShowedFullScreenContent()
}
