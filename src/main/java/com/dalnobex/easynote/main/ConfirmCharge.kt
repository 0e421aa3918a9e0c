/*
 * Confirms one charge on the server by its id, then refreshes the charge list.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.ChargeBean

suspend fun confirmChargeAction(bean:ChargeBean,model: MainViewModel){
    val id = bean.id
    RetrofitClient.apiService.confirmCharge(id).apiData()
    model.getChargeList()
}
