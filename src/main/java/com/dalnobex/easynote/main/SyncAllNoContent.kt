/*
 * Pages like syncAllInfo but calls syncGetPageNoContent and returns SyncNoteCompare records
 * unwrapped by apiData().
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncNoteCompare
import kotlinx.coroutines.CoroutineScope

suspend fun syncAllNoContent(scope: CoroutineScope,maxId:Int, limit:Int):List<SyncNoteCompare>{
    val json = RetrofitClient.apiService.syncGetPageNoContent(maxId,limit).apiData()
    return json.list
}
