/*
 * Builds a coroutine block that requests a WeChat Pay order for the id and passes the returned
 * html to the mediation layer for display.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.mediation.PlayViewUiBean
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.CoroutineScope

fun payWXBlock(id: String): suspend CoroutineScope.() -> Unit = {
        val pay = RetrofitClient.apiService.doWechatPay(id).apiData()
        MediationUtils.playViewUi(
            PlayViewUiBean.DomesticWeChat(pay.html)
        )

}
