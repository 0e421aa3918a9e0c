package com.welvovel.base.mediation

import android.app.Activity

import androidx.compose.runtime.Stable

import com.welvovel.base.bean.GooglePlayBean
import com.welvovel.base.bean.VipConfigBean

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 未开通vip：UI使用的数据
 */
@Stable
sealed class PlayComposableUiBean {
    /**
     * Holds an Activity, so an instance must not outlive it; the state may be null.
     */
    class InternationalGooglePlay(
        val activity: Activity,
        val uiStateFlow: MutableStateFlow<Pair<GooglePlayBean, VipConfigBean>?>,
        val onEnd: () -> Unit,//Google Play 购买后系统回调
        val black: suspend (Pair<String, String>) -> Boolean//Google Play 购买后app回调
    ) : PlayComposableUiBean()
}
