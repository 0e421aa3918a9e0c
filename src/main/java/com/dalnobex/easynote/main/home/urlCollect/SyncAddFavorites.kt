/*
 * Downloads favorites for the given ids from the server and keeps only those with state 1. It
 * turns them into FavoritesEntity rows and inserts them locally. Errors are caught here and
 * reported only through toastText.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.FavoritesEntity
import kotlin.jvm.internal.Ref

/**
 * 同步新增的收藏夹
 */
suspend fun UrlCollectViewModel.syncAddFavorites(addFavorites: List<Int>, toastText: Ref.ObjectRef<Int?>) {
    try {
        // processApiChunks calls the block with lists of ids from addFavorites, and each list goes
        // to the server as one request.
        processApiChunks(
            addFavorites, 20, 0L
        ) { chunk: List<Int> ->
            val result = RetrofitClient.apiService.favoritesSyncGetPage2(chunk.toMutableList())
                .apiData().list.filter { it.state == 1 }
                .map {
                    FavoritesEntity(
                        id = it.id,
                        userId = it.userId,
                        title = it.title,
                        updateTime = it.updateTime,
                        createTime = it.createTime
                    )
                }
            favoritesDao.insertAll(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // This runs only when no message is set, so a message from an earlier step is kept. Rows
        // inserted before the failure stay in the database.
        if (toastText.element == null) {
            toastText.element = R.string.sync_error
        }
    }
}
