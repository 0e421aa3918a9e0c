/*
 * Wraps an integer flow and forwards only values strictly above the threshold, so a value equal to
 * it is dropped; for example, a threshold of 0 drops 0 but passes 1.
 */
package com.dalnobex.easynote.main.home.note

import kotlinx.coroutines.flow.Flow

class ImeVisibleFilterFlow(
    private val upstream: Flow<Int>,
    private val imeVisibleThresholdPx: Float
) : Flow<Int> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Int>) {
        upstream.collect(kotlinx.coroutines.flow.FlowCollector { value ->
            // 仅当“键盘显示”才向下游发事件
            if (value.toFloat() > imeVisibleThresholdPx) {
                collector.emit(value)
            }
        })
    }
}
