/*
 * Writes messages at error level, with the tag defaulting to logUtil.
 */
package com.welvovel.base.util

import android.util.Log

object LogUtil {

    fun show(msg: String, tag: String = "logUtil") {
        Log.e(tag, msg)
    }
}
