/*
 * Loads charges into the view model, either appending the page at chargePage to what is shown or
 * replacing everything with page 0. Either way it then tells the adapter's load-more module
 * whether more pages remain.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.api.PageResult
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.util.LogUtil

suspend fun chargeListAction(model: MainViewModel, isAdd: Boolean) {
    if (isAdd) {
        val data = RetrofitClient.apiService.getChargeList(model.chargePage).apiData()

        // Starts from an empty list when nothing has been loaded yet, so the first append still
        // works.
        val oldData = model.apiData.value?.list?.toMutableList() ?: mutableListOf()
        oldData.addAll(data.list)
        model.apiData.value = PageResult(data.total, oldData)

        // A page with fewer than 15 items is taken as the last one: for example, 9 items ends
        // load-more, while 15 keeps it open.
        if (data.list.size < 15) {
            model.adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            model.adapter?.loadMoreModule?.loadMoreComplete()
        }
    } else {
        val data = RetrofitClient.apiService.getChargeList(0).apiData()

        model.apiData.value = data

        val size = data.list.size
        if (size < 15) {
            model.adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            model.adapter?.loadMoreModule?.loadMoreComplete()
        }

        LogUtil.show("getChargeList: isAdd=${isAdd} ${size}")

        // The load-more listener advances this before each request, so the next load-more asks
        // for page 2, the page after the refreshed first page.
        model.chargePage = 1
    }
}
