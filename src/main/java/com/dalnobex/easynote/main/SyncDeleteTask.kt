package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlin.jvm.internal.Ref

class SyncDeleteTask(
    private val model: MainViewModel,
    private val delete: List<NoteEntity>,
    private val toastText: Ref.ObjectRef<Int?>,
) {

    suspend fun run() {
        try {
            model.processApiChunks(
                list = delete,
                pageSize = 20,
                0L,
                onSuccess = { page ->
                    model.noteDao.delete(page)
                },
                apiCall = {
                    RetrofitClient.apiService.syncDeletePage(body = it).apiData()
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            if (toastText.element == null) {
                // An earlier task's message is kept; this error is logged and swallowed.
                toastText.element = R.string.sync_error
            }
        }
    }
}
