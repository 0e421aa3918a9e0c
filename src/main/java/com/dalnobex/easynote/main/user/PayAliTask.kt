/*
 * Builds a coroutine block that requests an Alipay order for the id, then hands the returned html
 * and the activity to the mediation layer for display.
 */
package com.dalnobex.easynote.main.user

import android.app.Activity
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.mediation.PlayViewUiBean
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.CoroutineScope

fun payAliBlock(id:String, activity:Activity): suspend CoroutineScope.() -> Unit = {
        val info =
            RetrofitClient.apiService.doAlipay(id).apiData()
        MediationUtils.playViewUi(
            PlayViewUiBean.DomesticAli(info.html,activity)
        )
}
