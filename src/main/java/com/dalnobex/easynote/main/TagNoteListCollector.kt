/*
 * Forwards each emitted note list, even a null one, unchanged to model._flowListNote, after
 * logging its size, which logs as null for a null list.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.main.home.note.HomeNoteInfo
import kotlinx.coroutines.flow.FlowCollector

//将便签列表发送到_flowListNote
class TagNoteListCollector(private val model: MainViewModel) :
    FlowCollector<MutableList<HomeNoteInfo>?> {
    override suspend fun emit(value: MutableList<HomeNoteInfo>?) {
        LogUtil.show("时间分类发送数据${value?.size}")
        model._flowListNote.emit(value)
    }
}
