package com.dalnobex.easynote.main

import com.welvovel.base.api.ListResult
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncNoteInfo
import okhttp3.RequestBody

/**
 * 发送所有的id到服务器端，将返回的数据存入数据库
 */
internal suspend fun MainViewModel.syncNoteInfoBody(uuids: RequestBody) {
    val syncIdGetToData = RetrofitClient.apiService.syncIdGetToData(uuids)
    // apiData() must be a ListResult, or this throws ClassCastException.
    val syncNoteInfoList = (syncIdGetToData.apiData() as ListResult<SyncNoteInfo>).list
    // All received notes are converted and inserted in one call.
    noteDao.insertAll(syncNoteInfoList.map { it.asNoteEntity() })
}
