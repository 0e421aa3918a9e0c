/*
 * Base click listener that passes a click on to onSingleClick only if at least 1000 ms of
 * wall-clock time has passed since the last click it passed on. The state is held per instance, so
 * each listener throttles on its own.
 */
package com.welvovel.base.util

import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    //上次点击时间
    private var mLastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        //防重复点击
        if (currentTime - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime
            onSingleClick(v)
        }
    }

    /**
     * 执行点击事件
     *
     * @param v View
     */
    abstract fun onSingleClick(v: View?)

    companion object {
        //相应时间
        private const val MIN_CLICK_DELAY_TIME = 1000L
    }
}
