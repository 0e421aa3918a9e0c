package com.dalnobex.easynote.main.user

/**
 * The exception is received but nothing is done with it.
 */
suspend fun findbackListError(it: Exception) {
}
