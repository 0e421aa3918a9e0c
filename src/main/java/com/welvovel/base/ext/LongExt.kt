/*
 * Formats epoch-millisecond timestamps with AppConfig patterns; each call builds a new
 * SimpleDateFormat in the default locale and time zone.
 */
package com.welvovel.base.ext

import com.welvovel.base.AppConfig

import java.text.SimpleDateFormat

fun Long.formatBy(): String = SimpleDateFormat(AppConfig.TIME_FORMAT).format(this)

fun Long.formatDay(): String = SimpleDateFormat(AppConfig.DATE_FORMAT).format(this)

fun Long.formatYear(): String = SimpleDateFormat(AppConfig.YEAR_FORMAT).format(this)
