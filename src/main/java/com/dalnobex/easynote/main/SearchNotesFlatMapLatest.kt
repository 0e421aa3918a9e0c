package com.dalnobex.easynote.main

import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.main.home.note.HomeNoteInfo
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * A null list emits one null downstream instead of an empty result.
 */
internal suspend fun FlowCollector<MutableList<HomeNoteInfo>?>.searchNotesFlatMapLatest(
    list: List<NoteEntity>?,
    tage: String?,
    model: MainViewModel
) {
    LogUtil.show("查询数据A" + list?.size + "tage=" + tage)
    emitAll(
        list?.let {
            // Logged copies have blank content so note bodies stay out of the log;
            // rebuildNotesByDate still gets full entities.
            LogUtil.show("打印数据:${model.mGson.toJson(it.map { entity -> entity.copy(content = "") })}}")
            flowOf(model.rebuildNotesByDate(it))
        } ?: flowOf(null)
    )
}
