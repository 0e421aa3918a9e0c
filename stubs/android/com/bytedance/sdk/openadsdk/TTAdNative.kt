// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.content.Context

/** Every load succeeds at once with a placeholder ad. */
class TTAdNative internal constructor(private val context: Context) {

    /**
     * The timeout is ignored and both success callbacks run at once, inside this call, unlike the
     * real SDK, which loads over the network, reports back later and may call onSplashLoadFail
     * instead.
     */
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        val ad = CSJSplashAd(context, adSlot)
        listener.onSplashLoadSuccess(ad)
        listener.onSplashRenderSuccess(ad)
    }

    fun loadBannerExpressAd(adSlot: AdSlot, listener: NativeExpressAdListener) {
        listener.onNativeExpressAdLoad(mutableListOf(TTNativeExpressAd(context, adSlot)))
    }

    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener) {
        val ad = TTFullScreenVideoAd(adSlot)
        listener.onFullScreenVideoAdLoad(ad)
        listener.onFullScreenVideoCached(ad)
    }

    fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener) {
        val ad = TTRewardVideoAd(adSlot)
        listener.onRewardVideoAdLoad(ad)
        listener.onRewardVideoCached(ad)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?)
        fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError?)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?)
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }
}
