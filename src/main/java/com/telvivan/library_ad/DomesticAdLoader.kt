/*
 * Loads and shows ads through the CSJ SDK behind the AdManager interface. initAd has to run first:
 * it configures the SDK with the app id and starts it, and only a successful start sets the shared
 * isInit flag. Each ad method builds an AdSlot whose code id is looked up in mapAd, gets a fresh
 * TTAdNative bound to the activity, and shows the ad from the load callback. Splash loading goes
 * to SplashLoadListener with the close callback and container. Rewarded results reach the caller's
 * block through RewardVideoAdListener.
 */
package com.telvivan.library_ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welvovel.base.ad.AdManager
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.pxToDp

/**
 * Maps numeric slot keys to CSJ code ids, and a key not in the map gives an empty code id through
 * orEmpty. In this file splashAd reads 1001, interstitialFullAd reads 4001 and rewardAd reads
 * 5001, while the 30xx keys are reached only through bannerAd's uiId.
 */
val mapAd = mutableMapOf<Int, String>().apply {
    put(1001, "YOUR_AD_UNIT_ID_1001")
    put(3001, "YOUR_AD_UNIT_ID_3001")
    put(3002, "YOUR_AD_UNIT_ID_3002")
    put(3003, "YOUR_AD_UNIT_ID_3003")
    put(3004, "YOUR_AD_UNIT_ID_3004")
    put(3005, "YOUR_AD_UNIT_ID_3005")
    put(3006, "YOUR_AD_UNIT_ID_3006")
    put(3007, "YOUR_AD_UNIT_ID_3007")
    put(3008, "YOUR_AD_UNIT_ID_3008")
    put(3009, "YOUR_AD_UNIT_ID_3009")
    put(3010, "YOUR_AD_UNIT_ID_3010")
    put(3011, "YOUR_AD_UNIT_ID_3011")
    put(4001, "YOUR_AD_UNIT_ID_4001")
    put(5001, "YOUR_AD_UNIT_ID_5001")
}

private const val CSJ_APP_ID = "YOUR_CSJ_APPID"

/**
 * The domestic ad backend over the CSJ SDK: splash 1001, banners by uiId, interstitial 4001 and
 * rewarded video 5001, each slot id taken from mapAd. isInit turns true once the SDK has started.
 */
object DomesticAdLoader : AdManager {

    override fun initAd(context: Context) {
        TTAdSdk.init(context, TTAdConfig.Builder().appId(CSJ_APP_ID).build())
        // start reports back asynchronously. On failure the error is only logged and isInit is
        // left unchanged.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                AdDataStoreRepository.isInit = true
            }

            override fun fail(code: Int, msg: String?) {
                LogUtil.show("广告初始化失败code=$code,msg=$msg")
            }
        })
    }

    override fun splashAd(act: Activity, container: ViewGroup, time: Int, userClose: ((isSkip: Boolean) -> Unit)?) {
        // The accepted image size is the container's current pixel size, so the container must
        // already be laid out, because before layout both values are 0.
        val adSlot = AdSlot.Builder().setCodeId(mapAd[1001].orEmpty()).setImageAcceptedSize(container.width, container.height).build()
        // A null userClose becomes a no-op so the listener always has a callback. time is passed
        // straight to loadSplashAd.
        TTAdSdk.getAdManager().createAdNative(act).loadSplashAd(adSlot, SplashLoadListener(userClose ?: {}, container), time)
    }

    /**
     * Shows a rendered splash in container; userClose gets true when it closes, false when there is
     * no ad to show.
     */
    fun showSplashAd(csjSplashAd: CSJSplashAd?, container: ViewGroup, userClose: (Boolean) -> Unit) {
        if (csjSplashAd == null) {
            userClose.invoke(false)
            return
        }
        // The close listener is attached before showSplashView is called.
        csjSplashAd.setSplashAdListener(SplashAdCloseListener(userClose, csjSplashAd))
        csjSplashAd.showSplashView(container)
    }

    override fun rewardAd(act: Activity, block: ((Boolean) -> Unit)?) {
        val adSlot = AdSlot.Builder().setCodeId(mapAd[5001].orEmpty()).build()
        // A load error reports false to block. Any other outcome reaches block only through
        // RewardVideoAdListener after the video is cached and shown.
        TTAdSdk.getAdManager().createAdNative(act).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                LogUtil.show("激励视频加载失败code=$code,msg=$message")
                block?.invoke(false)
            }

            // Nothing is shown here: playback waits for onRewardVideoCached.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                // A null cached ad returns without calling block, so the caller gets no answer in
                // that case.
                ad ?: return
                ad.setRewardAdInteractionListener(RewardVideoAdListener(ad) { block?.invoke(it) })
                ad.showRewardVideoAd(act)
            }
        })
    }

    /**
     * The banner fills uiView's container, sized from uiView's width and height in px; choosing
     * "dislike" removes it and calls userClose.
     */
    override fun bannerAd(act: Activity, uiId: Int, uiView: Triple<ViewGroup, Int, Int>, userClose: (() -> Unit)?) {
        val (container, width, height) = uiView
        // The width and height arrive in px and are converted with pxToDp before they are passed
        // as the express view size.
        val adSlot = AdSlot.Builder().setCodeId(mapAd[uiId].orEmpty())
            .setExpressViewAcceptedSize(pxToDp(act, width.toFloat()), pxToDp(act, height.toFloat())).build()
        TTAdSdk.getAdManager().createAdNative(act).loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                LogUtil.show("banner广告加载失败code=$code,msg=$message")
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // Only the first returned ad is used. A null or empty list leaves the container as
                // it was.
                val ad = ads?.firstOrNull() ?: return
                ad.setDislikeCallback(act, object : TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {
                    }

                    // Any dislike choice clears the container, notifies the caller, then destroys
                    // the ad, in that order.
                    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                        container.removeAllViews()
                        userClose?.invoke()
                        ad.destroy()
                    }

                    override fun onCancel() {
                    }
                })
                // Clearing first means a repeated load into the same container replaces the banner
                // instead of stacking a second one.
                container.removeAllViews()
                container.addView(ad.expressAdView)
                // render is called only after the express view is attached to the container.
                ad.render()
            }
        })
    }

    override fun interstitialFullAd(act: Activity) {
        val adSlot = AdSlot.Builder().setCodeId(mapAd[4001].orEmpty()).build()
        // Load errors are only logged, and this method reports nothing back to the caller.
        TTAdSdk.getAdManager().createAdNative(act).loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                LogUtil.show("插屏广告加载失败code=$code,msg=$message")
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                // As in the rewarded flow, the ad is shown only once it is cached.
                ad?.showFullScreenVideoAd(act)
            }
        })
    }
}
