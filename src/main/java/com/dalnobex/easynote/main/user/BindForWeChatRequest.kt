package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.hjq.toast.Toaster

/**
 * If the bind call throws, neither the toast nor the refresh runs.
 */
suspend fun bindForWeChatRequest(
    code:String,
    type:Int,
    model:UserInfoViewModel
){
    val result = RetrofitClient.apiService.bindForWeChat(code,type)
    Toaster.show(result.msg)
    model.getUserInfo()
}
