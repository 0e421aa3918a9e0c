package com.welvovel.base.util

// 定义一个类来封装计时器逻辑并管理其生命周期
 class TimerManager() {

    // 用于存储所有活动计时器的列表
    private val timers = mutableListOf<CustomTimer>()

    /**
     * 添加一个新的计时器
     * @param duration 计时器持续时间（毫秒）
     * @param interval  回调的间隔时间（毫秒）
     * @param onTick 在每个 tick 时调用的回调
     * @param onFinish 在计时器结束时调用的回调
     */
    fun addTimer(duration: Long, interval: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) {
        // The timer starts before it is stored, so it is already running when the count rises.
        // A finished timer leaves the list, so only running timers are counted.
        lateinit var timer: CustomTimer
        timer = CustomTimer(duration, interval, onTick) { timers.remove(timer); onFinish() }
        timer.start()
        timers.add(timer)
    }

    /**
     * 取消所有正在运行的计时器
     */
    fun cancelAllTimers() {
        timers.forEach { it.cancel() }
        timers.clear()
    }

    /**
     * 根据索引取消指定的计时器
     * @param index 要取消的计时器的索引
     */
    fun cancelTimer(index: Int) {
        // An out-of-range index is ignored. Removing an item shifts later indices down by one, so
        // indices kept from earlier go stale.
        if (index in timers.indices) {
            timers[index].cancel()
            timers.removeAt(index)
        }
    }

    /**
     * 获取当前运行的计时器数量
     */
    fun getTimerCount(): Int {
        return timers.size
    }

}
