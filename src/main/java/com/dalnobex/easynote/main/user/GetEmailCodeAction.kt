/*
 * Builds a coroutine block that requests an email code, tells onBlock whether result.code equals
 * RequestCode.ApiData before apiData() runs, then shows the server message in a long toast.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RequestCode
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.EmailCode
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope

fun getEmailCodeBlock(
    email: String, codeType: EmailCode, onBlock: (result: Boolean) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val result = RetrofitClient.apiService.emailGetCode(email, codeType.type)
    onBlock(result.code == RequestCode.ApiData)
    result.apiData()
    Toaster.showLong(result.msg)
}
