/*
 * Formats second counts and epoch-second timestamps into display strings. s2HMS and getTimeConvert
 * zero-pad to two digits; getTimeCect counts down from orderTime against the current clock and
 * passes the remainder to getTimeConvert.
 */
package com.welvovel.base.util

import android.util.Log

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object TimeFormatUtil {

    /**
     * 倒计时总秒数
     */
    const val orderTime = 43199

    /**
     * 秒 格式化HH:mm:ss
     *
     * @return secons 比如：传2，转成：00:00:02
     */
    fun s2HMS(secons: Int): String {
        // Example: 3725 gives 1, 2 and 5, so "01:02:05"; hours above 99 are printed in full.
        val hour = secons / 3600
        val mimutes = secons % 3600 / 60
        val second = secons % 60
        return (if (hour < 10) "0$hour" else "" + hour) +
                ":" +
                (if (mimutes < 10) "0$mimutes" else "" + mimutes) +
                ":" +
                if (second < 10) "0$second" else "" + second
    }


    fun getRecentTimeSpanByNow(seconds: Long): String {
        val time = System.currentTimeMillis() / 1000
        // seconds is epoch seconds; a timestamp in the future gives a negative span and lands in
        // the first branch.
        val span = time - seconds
        return if (span < 10) {
            "刚刚"
        } else if (span < 60) {
            String.format(
                Locale.getDefault(), "%d秒前",
                span
            )
        } else if (span < 3600) {
            String.format(
                Locale.getDefault(), "%d分钟前",
                span / 60
            )
        } else if (span < 3600 * 24) {
            String.format(
                Locale.getDefault(), "%d小时前",
                span / 3600
            )
        } else {
            // Past one day it prints the absolute date as yyyy-MM-dd (%tF on epoch millis) in the
            // default time zone.
            String.format("%tF", seconds * 1000)
        }
    }


    fun getTimeCect(cT: Long): String {
        val time = System.currentTimeMillis() / 1000

        val span = if (cT < 1) {
            0L
        } else {
            time - cT
        }

        // A cT below 1 counts as zero elapsed, giving the full orderTime; a cT 100 seconds ago
        // leaves 43099, shown as "11时58分".
        var a = orderTime - span


        // Once the elapsed time reaches orderTime, the countdown stays at zero.
        if (a <= 0) {
            a = 0
        }

        Log.i("aaaa", time.toString() + "----" + span + "----" + a)

        return getTimeConvert(a)

    }


    /**
     * 秒 格式化为 HH时mm分
     */
    fun getTimeConvert(s: Long): String {
        val hour = s / 3600
        val mimutes = s % 3600 / 60
        val second = s % 60
        var hourT = hour.toString()
        if (hour < 10) {
            hourT = "0$hourT"
        }
        var mimutesT = mimutes.toString()
        if (mimutes < 10) {
            mimutesT = "0$mimutesT"
        }
        var secondT = second.toString()
        if (second < 10) {
            secondT = "0$secondT"
        }
        return hourT +
                "时" +
                mimutesT +
                "分"
    }

    //年份
    val year: Int
        get() {
            val calendar = Calendar.getInstance()
            // The year is read in a fixed GMT+8 zone, so it changes at that zone's midnight,
            // whatever the device zone is.
            val tz = TimeZone.getTimeZone("GMT+8:00")
            calendar.timeZone = tz
            return calendar.get(Calendar.YEAR)
        }

}
