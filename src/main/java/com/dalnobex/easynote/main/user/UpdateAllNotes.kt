/*
 * Returns an exception handler that ignores the exception and saves the given notes back with
 * changed fields.
 */
package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity

fun deleteAllError(list:List<NoteEntity>): suspend (e: Exception) -> Unit = {
    val now = System.currentTimeMillis()
    DatabaseManager.db.noteInfoDao().updateAll(list.map {
        // Every copy gets one shared timestamp for both times and recycleStatus 2.
        it.copy(update_time = now,create_time = now, recycleStatus = 2)
    })
}
