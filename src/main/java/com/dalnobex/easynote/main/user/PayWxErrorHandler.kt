package com.dalnobex.easynote.main.user

class PayWxErrorHandler {
    suspend fun run(e:Exception){

    }
}
