/*
 * Declares the contract for a pluggable play component: setup and re-setup with a Context,
 * starting play or login through callbacks, Compose and View UI hooks, a suspend price lookup
 * returning string pairs, and image sharing.
 */
package com.welvovel.base

import android.content.Context
import androidx.compose.runtime.Composable
import com.welvovel.base.mediation.PlayComposableUiBean
import com.welvovel.base.mediation.PlayViewUiBean
import com.welvovel.base.mediation.ShareBean
import com.welvovel.base.mediation.StartLogin
import kotlin.Pair

interface PlayManager {
    fun initPlay(context: Context)
    fun reInitPlay(context:Context)
    fun initContext(context: Context)
    fun startPlay(black: () -> Unit)
    fun startLogin(startBlock: StartLogin)

    @Composable
    fun PlayComposableUi(composableBean: PlayComposableUiBean)

    suspend fun getPrice(listId: List<String>): List<Pair<String, String>>?

    fun shareImage(shareData: ShareBean)

    fun playViewUi(viewUiBean: PlayViewUiBean)

}
