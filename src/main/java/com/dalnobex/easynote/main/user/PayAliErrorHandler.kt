package com.dalnobex.easynote.main.user

class PayAliErrorHandler {
    suspend fun run(e:Exception){

    }
}
