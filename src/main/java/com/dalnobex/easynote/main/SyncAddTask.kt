package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlin.jvm.internal.Ref

class SyncAddTask(
    private val model: MainViewModel,
    private val add: List<NoteEntity>,
    private val toastText: Ref.ObjectRef<Int?>,
) {
    suspend fun run() {
        try {
            // The apiData() result is discarded, so no local rows change here.
            model.processApiChunks(
                list = add,
                pageSize = 20,
                0L,
                apiCall = {
                    RetrofitClient.apiService.syncAddPage(body = it).apiData()
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Keeps any earlier message from another task; the failure isn't rethrown.
            if (toastText.element == null) {
                toastText.element = R.string.sync_error
            }
        }
    }
}
