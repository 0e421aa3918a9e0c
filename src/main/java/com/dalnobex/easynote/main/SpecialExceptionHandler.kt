/*
 * Coroutine exception handler that ends a failed sync: it clears the sync flag, signals syncEnd
 * and logs the stack trace.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.util.LogUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SpecialExceptionHandler(key: CoroutineExceptionHandler.Key, val model: MainViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Both values are reset so observers of syncEnd see the sync finish even when it failed.
        model.syncSystem = false
        model.syncEnd.value = true
        LogUtil.show("异常捕获==" + exception.stackTraceToString())
    }
}
