/*
 * Returns a coroutine block that posts a fixed JSON delete request to the server, then deletes the
 * given notes from the local database.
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
 * The local rows are deleted only if the server call does not throw.
 */
fun deleteAllBlock(list:List<NoteEntity>): suspend CoroutineScope.() -> Unit = {
    val json = JSONObject()
    json.put("type",0)
    json.put("uuid","")
    val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

    RetrofitClient.apiService.deleteNote(body).apiData()

    DatabaseManager.db.noteInfoDao().delete(list)
}
