package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import kotlin.jvm.internal.Ref

class SyncUuidListTask(
    private val model: MainViewModel,
    private val getList: List<String>,
    private val toastText: Ref.ObjectRef<Int?>,
) {
    suspend fun run() {
        try {
            model.processApiChunks(
                getList.map { mapOf("uuid" to it) },
                pageSize = 20,
                0L,
                apiCall = { body ->
                    val notes = RetrofitClient.apiService.syncGetPage(body = body).apiData()
                    model.noteDao.insert(notes)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Only the first error is recorded; exceptions are swallowed so the caller continues.
            if (toastText.element == null) {
                toastText.element = R.string.sync_error
            }
        }
    }
}
