/*
 * Sends ad calls and payment, login and share calls to one of two implementations picked at
 * runtime, so the app never refers to either module's classes directly. When MediationUtils is
 * first used, its fields are set in declaration order: adObject, then playObject. Each uses
 * MainApp.isInternational() to choose an international or domestic loader class by name and reads
 * its Kotlin object singleton through reflection. Every public method forwards its arguments
 * unchanged to the chosen AdManager or PlayManager, so the selected module owns all behaviour,
 * threading and callbacks.
 */
package com.dalnobex.easynote.mediation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.welvovel.base.PlayManager
import com.welvovel.base.ad.AdManager
import com.welvovel.base.mediation.PlayComposableUiBean
import com.welvovel.base.mediation.PlayViewUiBean
import com.welvovel.base.mediation.ShareBean
import com.welvovel.base.mediation.StartLogin
import com.dalnobex.easynote.MainApp

object MediationUtils {
    // ========================= 广告模块部分 =========================
    val adObject: AdManager = if (MainApp.isInternational()) {
        // INSTANCE is the static field behind a Kotlin object, so get(null) needs no receiver. If
        // the class is not on the classpath, Class.forName throws, and the first use of
        // MediationUtils fails with ExceptionInInitializerError.
        Class.forName("com.telvivan.library_internationalad.InternationalAdLoader")
            .getDeclaredField("INSTANCE")
            .get(null) as AdManager
    } else {
        Class.forName("com.telvivan.library_ad.DomesticAdLoader")
            .getDeclaredField("INSTANCE")
            .get(null) as AdManager
    }

    fun loadSplashAd(
        act: Activity,
        container: ViewGroup,
        time: Int,
        userClose: (Boolean) -> Unit,
    ) {
        adObject.splashAd(act, container, time, userClose)
    }

    fun loadBannerAd(
        act: Activity,
        uiId: Int,
        uiView: Triple<ViewGroup, Int, Int>,
        userClose: (() -> Unit)? = null
    ) {
        adObject.bannerAd(act, uiId, uiView, userClose)
    }

    fun loadNativeAd(
        act: Activity,
        uiId: Int,
        uiView: Triple<ViewGroup, Int, Int>,
        userClose: (Boolean) -> Unit
    ) {

    }

    fun loadRewardAd(act: Activity, block: (Boolean) -> Unit) {
        adObject.rewardAd(act, block)
    }

    fun loadInterstitialFullAd(act: Activity) {
        adObject.interstitialFullAd(act)
    }

    // ========================= 支付或者登录模块部分 =========================
    private val playObject: PlayManager = if (MainApp.isInternational()) {
        Class.forName("com.telvivan.library_international.InternationalPlayLoader")
            .getDeclaredField("INSTANCE")
            .get(null) as PlayManager
    } else {
        Class.forName("com.telvivan.library_domestic.DomesticPlayLoader")
            .getDeclaredField("INSTANCE")
            .get(null) as PlayManager
    }

    fun initContext(context: Context) {
        playObject.initContext(context)
    }

    fun initPlay(context: Context) {
        playObject.initPlay(context)
    }

    fun reInitPlay(context: Context) {
        playObject.reInitPlay(context)
    }

    fun startPlay(black: () -> Unit) {
        // The block is wrapped in a new lambda, so the callback PlayManager sees is never the same
        // instance the caller passed.
        playObject.startPlay { black.invoke() }
    }

    fun startLogin(startLogin: StartLogin) {
        playObject.startLogin(startLogin)
    }

    @Composable
    fun PlayComposableUi(playUiBean: PlayComposableUiBean) {
        playObject.PlayComposableUi(playUiBean)
    }

    fun playViewUi(data: PlayViewUiBean) {
        playObject.playViewUi(data)
    }

    fun shareImage(data: ShareBean) {
        playObject.shareImage(data)
    }

    /**
     * A suspend function, so it must be called from a coroutine. A null result comes straight from
     * the chosen PlayManager and is not replaced or checked here.
     */
    suspend fun getPrice(listId:List<String>):List<Pair<String, String>>?{
        return playObject.getPrice(listId)
    }

    /**
     * Goes to adObject.initAd whichever loader was chosen, not only the domestic one.
     */
    fun initCSJAdSdk(context: Context){
        adObject.initAd(context)
    }

}
