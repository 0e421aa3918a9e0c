/*
 * Treats a string as Unix seconds, multiplies it by 1000 to get milliseconds, and formats it with
 * ICU SimpleDateFormat. If the text is not numeric, toLong throws; the stack trace is printed and
 * null is returned.
 */
package com.welvovel.base.util

import android.icu.text.SimpleDateFormat

object DateUtil {

    fun String.asTime(): String?{
        return try {
            SimpleDateFormat("yyyy.MM.dd-HH:mm").format(this.toLong() * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun String.asDate(): String?{
        return try {
            SimpleDateFormat("yyyy.MM.dd").format(this.toLong() * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
