package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON keys stay snake_case through SerializedName; expiry and creation times are kept as unparsed
 * strings.
 */
data class TodoShareCode(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("daiban_id") val todoId: Int,
    val code: String,
    val mark: String,
    val status: Int,
    @SerializedName("expire_time") val expireTime: String,
    @SerializedName("create_time") val createTime: String
)
