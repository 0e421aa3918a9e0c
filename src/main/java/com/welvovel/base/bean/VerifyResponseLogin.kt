package com.welvovel.base.bean

/**
 * 登录返回体
 */
data class VerifyResponseLogin(
    val authorization:String,//token
    val user_id:String,//用户 ID
    val accurl:String,//用户账号中心的地址
    val infurl:String,//用户信息的地址
)
