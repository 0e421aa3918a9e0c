package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity

suspend fun findbackNoteError(note: NoteEntity, it: Exception) {
    // Writes the note back exactly as passed, no fields changed.
    DatabaseManager.db.noteInfoDao().update(note)
}
