package com.telvivan.library_domestic.alipay

/**
 * The map payV2 returns, read by key; a missing key reads as null.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
}
