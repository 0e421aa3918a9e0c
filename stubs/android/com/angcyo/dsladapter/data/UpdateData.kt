// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter.data

import com.angcyo.dsladapter.DslAdapter

class UpdateDataConfig {
    /** The page of data just loaded. */
    var updateDataList: List<Any?>? = null
    var updatePage = 1
    var pageSize = 20
}

/** Sets the load-more footer after a page loads: no more when the page is short, else ready. */
fun DslAdapter.updateData(action: UpdateDataConfig.() -> Unit) {
    val config = UpdateDataConfig().apply(action)
    setLoadMore(if ((config.updateDataList?.size ?: 0) < config.pageSize) 2 else 0)
}
