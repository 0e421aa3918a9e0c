package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity

suspend fun deleteFindbackError(entity: NoteEntity, it: Exception) {
    // One clock read gives createTime and updateTime the identical value.
    val currentTimeMillis = System.currentTimeMillis()
    DatabaseManager.db.noteInfoDao()
        .update(entity.copy(createTime = currentTimeMillis, updateTime = currentTimeMillis, status = 2))
}
