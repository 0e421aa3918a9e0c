/*
 * Supplies an error handler that ignores the exception and updates Room with the note exactly as
 * passed in.
 */
package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity

fun findbackNoteError(note: NoteEntity): suspend (it: Exception) -> Unit = {
    DatabaseManager.db.noteInfoDao().update(note)
}
