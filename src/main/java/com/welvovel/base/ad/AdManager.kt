/*
 * Declares the ad operations an implementation supplies: setup from a Context, then reward,
 * banner, splash and full-screen interstitial ads shown on an Activity.
 */
package com.welvovel.base.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

interface AdManager {
    fun initAd(context: Context)
    fun rewardAd(act: Activity, block: ((Boolean) -> Unit)?)
    fun bannerAd(act: Activity, uiId: Int, uiView: Triple<ViewGroup, Int, Int>, userClose: (() -> Unit)? = null)
    fun splashAd(act: Activity, container: ViewGroup, time: Int, userClose: ((isSkip: Boolean) -> Unit)?)
    fun interstitialFullAd(act: Activity)
}
