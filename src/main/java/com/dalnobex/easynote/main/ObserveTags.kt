/*
 * Feeds every distinct tag list from the database to TagsCollector.
 */
package com.dalnobex.easynote.main

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MainViewModel.observeTags() {
    noteDao.findTags().distinctUntilChanged()
        .collect(TagsCollector(this))
}
