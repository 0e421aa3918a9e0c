/*
 * Handles uncaught coroutine failures for the URL collect view model. It clears syncSystem and
 * then sets syncEnd to true, so observers see the sync as finished. It then logs the exception.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.util.LogUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 网址收藏异常处理器
 * @param key 异常处理器标识
 */
class UrlCollectExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: UrlCollectViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // This is cleared before syncEnd changes, so anyone reacting to syncEnd already reads
        // syncSystem as false.
        viewModel.syncSystem = false
        viewModel.syncEnd.value = true
        LogUtil.show("异常捕获==${exception.printStackTrace()}")
    }
}
