/*
 * Downloads URLs for the given ids from the server and keeps only those with state 1. It converts
 * them to UrlEntity rows, logs them and inserts them locally. Failures are caught and reported
 * only through toastText.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.UrlEntity
import kotlin.jvm.internal.Ref

/**
 * 同步新增的网址
 */
suspend fun UrlCollectViewModel.syncAddUrls(addUrls: List<Int>, toastText: Ref.ObjectRef<Int?>) {
    try {
        processApiChunks(
            addUrls, 20, 0L
        ) { chunk: List<Int> ->
            val result = RetrofitClient.apiService.urlSyncGetPage2(chunk.toMutableList())
                .apiData().list.filter { it.state == 1 }
                .map {
                    // The arguments are passed by position, so their order must match the
                    // UrlEntity constructor.
                    UrlEntity(
                        it.id,
                        it.userId,
                        it.favoriteId,
                        it.title,
                        it.urlContent,
                        it.state,
                        it.updateTime,
                        it.createTime
                    )
                }
            LogUtil.show("需要插入的网址数据2:$result")
            urlDao.insertAll(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A message that is already set wins. For example, a sync_error left by the favorites step
        // stays unchanged.
        if (toastText.element == null) {
            toastText.element = R.string.sync_error
        }
    }
}
