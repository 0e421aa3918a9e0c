package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class CodeForShare(
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("daiban_id")
    var todoId: Int,
    var code: String,
    var mark: String,
    var status: Int,
    @SerializedName("expire_time")
    var expireTime: Int,
    var account: Account,
    @SerializedName("daibancate")
    var todoCate: TodoCate
)
