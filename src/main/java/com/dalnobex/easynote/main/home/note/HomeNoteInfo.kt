/*
 * Groups a mutable list of note entities under an integer type and a title.
 */
package com.dalnobex.easynote.main.home.note

import com.dalnobex.easynote.room.entity.NoteEntity

data class HomeNoteInfo(

    val type: Int,
    val title: String,
    val list: MutableList<NoteEntity>
)
