/*
 * Pairs an id with update_time; Kotlin callers may omit updateTime, giving 0L.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class SyncCompare(
    var id:Int,
    @SerializedName("update_time")
    var updateTime:Long = 0L,
)
