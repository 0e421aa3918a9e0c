/*
 * Fetches one page of URL sync records from the API and returns only its list.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncUrlInfo

suspend fun urlSyncPage(page: Int, pageSize: Int): List<SyncUrlInfo> {
    return RetrofitClient.apiService.urlSyncGetPage(page, pageSize).apiData().list
}
