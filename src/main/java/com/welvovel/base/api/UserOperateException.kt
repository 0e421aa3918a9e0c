package com.welvovel.base.api

/**
 * 统一异常
 */
class UserOperateException(
    var code: Int,
    override var message: String,
    var block: (() -> Unit)? = null
) : RuntimeException()
