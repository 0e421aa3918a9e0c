package com.telvivan.library_ad

import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.welvovel.base.util.LogUtil

class SplashLoadListener(private val userClose: (close: Boolean) -> Unit, private val container:  ViewGroup) :
    TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
        LogUtil.show("开屏广告加载成功")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        LogUtil.show("开屏广告加载失败code=${error?.code},msg=${error?.msg}")
        // false tells the caller that no splash was shown (here and when rendering fails); closing a
        // shown splash reports true instead.
        userClose.invoke(false)
    }

    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
        LogUtil.show("开屏广告渲染成功")
        // The ad is shown on render success, not on load success. The same userClose is handed on
        // so that closing reports through it.
        DomesticAdLoader.showSplashAd(csjSplashAd, container, userClose)
    }

    override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, error: CSJAdError?) {
        LogUtil.show("开屏广告渲染失败")
        userClose.invoke(false)
    }
}
