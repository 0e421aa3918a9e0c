/*
 * Waits the given delay, fetches the user profile from one of two endpoints chosen by the
 * international flag, then saves it to settings and copies its fields into the view model.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.store.SettingsStore
import com.dalnobex.easynote.MainApp
import kotlinx.coroutines.delay

suspend fun getUserInfoBlock(delayMillis:Long, viewModel: UserInfoViewModel){
        delay(delayMillis)
        val userinfo = if(!MainApp.isInternational()){
            RetrofitClient.apiService.userInfo().apiData()
        }else{
            RetrofitClient.apiService.userInfo2().apiData()
        }
        SettingsStore.userInfo = userinfo
        viewModel.userName = userinfo.nickname
        // A missing email or account becomes an empty string.
        viewModel.userEmail = userinfo.email ?: ""
        viewModel.userMobile = userinfo.account ?: ""
        viewModel.userinfo.value = userinfo
}
