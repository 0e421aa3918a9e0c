/*
 * Sends the account cancellation request for a mobile number or an email, then marks deletion
 * done.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient

suspend fun deleteAccountBlock(
    isEmail:Boolean,
    text:String,
    code:String,
    model: UserInfoViewModel
){
    if (!isEmail){
        RetrofitClient.apiService.cancelForMobile(text,code).apiData()
    }else{
        RetrofitClient.apiService.cancelForEmail(text,code).apiData()
    }

    // Reached only if the chosen request does not throw.
    model.deleteResult.value=true
}
