/*
 * Builds a coroutine block that requests a code for the mobile number, tells onBlock whether
 * result.code equals RequestCode.ApiData before apiData() runs, then posts the server message to
 * toastStr.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RequestCode
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.MobileCode
import kotlinx.coroutines.CoroutineScope

fun getPhoneCodeBlock(
    mobile: String,
    codeType: MobileCode,
    onBlock: (result: Boolean) -> Unit,
    model: UserInfoViewModel
): suspend CoroutineScope.() -> Unit = {
    val result = RetrofitClient.apiService.mobileGetCode(mobile, codeType.type)
    onBlock(result.code == RequestCode.ApiData)
    result.apiData()
    model.toastStr.value = result.msg
}
