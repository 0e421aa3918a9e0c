/*
 * Describes which login to start: WeChat login or binding chosen by OtherAccountIntent, or Google
 * or Apple sign-in, each with a callback taking a String. Apple requires an Activity, while Google
 * accepts any Context.
 */
package com.welvovel.base.mediation

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.Stable

@Stable
sealed class StartLogin {

    /**
     * 微信登录、绑定
     */
    class DomesticWeChatLogin(
        val userIntent: OtherAccountIntent,
        val weChatRandom: (String) -> Unit
    ) : StartLogin()

    /**
     * 国际登录
     */
    class InternationalGoogleLogin(
        val context: Context,
        val idTokenBlack: (String) -> Unit
    ) : StartLogin()

    /**
     * apple登录
     */
    class InternationalAppleLogin(
        val context: Activity,
        val idTokenBlack: (String) -> Unit
    ) : StartLogin()

}
