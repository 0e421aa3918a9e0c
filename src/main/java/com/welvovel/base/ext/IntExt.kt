/*
 * Widens the Int to Float and reuses the same dpToPx call as Float.toPx.
 */
package com.welvovel.base.ext

import com.welvovel.base.BaseApp
import com.welvovel.base.util.dpToPx

fun Int.toPx(): Float {
    return dpToPx(BaseApp.getInstance(), this.toFloat())
}
