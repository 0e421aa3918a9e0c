/*
 * Sends a new favorites folder title to the server, then inserts it locally under the server's id,
 * using the returned update time (0 if absent) for both create and update time.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.BaseApp
import com.welvovel.base.api.RetrofitClient
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.FavoritesEntity

/**
 * 添加收藏夹到服务端
 */
suspend fun String.addFavorites(viewModel: UrlCollectViewModel, black: ((Int) -> Unit)? = null) {
    val result = RetrofitClient.apiService.addFavorites(this).apiData()
    val id = result["id"] as Int?
    val updateTime = (result["update_time"] as Int?)?.toLong() ?: 0
    // A missing id stops here with a toast, so no local row is written.
    if (id == null) {
        Toaster.show(BaseApp.getString(R.string.add_favorites_error))
        return
    } else {
        viewModel.favoritesDao.insert(
            FavoritesEntity(
                id, title = this, state = 1, updateTime = updateTime,
                createTime = updateTime
            )
        )
        // Called only after the local insert, with the new id.
        black?.invoke(id)
    }
}
