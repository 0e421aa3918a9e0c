/*
 * Fetches one page of favorites sync-compare records from the API and returns only its list.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncCompare

 suspend fun favoritesSyncComparePage(page: Int, pageSize: Int):List<SyncCompare> {
    return RetrofitClient.apiService.favoritesSyncCompareGetPage(page, pageSize).apiData().list
}
