// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk.mediation.manager

/** A placeholder earns nothing, so its eCPM is "0". */
class MediationAdEcpmInfo(val ecpm: String, val sdkName: String, val slotId: String)
