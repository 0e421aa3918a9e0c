/*
 * Adds a URL to a favorites folder on the server, then mirrors it into the local url table under
 * the server's id, with the returned update time as both create and update time.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.BaseApp
import com.welvovel.base.api.RetrofitClient
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.UrlEntity

/**
 * 添加url到收藏夹中
 */
suspend fun addUrl(
    favoriteId: Int,
    name: String,
    url: String,
    viewModel: UrlCollectViewModel
) {
    val result = RetrofitClient.apiService.addUrl(
        favoriteId, name, url
    ).apiData()
    val id = result["id"] as Int?
    val updateTime = (result["update_time"] as Int?)?.toLong() ?: 0
    // Without an id from the response only a toast is shown and nothing is stored locally.
    if (id == null) {
        Toaster.show(BaseApp.getString(R.string.url_add_error))
        return
    } else {
        viewModel.urlDao.insert(
            UrlEntity(
                id, favoriteId = favoriteId, title = name,
                urlContent = url, state = 1, updateTime = updateTime, createTime = updateTime
            )
        )
    }
}
