package com.dalnobex.easynote.main.home.urlCollect

import com.dalnobex.easynote.room.entity.FavoritesEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun UrlCollectViewModel.collectFavoritesFlow() {
    // Equal consecutive lists are dropped, so unchanged query results aren't re-emitted.
    val flow: Flow<List<FavoritesEntity>> = favoritesDao.findFavorites().distinctUntilChanged()
    flow.collect(FavoritesCollector(this))
}
