package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity

suspend fun updateAllNotes(list:MutableList<NoteEntity>){
    // One timestamp for every row, so each note gets equal create and update times.
    val now = System.currentTimeMillis()
    DatabaseManager.db.noteInfoDao().updateAll(list.map {
        it.copy(updateTime = now,createTime = now, status = 2)
    })
}
