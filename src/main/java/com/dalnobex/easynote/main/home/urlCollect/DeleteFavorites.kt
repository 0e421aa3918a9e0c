/*
 * Deletes a favorites folder on the server, then locally, then passes its id to the callback.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient

suspend fun Int.deleteFavorites(viewModel: UrlCollectViewModel, black: (Int) -> Unit) {
    RetrofitClient.apiService.deleteFavorites(this).apiData()
    viewModel.favoritesDao.deleteForId(this)
    black(this)
}
