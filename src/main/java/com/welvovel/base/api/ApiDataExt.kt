package com.welvovel.base.api

/**
 * ApiResult.apiData with the data type given by the caller, e.g. apiData<MutableList<X>>() on an
 * ApiResult<List<X>>.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResult<*>.apiData(pair: Pair<RequestCode, (String) -> Unit>? = null): T = apiData(pair) as T
