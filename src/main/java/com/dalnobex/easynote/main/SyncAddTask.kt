/*
 * Sends newly added notes to the server's syncAddPage endpoint through processApiChunks with a
 * page size of 20, and on success hands the incoming message resource back unchanged.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity

internal suspend fun MainViewModel.syncAddJob(add: List<NoteEntity>, toastText: Int?): Int? {
    try {
        processApiChunks(
            list = add,
            pageSize = 20,
            0L,
            apiCall = {
                RetrofitClient.apiService.syncAddPage(body = it).apiData()
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // A non-null message from an earlier stage takes precedence over sync_error.
        return toastText ?: R.string.sync_error
    }
    return toastText
}
