/*
 * Returns a coroutine block that sends the Google code and type to the server, shows the server's
 * message, then refreshes user info.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope

fun bindForGoogleBlock(
    code:String,
    type:Int,
    model:UserInfoViewModel
): suspend CoroutineScope.() -> Unit = {
    val result = RetrofitClient.apiService.bindForGoogle(code,type)
    Toaster.show(result.msg)
    model.getUserInfo()
}
