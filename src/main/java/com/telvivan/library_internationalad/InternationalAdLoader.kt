package com.telvivan.library_internationalad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.welvovel.base.ad.AdManager
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.pxToDp

/**
 * Maps each numeric ad slot key to its AdMob ad unit ID, the same keys as the domestic slots.
 */
val mapAd = mutableMapOf<Int, String>().apply {
    put(1001, "YOUR_ADMOB_UNIT_ID_1001")
    put(3001, "YOUR_ADMOB_UNIT_ID_3001")
    put(3002, "YOUR_ADMOB_UNIT_ID_3002")
    put(3003, "YOUR_ADMOB_UNIT_ID_3003")
    put(3004, "YOUR_ADMOB_UNIT_ID_3004")
    put(3005, "YOUR_ADMOB_UNIT_ID_3005")
    put(3006, "YOUR_ADMOB_UNIT_ID_3006")
    put(3007, "YOUR_ADMOB_UNIT_ID_3007")
    put(3008, "YOUR_ADMOB_UNIT_ID_3008")
    put(3009, "YOUR_ADMOB_UNIT_ID_3009")
    put(3010, "YOUR_ADMOB_UNIT_ID_3010")
    put(3011, "YOUR_ADMOB_UNIT_ID_3011")
    put(4001, "YOUR_ADMOB_UNIT_ID_4001")
    put(5001, "YOUR_ADMOB_UNIT_ID_5001")
}

/**
 * The international ad backend over Google Mobile Ads (AdMob): app-open splash 1001, banners by
 * uiId, interstitial 4001 and rewarded 5001. isInit turns true once the SDK has started.
 */
object InternationalAdLoader : AdManager {

    override fun initAd(context: Context) {
        MobileAds.initialize(context) {
            AdDataStoreRepository.isInit = true
        }
    }

    /**
     * An app-open ad over act; userClose gets true when it closes, false when there is none to show.
     */
    override fun splashAd(act: Activity, container: ViewGroup, time: Int, userClose: ((isSkip: Boolean) -> Unit)?) {
        AppOpenAd.load(act, mapAd[1001].orEmpty(), AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        userClose?.invoke(true)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        userClose?.invoke(false)
                    }
                }
                ad.show(act)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                LogUtil.show("开屏广告加载失败code=${loadAdError.code},msg=${loadAdError.message}")
                userClose?.invoke(false)
            }
        })
    }

    /**
     * block gets true once the reward is earned and false when the ad closes or fails to load.
     */
    override fun rewardAd(act: Activity, block: ((Boolean) -> Unit)?) {
        RewardedAd.load(act, mapAd[5001].orEmpty(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        LogUtil.show("广告关闭")
                        block?.invoke(false)
                    }
                }
                ad.show(act) { rewardItem ->
                    LogUtil.show("奖励发放:type=${rewardItem.type} amount=${rewardItem.amount}")
                    block?.invoke(true)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                LogUtil.show("激励视频加载失败code=${loadAdError.code},msg=${loadAdError.message}")
                block?.invoke(false)
            }
        })
    }

    /**
     * The banner fills uiView's container, sized from uiView's width and height in px. AdMob
     * banners have no close control, so userClose is not called.
     */
    override fun bannerAd(act: Activity, uiId: Int, uiView: Triple<ViewGroup, Int, Int>, userClose: (() -> Unit)?) {
        val (container, width, height) = uiView
        val adView = AdView(act)
        adView.setAdSize(AdSize(pxToDp(act, width.toFloat()).toInt(), pxToDp(act, height.toFloat()).toInt()))
        adView.adUnitId = mapAd[uiId].orEmpty()
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                LogUtil.show("banner广告加载失败code=${loadAdError.code},msg=${loadAdError.message}")
                container.removeAllViews()
            }
        }
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun interstitialFullAd(act: Activity) {
        InterstitialAd.load(act, mapAd[4001].orEmpty(), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.show(act)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                LogUtil.show("插屏广告加载失败code=${loadAdError.code},msg=${loadAdError.message}")
            }
        })
    }
}
