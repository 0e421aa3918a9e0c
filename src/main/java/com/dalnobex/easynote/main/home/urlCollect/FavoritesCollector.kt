/*
 * Forwards each favorites list from the DAO flow, unchanged, into the view model's
 * _flowFavoritesList.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.dalnobex.easynote.room.entity.FavoritesEntity
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesCollector(private val viewModel: UrlCollectViewModel) : FlowCollector<List<FavoritesEntity>> {
    override suspend fun emit(value: List<FavoritesEntity>) {
        // The upstream collect does not take the next list until this emit returns.
        viewModel._flowFavoritesList.emit(value)
    }
}
