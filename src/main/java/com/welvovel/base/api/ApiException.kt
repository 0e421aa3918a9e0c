package com.welvovel.base.api

/**
 * 异常时的code
 */
class ApiException(
    var code: Int,
    override var message: String,
) : RuntimeException()
