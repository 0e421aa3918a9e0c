/*
 * Holds a user's profile as decoded from a JSON response, with account and contact fields, VIP
 * status lists, and optional WeChat, Google and Apple binding details.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys such as create_time, but kotlinx.serialization ignores those
 * annotations and expects the property names as keys.
 */
@Serializable
data class UserResponseBean(
    var account: String?,
    var nickname: String,
    var avatar: String,
    var email: String?,
    @SerializedName("create_time") var createTime: Int,
    var vipStatus: List<VipStatus?>?,
    @SerializedName("viptime") var vipTime: List<VipStatus?>?,
    var isInvite: Int,
    @SerializedName("wxnick") var weChatName: String?=null,
    @SerializedName("wxghead") var weChatHead: String?=null,
    @SerializedName("googleid") var googleid: String?=null,
    var appleid: String?=null,
    val google: UserBindState? = null,
    val apple: UserBindState? = null
){
    // Falls back to the "viptime" list when "vipStatus" is absent.
    fun vipStatus(): List<VipStatus?>? = vipStatus ?: vipTime
}
