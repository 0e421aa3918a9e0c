// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

class CSJAdError(val code: Int, val msg: String?)
