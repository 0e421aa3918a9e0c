package com.welvovel.base

import android.content.Context
import androidx.compose.runtime.Composable
import com.welvovel.base.mediation.PlayComposableUiBean
import com.welvovel.base.mediation.PlayViewUiBean
import com.welvovel.base.mediation.ShareBean
import com.welvovel.base.mediation.StartLogin
import kotlin.Pair

interface PlayManager {
    fun initPlay(mainActivity: Context)
    fun reInitPlay(mainActivity:Context)
    fun initContext(mainActivity: Context)
    /**
     * The block is supplied by the caller.
     */
    fun startPlay(black: () -> Unit)
    fun startLogin(startBlock: StartLogin)

    /**
     * Must be called from composition.
     */
    @Composable
    fun PlayComposableUi(composableBean: PlayComposableUiBean)

    /**
     * Suspends, so it must be called from a coroutine; it returns one pair per result.
     */
    suspend fun getPrice(gameList: List<String>): List<Pair<String, String>>?

    fun shareImage(shareData: ShareBean)

    fun playViewUi(viewUiBean: PlayViewUiBean)

}
