/*
 * Wraps Android's CountDownTimer so callers pass the tick and finish actions as lambdas. start()
 * cancels any running countdown and starts a fresh one with the same duration and interval, and
 * cancel() stops the current one.
 */
package com.welvovel.base.util

import android.os.CountDownTimer

class CustomTimer(
    private val duration: Long,
    private val interval: Long,
    val onTick: (Long) -> Unit,
    val onFinish: () -> Unit
) {
    private var timer: CountDownTimer? = null

    fun start() {
        // 如果定时器已经存在，先取消
        timer?.cancel()

        // 创建新的定时器
        timer = object : CountDownTimer(duration, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // The qualified this is required; a plain onTick here would call the anonymous
                // object's own override and recurse.
                this@CustomTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                this@CustomTimer.onFinish()
            }
        }

        // 启动定时器
        timer?.start()
    }

    fun cancel() {
        timer?.cancel()
    }
}
