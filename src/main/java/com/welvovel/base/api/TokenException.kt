package com.welvovel.base.api

/**
 * 登录过期token
 */
class TokenException(
    var code: Int,
    override var message: String,
) : RuntimeException()
