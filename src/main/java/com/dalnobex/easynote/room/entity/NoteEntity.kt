/*
 * Room row for the note table, keyed by a uuid string the caller supplies rather than one Room
 * generates; Gson reads is_recycle into recycleStatus and matches the other fields by their names.
 */
package com.dalnobex.easynote.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.welvovel.base.AppConfig
import java.io.Serializable

@Entity(tableName = "note")
data class NoteEntity(
    //UUID编号
    @PrimaryKey var uuid:String = "",
    var content:String = "",
    @SerializedName("create_time") var create_time:Long = 0L,
    var update_time:Long = 0L,
    var recycle_time:Long = 0L,
    @SerializedName("is_recycle") var recycleStatus:Int = 0,
    var userid: String = AppConfig.userId,
    //标签
    var tags: String = ""
): Serializable {
    /**
     * The no-argument form sets userid to an empty string, not AppConfig.userId.
     */
    constructor() : this("","", 0, 0, 0, 0, "", "")
}
