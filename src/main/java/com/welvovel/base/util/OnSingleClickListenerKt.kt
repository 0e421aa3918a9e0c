/*
 * Extension that installs a click listener which drops clicks within clickTime ms (default 500) of
 * the last accepted one, timed with elapsedRealtime. Each call keeps its own lastClickTime in the
 * closure.
 */
@file:JvmName("OnSingleClickListenerKt")

package com.welvovel.base.util

import android.os.SystemClock
import android.view.View

/**
 * 节流点击监听，间隔 clickTime 毫秒内的重复点击被忽略
 */
fun View.setThrottledClickListener(clickTime: Long = 500, listener: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val currentClickTime = SystemClock.elapsedRealtime()
        // 两次点击的时间差
        if (currentClickTime - lastClickTime < clickTime) {
            return@setOnClickListener
        }
        lastClickTime = currentClickTime
        listener(view)
    }
}
