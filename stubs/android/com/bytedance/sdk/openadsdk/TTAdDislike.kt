// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

interface TTAdDislike {

    interface DislikeInteractionCallback {
        fun onShow()
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel()
    }
}
