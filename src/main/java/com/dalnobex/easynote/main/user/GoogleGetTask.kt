/*
 * Builds a coroutine block that requests the Google Pay configuration for the plan's id and
 * publishes it paired with that plan.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.VipConfigBean
import kotlinx.coroutines.CoroutineScope

fun googleGetBlock(key:VipConfigBean, viewModel: UserInfoViewModel): suspend CoroutineScope.() -> Unit = {
        val googleConfig =
            RetrofitClient.apiService.doGooglePay(key.id).apiData()
        viewModel.googlePlay.value = googleConfig to key
}
