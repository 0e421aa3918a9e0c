/*
 * Changes a saved URL's name and address on the server, then updates the local row with them and
 * the server's update time.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.BaseApp
import com.welvovel.base.api.RetrofitClient
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

suspend fun Int.editUrl(name:String,url:String, viewModel: UrlCollectViewModel) {
    val result = RetrofitClient.apiService.editUrl(
        this, name, url
    ).apiData()
    val id = result["id"] as Int?
    val updateTime = (result["update_time"] as Int?)?.toLong() ?: 0
    // Without an id in the response only a toast is shown and local data stays unchanged.
    if (id == null) {
        Toaster.show(BaseApp.getString(R.string.url_edit_error))
        return
    } else {
        viewModel.urlDao.updateName(id,name,url,updateTime)
    }
}
