/*
 * Requests note details for a list of UUIDs by wrapping each one in a single-entry map keyed
 * "uuid" and passing them to syncNoteInfoBody in pages of 20.
 */
package com.dalnobex.easynote.main

import com.dalnobex.easynote.R

internal suspend fun MainViewModel.syncGetListJob(getList: List<String>, toastText: Int?): Int? {
    try {
        processApiChunks(
            getList.map { mapOf("uuid" to it) },
            pageSize = 20,
            0L,
            apiCall = { body ->
                syncNoteInfoBody(body)
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return toastText ?: R.string.sync_error
    }
    return toastText
}
