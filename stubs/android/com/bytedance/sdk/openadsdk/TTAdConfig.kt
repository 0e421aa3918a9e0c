// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

class TTAdConfig private constructor(val appId: String, val appName: String) {

    class Builder {
        private var appId = ""
        private var appName = ""

        fun appId(appId: String) = apply { this.appId = appId }
        fun appName(appName: String) = apply { this.appName = appName }

        /** Mediation and debug logging change nothing for placeholders. */
        fun useMediation(use: Boolean) = this
        fun debug(debug: Boolean) = this

        fun build() = TTAdConfig(appId, appName)
    }
}
