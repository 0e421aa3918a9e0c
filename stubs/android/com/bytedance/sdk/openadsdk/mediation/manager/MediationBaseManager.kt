// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk.mediation.manager

/** What an ad tells about its showing; [destroy] takes the ad off the screen if it is still there. */
class MediationBaseManager internal constructor(private val slotId: String, private val release: () -> Unit) {

    val showEcpm: MediationAdEcpmInfo? get() = MediationAdEcpmInfo("0", "pangle", slotId)

    fun destroy() = release()
}
