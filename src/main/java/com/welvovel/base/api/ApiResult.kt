/*
 * Wraps a decoded server reply: apiData returns data for ApiData, or throws an exception whose
 * type depends on the code, with codes 501 to 1000 such as NotInGroup giving UserOperateException.
 */
package com.welvovel.base.api

data class ApiResult<T>(
    val code: RequestCode,
    val msg: String, val data: T?
) {

    //拿到返回的data
    @Suppress("UNCHECKED_CAST")
    fun apiData(pair: Pair<RequestCode, (String) -> Unit>? = null) = when (code) {
        RequestCode.ApiData -> data as T
        RequestCode.TokenException -> throw TokenException(code.codeType, msg)
        RequestCode.ApiException -> throw ApiException(code.codeType, msg)
        else -> if (code.codeType in 501..1000) throw UserOperateException(code.codeType, msg) {
            // Runs when the exception's block is invoked, and calls pair's callback with msg only
            // if pair's code matches.
            if (pair?.first == code) pair.second.invoke(msg)
        } else throw ApiException(code.codeType, msg)
    }
}
