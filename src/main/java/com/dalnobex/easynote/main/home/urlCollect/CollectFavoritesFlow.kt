/*
 * Copies every favorites list from the DAO into the view model's flow, skipping consecutive equal
 * lists.
 */
package com.dalnobex.easynote.main.home.urlCollect

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun UrlCollectViewModel.collectFavoritesFlow() {
    favoritesDao.findFavorites().distinctUntilChanged().collect(FavoritesCollector(this))
}
