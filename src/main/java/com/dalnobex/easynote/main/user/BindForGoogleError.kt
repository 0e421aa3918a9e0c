/*
 * Returns an exception handler that ignores the exception and runs the optional callback.
 */
package com.dalnobex.easynote.main.user

fun bindForGoogleError(error:(()->Unit)?): suspend (e:Exception) -> Unit = {
    error?.invoke()
}
