/*
 * Deletes a URL by id on the server first, then from the local table.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient

suspend fun Int.deleteUrl(viewModel: UrlCollectViewModel) {
    RetrofitClient.apiService.deleteUrl(this).apiData()
    viewModel.urlDao.deleteForId(this)
}
