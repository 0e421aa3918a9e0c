package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName
import com.welvovel.base.AppConfig

/**
 * 同步时的 fav 实体结构体
 */
data class SyncFavoritesInfo(
    var id: Int,
    @SerializedName("user_id")
    var userId: String = AppConfig.userId,
    var title: String = "",
    @SerializedName("status")
    var state: Int = 1,
    @SerializedName("update_time")
    var updateTime: Long = 0,
    @SerializedName("create_time")
    var createTime: Long = 0
)
