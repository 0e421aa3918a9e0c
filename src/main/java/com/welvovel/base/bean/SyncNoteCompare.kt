/*
 * Note sync fields matching SyncNoteInfo minus content: uuid, tags, times, recycle flag.
 */
package com.welvovel.base.bean

data class SyncNoteCompare(
    var uuid: String,
    var tags: String = "",
    var create_time: Long = 0,
    var update_time: Long = 0,
    var recycle_time: Long = 0,
    var is_recycle: Int = 0
)
