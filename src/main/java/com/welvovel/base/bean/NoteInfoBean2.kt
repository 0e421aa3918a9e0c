package com.welvovel.base.bean

/**
 * 备忘录2
 */
data class NoteInfoBean2(
    val uuid: String,
    val content: String,
    val create_time: String,
    val update_time: String,
)
