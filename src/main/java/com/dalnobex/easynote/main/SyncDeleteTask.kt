/*
 * Pushes deleted notes to the server's syncDeletePage endpoint through processApiChunks and
 * removes each page from the local database with noteDao.delete in the onSuccess callback.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity

internal suspend fun MainViewModel.syncDeleteJob(delete: List<NoteEntity>, toastText: Int?): Int? {
    try {
        // Only this job passes onSuccess, so it is the only sync job here that changes local rows.
        processApiChunks(
            list = delete,
            pageSize = 20,
            0L,
            onSuccess = { page ->
                noteDao.delete(page)
            },
            apiCall = {
                RetrofitClient.apiService.syncDeletePage(body = it).apiData()
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // An earlier stage's message is kept; this error is logged and swallowed.
        return toastText ?: R.string.sync_error
    }
    return toastText
}
