/*
 * Fetches notes for a set of ids from the server and saves them locally.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import okhttp3.RequestBody

/**
 * 发送所有的id到服务器端，将返回的数据存入数据库
 */
internal suspend fun MainViewModel.syncNoteInfoBody(uuids: RequestBody) {
    val syncNoteInfoList = RetrofitClient.apiService.syncIdGetToData(uuids).apiData().list
    // Each returned item becomes a NoteEntity, written in one insertAll batch.
    noteDao.insertAll(syncNoteInfoList.map { it.asNoteEntity() })
}
