/*
 * Creates a collector that drops notes with empty content and emits the rest, as a mutable list,
 * into the view model's flow.
 */
package com.dalnobex.easynote.main.user

import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.flow.FlowCollector

fun initRecycleListCollector(viewModel: UserInfoViewModel) = FlowCollector<List<NoteEntity>> { value ->
        viewModel._flowRecycleList.emit(value.filter { it.content.isNotEmpty() }.toMutableList())
    }
