/*
 * Supplies an error handler that reports false to onBlock and ignores the exception.
 */
package com.dalnobex.easynote.main.user

fun getEmailCodeError(onBlock: (result: Boolean) -> Unit): suspend (it: Exception) -> Unit = {
    onBlock(false)
}
