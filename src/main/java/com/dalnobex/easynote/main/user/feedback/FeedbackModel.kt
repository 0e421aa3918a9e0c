package com.dalnobex.easynote.main.user.feedback

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.welvovel.base.AppConfig
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.ui.BaseViewModel

/**
 * Sends feedback text, the version name, user id, device brand and model to the API, and reports
 * the outcome through loading.
 */
class FeedbackModel:BaseViewModel() {
    // null while sending, true when sent, false on failure
    val loading = MutableLiveData<Boolean?>(null)
    fun feedback(text:String,versionName:String){
        launch({
            // Resets a previous false to null, so the observer sees each new attempt start fresh.
            loading.value = null
            val userId = AppConfig.userId
            // A blank stored user id is sent as 0.
            val id= if (userId.isBlank()) 0 else userId.toInt()
            RetrofitClient.apiService.feedback(
                id,
                text,
                versionName,
                Build.BRAND,
                Build.MODEL
            ).apiData()
            loading.value=true
        },{
            loading.value=false
        })
    }
}
