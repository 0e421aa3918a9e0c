/*
 * Passes this Float and the BaseApp instance to dpToPx and returns its Float result.
 */
package com.welvovel.base.ext

import com.welvovel.base.BaseApp
import com.welvovel.base.util.dpToPx

fun Float.toPx(): Float {
    return dpToPx(BaseApp.getInstance(), this)
}
