package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

/**
 * 邀请用户信息
 */
data class InviteUser2(
    @SerializedName("t_user_id")
    var tUserId: Int,//id
    @SerializedName("create_time")
    var createTime: String,
    @SerializedName("viptime")
    var vipTime: String,
    @SerializedName("tnickname")
    var tNickName: String
)
