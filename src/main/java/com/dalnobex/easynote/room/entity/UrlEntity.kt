/*
 * Room row for the url table, linked to a favorites row by favoriteId, which Gson reads from the
 * JSON key coll_id; no foreign key is declared for that link.
 */
package com.dalnobex.easynote.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.welvovel.base.AppConfig
import java.io.Serializable

@Entity(tableName = "url")
data class UrlEntity(
    //id主键,自动增长id
    @PrimaryKey(autoGenerate = true)var id: Int,
    @SerializedName("user_id") var userId: String = AppConfig.userId,
    //关联的收藏夹id
    @SerializedName("coll_id") var favoriteId:Int,
    //Url名称
    var title:String = "",
    //Url内容
    @SerializedName("turl") var urlContent:String = "",
    @SerializedName("status") var state:Int = 1,
    @SerializedName("update_time") var updateTime: Long = 0L,
    @SerializedName("create_time") var createTime: Long = 0L,
):Serializable{
    /**
     * favoriteId has no default in the primary constructor, so this no-argument form supplies 0
     * for it and an empty userId.
     */
    constructor() : this(0, "",0,"","",1, 0L, 0L)
}
