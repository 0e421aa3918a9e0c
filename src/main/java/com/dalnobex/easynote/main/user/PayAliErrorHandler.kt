/*
 * Returns a suspending callback that accepts an exception and takes no action on it.
 */
package com.dalnobex.easynote.main.user

fun payAliError(): suspend (e:Exception) -> Unit = {

    }
