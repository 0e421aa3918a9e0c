/*
 * Requests one page of synced notes for maxId and limit and returns the list unwrapped by
 * apiData().
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncNoteInfo
import kotlinx.coroutines.CoroutineScope

suspend fun syncAllInfo(scope: CoroutineScope,maxId:Int, limit:Int):List<SyncNoteInfo>{
    val json = RetrofitClient.apiService.syncGetPage(maxId,limit).apiData()
    return json.list
}
