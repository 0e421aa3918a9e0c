/*
 * Builds a coroutine block that sends a JSON body with type 1 and the note's uuid to deleteNote,
 * then deletes the same entity from the local Room table.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * If deleteNote or apiData() throws, the block stops there and the local row is kept.
 */
fun deleteFindbackBlock(entity: NoteEntity): suspend CoroutineScope.() -> Unit = {
    val jsonObject = JSONObject()
    jsonObject.put("type", 1)
    jsonObject.put("uuid", entity.uuid)
    val requestBody = jsonObject.toString().toRequestBody(
        "application/json".toMediaTypeOrNull()
    )
    RetrofitClient.apiService.deleteNote(requestBody).apiData()
    DatabaseManager.db.noteInfoDao().delete(entity)
}
