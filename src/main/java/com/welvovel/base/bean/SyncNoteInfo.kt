package com.welvovel.base.bean

/**
 * 同步时的 note 实体结构体
 */
data class SyncNoteInfo(
    var uuid: String,
    var content: String = "",
    var tags: String = "",
    var create_time: Long = 0,
    var update_time: Long = 0,
    var recycle_time: Long = 0,
    var is_recycle: Int = 0
)
