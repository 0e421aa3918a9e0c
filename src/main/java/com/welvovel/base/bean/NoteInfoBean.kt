package com.welvovel.base.bean

/**
 * 备忘录
 */
data class NoteInfoBean(
    val uuid: String,
    val content: String,
    val create_time: Long,
    val update_time: Long,
    val is_deleted: Int,
)
