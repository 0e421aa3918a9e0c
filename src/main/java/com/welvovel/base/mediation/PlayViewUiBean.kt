package com.welvovel.base.mediation

import android.app.Activity

import androidx.compose.runtime.Stable

import com.welvovel.base.bean.PayBean

/**
 * 未开通vip：支付数据
 */
@Stable
sealed class PlayViewUiBean {
    /**
     * 微信
     */
    class DomesticWeChat(
        val payBean: PayBean
    ) : PlayViewUiBean()

    /**
     * 支付宝
     */
    class DomesticAli(
        val info: String,
        val iniActivity: Activity
    ) : PlayViewUiBean()

    /**
     * 国际
     */
    class International(
        val type: Int,//类型
        val data: Any?
    ) : PlayViewUiBean()
}
