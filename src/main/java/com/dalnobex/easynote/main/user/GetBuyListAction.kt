/*
 * Builds a coroutine block that loads one page of the purchase list, using getBuyList2 when
 * isAbroad() is true, and posts it to listOpenRecord.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.api.RetrofitClient
import com.dalnobex.easynote.isAbroad
import kotlinx.coroutines.CoroutineScope

/**
 * Example: with pageSize 20, a page of 20 items gives isEnd false and a page of 7 gives true,
 * paired with a mutable copy of the list.
 */
fun getBuyListBlock(
    pageSize: Int, model: UserInfoViewModel, page: Int
): suspend CoroutineScope.() -> Unit = {
    val result = if (isAbroad()) RetrofitClient.apiService.getBuyList2(
        page, pageSize
    ).apiData() else RetrofitClient.apiService.getBuyList(
        page, pageSize
    ).apiData()
    // A short page means there is nothing more to load
    val isEnd = result.list.size < pageSize
    model.listOpenRecord.value = isEnd to result.list.toMutableList()
}
