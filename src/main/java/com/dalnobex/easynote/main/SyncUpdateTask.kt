package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlin.jvm.internal.Ref

class SyncUpdateTask(
    private val model: MainViewModel,
    private val update: List<NoteEntity>,
    private val toastText: Ref.ObjectRef<Int?>,
) {

    suspend fun run() {
        try {
            // Same 20-item paging as SyncAddTask; the server response is not stored locally.
            model.processApiChunks(
                list = update,
                pageSize = 20,
                0L,
                apiCall = {
                    RetrofitClient.apiService.syncUpdatePage(body = it).apiData()
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // First error wins across tasks sharing toastText; sync continues after this failure.
            if (toastText.element == null) {
                toastText.element = R.string.sync_error
            }
        }
    }

}
