/*
 * Carries ad settings read by Gson, with each property bound to the JSON key named in its
 * annotation.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and missing keys keep 0, 7 or
 * 1.
 */
data class AdSettingBean(
    @SerializedName("adv_id")
    var advId: Int = 0,
    @SerializedName("adv_new")
    var newUserTime: Int = 7,
    @SerializedName("adv_aga")
    var closeTime: Int = 1,
    @SerializedName("adv_pr")
    var adSource: Int = 0,
    @SerializedName("status")
    var status: Int = 1
)
