package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 邀请用户信息
 */
data class InviteUser(
    @SerializedName("f_user_id")
    var fUserId: Int,//id
    @SerializedName("create_time")
    var createTime: String,
    @SerializedName("tnickname")
    var tNickName: String
)
