/*
 * Sends the isOpen value to the server's auto-email setting.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.RetrofitClient

suspend fun setAutoEmailAction(isOpen:Int){
    RetrofitClient.apiService.setAutoEmail(isOpen).apiData()
}
