/*
 * Room row for the favorites table, mapped to snake_case JSON keys by Gson; an id of 0 lets Room
 * assign the next key on insert.
 */
package com.dalnobex.easynote.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.welvovel.base.AppConfig
import java.io.Serializable

@Entity(tableName = "favorites")
data class FavoritesEntity(
    //id主键,自动增长id
    @PrimaryKey(autoGenerate = true)var id: Int,
    @SerializedName("user_id") var userId: String = AppConfig.userId,
    //收藏标题
    var title: String = "",
    @SerializedName("status") var state:Int = 1,
    @SerializedName("update_time") var updateTime: Long = 0L,
    @SerializedName("create_time") var createTime: Long = 0L,
): Serializable{
    /**
     * The no-argument form leaves userId empty rather than taking AppConfig.userId.
     */
    constructor() : this(0, "", "", 1, 0L, 0L)
}
