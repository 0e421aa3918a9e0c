/*
 * Returns a suspending exception callback whose body ignores the exception it receives.
 */
package com.dalnobex.easynote.main.user

fun getVipListError(): suspend (e:Exception) -> Unit = {

    }
