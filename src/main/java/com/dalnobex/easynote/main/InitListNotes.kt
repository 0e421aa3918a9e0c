/*
 * Streams notes into the view model: a null tag follows the search query, any other tag follows
 * that tag's notes, and each distinct list is rebuilt by date for a collector.
 */
package com.dalnobex.easynote.main

import com.dalnobex.easynote.main.home.note.HomeNoteInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun MainViewModel.initListNotes(tage: String?) {
    if (tage == null) {
        // searchText is read once here, so a new query needs a new call.
        noteDao.findAll(searchText).distinctUntilChanged()
            .transformLatest<_, MutableList<HomeNoteInfo>?> {
                searchNotesFlatMapLatest(it, tage, this@initListNotes)
            }.collect(SearchNoteListCollector(this))
    } else {
        noteDao.findTagForNoteAll(tage).distinctUntilChanged()
            .transformLatest<_, MutableList<HomeNoteInfo>?> {
                tagNotesFlatMapLatest(it, tage, this@initListNotes)
            }.collect(TagNoteListCollector(this))
    }
}
