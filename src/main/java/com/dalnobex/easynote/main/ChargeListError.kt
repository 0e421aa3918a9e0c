/*
 * Calls the caller's error callback when one is given, then writes a log line.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.util.LogUtil

fun chargeListError (e: Exception, error: (()->Unit)?) {
    error?.invoke()
    LogUtil.show("触发错误")
}
