package com.dalnobex.easynote.main.user

class GetVipListErrorHandler {

    suspend fun run(e:Exception){

    }
}
