/*
 * Maps numeric reply codes to named cases; fromCode throws IllegalArgumentException for any number
 * without a case, such as 3.
 */
package com.welvovel.base.api

enum class RequestCode(val codeType: Int) {
    ApiException(0),
    ApiData(1),
    TokenException(2),
    NotInGroup(501);

    companion object {
        fun fromCode(code: Int): RequestCode {
            return entries.find { it.codeType == code }
                ?: throw IllegalArgumentException("Unknown codeType: $code")
        }
    }
}
