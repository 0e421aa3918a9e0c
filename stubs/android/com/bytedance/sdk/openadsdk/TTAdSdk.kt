// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {

    private var ready = false

    fun init(context: Context, config: TTAdConfig) {
    }

    /** Starts the SDK; [callback] hears of the success at once. */
    fun start(callback: Callback) {
        ready = true
        callback.success()
    }

    fun isSdkReady(): Boolean = ready

    fun getAdManager(): TTAdManager = TTAdManager()

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }
}
