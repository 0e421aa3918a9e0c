package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity

fun deleteFindbackError(entity: NoteEntity): suspend (it: Exception) -> Unit = {
    // One clock read gives create_time and update_time the identical value.
    val currentTimeMillis = System.currentTimeMillis()
    DatabaseManager.db.noteInfoDao()
        .update(entity.copy(create_time = currentTimeMillis, update_time = currentTimeMillis, recycleStatus = 2))
}
