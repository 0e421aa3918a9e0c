/*
 * Describes one campaign; Gson maps the JSON keys viptime, maxuser, e_time and s_time onto
 * camel-case properties.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class CampaignInfoBean(
    var id: Int,
    var name: String,
    var mark: String,
    @SerializedName("viptime")
    var vipTime: Int,
    @SerializedName("maxuser")
    var maxUser: Int,
    @SerializedName("e_time")
    var eTime: String,
    @SerializedName("s_time")
    var sTime: String
)
