/*
 * Handles a splash ad that has been shown: on close it passes true to userClose and then frees the
 * ad's mediation resources.
 */
package com.telvivan.library_ad

import com.bytedance.sdk.openadsdk.CSJSplashAd

//开屏广告
class SplashAdCloseListener(private val userClose:((close:Boolean)->Unit),private val ad:CSJSplashAd): CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {

    }

    override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {

    }

    override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
        // closeType is not checked, so every kind of close reports true.
        userClose.invoke(true)
        ad.mediationManager?.destroy() // 释放资源
    }
}
