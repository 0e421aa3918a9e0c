/*
 * Implements PlayManager for domestic payment, WeChat login and image sharing through the WeChat
 * SDK and Alipay. initPlay must run before any WeChat call because it assigns the lateinit wxApi,
 * which payment, login and sharing all use. playViewUi sends each payment request to the Alipay or
 * WeChat path. Payment outcomes are posted as Int codes on the "PAY" LiveEventBus channel rather
 * than returned. startLogin sends a WeChat auth request with a random state, and it hands that
 * state to the caller before sending.
 */
package com.telvivan.library_domestic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asAndroidBitmap
import com.alipay.sdk.app.PayTask
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.PlayManager
import com.welvovel.base.bean.PayBean
import com.welvovel.base.mediation.OtherAccountIntent
import com.welvovel.base.mediation.PlayComposableUiBean
import com.welvovel.base.mediation.PlayViewUiBean
import com.welvovel.base.mediation.ShareBean
import com.welvovel.base.mediation.StartLogin
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telvivan.library_domestic.alipay.PayResult
import java.security.SecureRandom
import kotlin.Pair
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DomesticPlayLoader : PlayManager {


    /**
     * This is assigned by initPlay, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wxApi: IWXAPI

    /**
     * SecureRandom backs the login state, so a state value can't be predicted from earlier ones.
     */
    private val stateRandom: Random = SecureRandom().asKotlinRandom()

    override fun initPlay(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.WX_APPID)
        wxApi.registerApp(AppConfig.WX_APPID)
    }

    override fun reInitPlay(context: Context) {

    }

    override fun initContext(context: Context) {

    }

    override suspend fun getPrice(listId: List<String>): List<Pair<String, String>>? {
        return null
    }

    /**
     * No setup is needed, so the callback runs at once on the caller's thread.
     */
    override fun startPlay(black: () -> Unit) {
        black.invoke()
    }

    private fun wexinPay(bean: PayBean) {
        // Every field is copied from bean except packageValue, which is a fixed value.
        val req = PayReq()
        req.appId = bean.appid
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = bean.noncestr
        req.timeStamp = bean.timestamp
        req.sign = bean.sign
        // Without WeChat the request is not sent: the payment answers unpaid through "PAY".
        if (!wxApi.sendReq(req)) LiveEventBus.get<Int>("PAY").post(BaseResp.ErrCode.ERR_SENT_FAILED)
    }

    fun aliPay(orderInfo: String, activity: Activity) {
        // payV2 runs on Dispatchers.IO, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val alipay =
                PayTask(activity)
            // The true argument asks the SDK to show its loading UI while paying.
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val payResult =
               PayResult(result)
            val resultInfo = payResult.result // 同步返回需要验证的信息
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Success posts 0, and every other status posts 1. The WeChat path posts
                // ERR_SENT_FAILED on the same channel, so listeners can see three distinct codes.
                LiveEventBus.get<Int>("PAY").post(0)
            } else {
                LiveEventBus.get<Int>("PAY").post(1)
            }
        }
    }


    override fun startLogin(startLogin: StartLogin) {
        when (startLogin) {
            is StartLogin.DomesticWeChatLogin -> {
                // When WeChat isn't installed, only a toast is shown and weChatRandom is not
                // called.
                if (!wxApi.isWXAppInstalled) {
                    Toaster.show(BaseApp.getString(R.string.wechat_not_installed))
                } else {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // Login states fall in 1000..1999 and Bind states in 2001..2999, because
                    // nextInt's upper bound is exclusive. The range therefore tells which intent a
                    // response belongs to: for example, 1500 means login and 2500 means bind. 2000
                    // is never produced.
                    var state = when (startLogin.userIntent) {
                        OtherAccountIntent.Login -> {
                            stateRandom.nextInt(1000, 2000).toString()
                        }
                        OtherAccountIntent.Bind -> {
                            stateRandom.nextInt(2001, 3000).toString()
                        }
                    }
                    req.state = state
                    // The state goes to the caller before sendReq, so it is already stored when
                    // the response arrives.
                    startLogin.weChatRandom(state)
                    wxApi.sendReq(req)
                }
            }
            else -> {}
        }
    }

    @Composable
    override fun PlayComposableUi(playUiBean: PlayComposableUiBean) {

    }

    override fun playViewUi(data: PlayViewUiBean) {
        when (data) {
            is PlayViewUiBean.DomesticAli -> aliPay(data.info, data.iniActivity)
            is PlayViewUiBean.DomesticWeChat -> wexinPay(data.payBean)
            is PlayViewUiBean.International -> {}
        }
    }

    override fun shareImage(data: ShareBean) {
        when (data) {
            is ShareBean.Domestic -> {
                val req = SendMessageToWX.Req()
                // The millisecond timestamp makes each transaction id distinct across calls made
                // at different times.
                req.transaction = "miniGame" + System.currentTimeMillis()
                val msg = WXMediaMessage()
                msg.mediaObject = WXImageObject(data.image.asAndroidBitmap())
                req.message = msg
                // The scene comes from the caller's weChatShare type and selects where WeChat
                // sends the image.
                req.scene = data.weChatShare.type
                wxApi.sendReq(req)
            }
            is ShareBean.International -> {
                data.data
            }
        }
    }
}
