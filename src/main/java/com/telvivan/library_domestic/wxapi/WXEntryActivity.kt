/*
 * Receives the WeChat SDK's callbacks for login and share requests and turns them into app events.
 * Each incoming intent is passed to the shared API object, which calls back into onResp (or
 * onReq). A successful login posts the auth code and state as a pair on the "weChatLogin" bus
 * channel, a successful share shows a toast, and denial or cancellation shows a message. Only
 * these handled cases call finish.
 */
package com.telvivan.library_domestic.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.telvivan.library_domestic.DomesticPlayLoader

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * Read from DomesticPlayLoader once, when the activity object is constructed.
     */
    var wxApi: IWXAPI = DomesticPlayLoader.wxApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see this callback rather than the
        // one that launched the activity.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        LogUtil.show("onReq 调用", "WXEntryActivity")
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                Toaster.show("请求被拒绝")
                finish()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toaster.show("操作取消")
                finish()
            }

            BaseResp.ErrCode.ERR_OK -> {
                when (resp.type) {
                    // login
                    1 -> {
                        //请求登入成功获得到code
                        val authResp = resp as SendAuth.Resp
                        // Subscribers receive the pair as (code, state).
                        LiveEventBus.get<Pair<String, String>>("weChatLogin")
                            .post(authResp.code to authResp.state)
                        finish()
                    }

                    // share
                    2 -> {
                        Toaster.show("分享成功")
                        finish()
                    }
                }
            }

            else -> {
                // Any other code is shown as a raw number, and the activity stays open.
                Toaster.show("baseResp.errCode =" + resp.errCode)
            }
        }
    }
}
