/*
 * String extensions that write the receiver as a message to the Android log at one of five
 * priorities; each public function picks a LEVEL and hands off to the private log function.
 */
package com.welvovel.base.ext

import android.util.Log

const val SHOW = true
/**
 * Tag used when a caller passes none.
 */
const val TAG = "EasyNote=====>"

fun String.logv(tag: String = TAG) {
    log(LEVEL.V, tag, this);
}

fun String.logd(tag: String = TAG) {
    log(LEVEL.D, tag, this)
}

fun String.logi(tag: String = TAG) {
    log(LEVEL.I, tag, this)
}

fun String.logw(tag: String = TAG) {
    log(LEVEL.W, tag, this)
}

fun String.loge(tag: String = TAG) {
    log(LEVEL.E, tag, this)
}

/**
 * Maps each LEVEL one-to-one to its android.util.Log method; the when covers every enum value.
 */
private fun log(level: LEVEL, tag: String, message: String) {
    when (level) {
        LEVEL.V -> Log.v(tag, message)
        LEVEL.D -> Log.d(tag, message)
        LEVEL.I -> Log.i(tag, message)
        LEVEL.W -> Log.w(tag, message)
        LEVEL.E -> Log.e(tag, message)
    }
}
