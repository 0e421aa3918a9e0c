/*
 * Fetches the game setting and stores a show flag that is true only when the returned "value"
 * equals "1".
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.ApiResult
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.repository.MiniGameDataStoreRepository

suspend fun getGameAction() {
    MiniGameDataStoreRepository.setIsShow(
        (RetrofitClient.apiService.getGame().apiData()["value"] == "1")
    )
}
