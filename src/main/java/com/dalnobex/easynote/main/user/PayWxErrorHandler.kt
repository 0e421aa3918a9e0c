/*
 * Returns a suspending exception callback with an empty body, so the exception is ignored.
 */
package com.dalnobex.easynote.main.user

fun payWXError(): suspend (e:Exception) -> Unit = {

    }
