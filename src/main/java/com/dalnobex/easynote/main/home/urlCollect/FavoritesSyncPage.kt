/*
 * Fetches one page of server favorites and returns only the list inside the response data.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncFavoritesInfo

/**
 * 分页获取服务器收藏夹
 */
suspend fun favoritesSyncPage(page: Int, size: Int): List<SyncFavoritesInfo> {
    return RetrofitClient.apiService.favoritesSyncGetPage(page, size)
        .apiData().list
}
