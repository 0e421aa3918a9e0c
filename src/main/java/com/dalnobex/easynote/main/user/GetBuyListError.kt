/*
 * Supplies an error handler that ignores the exception and calls onError only when it is not null.
 */
package com.dalnobex.easynote.main.user

fun getBuyListError(onError: (() -> Unit)?): suspend (it: Exception) -> Unit = {
    onError?.invoke()
}
