/*
 * Fetches the ad settings list from the server and saves it in the ad data store repository.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.repository.AdDataStoreRepository

suspend fun getAdSettingAction(){
    val list = RetrofitClient.apiService.getAdSetting().apiData()
    AdDataStoreRepository.adServerSetting.saveListAdBean(list)
}
