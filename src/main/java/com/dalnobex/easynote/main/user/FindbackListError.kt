/*
 * Supplies an error handler that ignores the exception and does nothing.
 */
package com.dalnobex.easynote.main.user

fun findbackListError(): suspend (it: Exception) -> Unit = {
}
