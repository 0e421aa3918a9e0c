/*
 * Deletes one charge on the server by its id, then reloads the charge list.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.ChargeBean

suspend fun deleteChargeAction(bean:ChargeBean,model: MainViewModel){
    val id = bean.id
    RetrofitClient.apiService.delCharge(id).apiData()
    model.getChargeList()
}
