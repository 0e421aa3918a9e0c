/*
 * Holds one VIP entry; Gson maps effective_time and is_type onto camelCase properties.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class UserVip(
    @SerializedName("effective_time")
    var effectiveTime: Int,
    @SerializedName("is_type")
    var isType: Int
)
