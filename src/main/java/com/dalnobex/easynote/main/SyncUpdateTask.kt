package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity

internal suspend fun MainViewModel.syncUpdateJob(update: List<NoteEntity>, toastText: Int?): Int? {
    try {
        // Same 20-item paging as syncAddJob; the server response is not stored locally.
        processApiChunks(
            list = update,
            pageSize = 20,
            0L,
            apiCall = {
                RetrofitClient.apiService.syncUpdatePage(body = it).apiData()
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // First error wins across the sync stages; sync continues after this failure.
        return toastText ?: R.string.sync_error
    }
    return toastText
}
