package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.flow.FlowCollector

class RecycleListCollector(private val viewModel: UserInfoViewModel):FlowCollector<List<NoteEntity>> {
    override suspend fun emit(value: List<NoteEntity>) {
        // Notes with empty content never reach the recycle list.
        viewModel._flowRecycleList.emit(value.filter { it.content.isNotEmpty() }.toMutableList())
    }
}
