package com.dalnobex.easynote.main.user

internal class GetVipBenefitListErrorHandler {
    suspend fun run(e:Exception){

    }
}
