/*
 * Returns a suspending callback that takes an exception and does nothing with it.
 */
package com.dalnobex.easynote.main.user

internal fun getVipBenefitListError(): suspend (e:Exception) -> Unit = {

    }
