/*
 * Receives WeChat Pay results through the shared API object and forwards each payment's error code
 * on the "PAY" bus channel. Subscribers read that code to decide the outcome, and the activity
 * then closes itself.
 */
package com.telvivan.library_domestic.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvovel.base.util.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.telvivan.library_domestic.DomesticPlayLoader

/**
 * @description 微信支付
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private var api: IWXAPI = DomesticPlayLoader.wxApi


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent that was just delivered.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        // Responses of any other type are ignored and do not finish the activity.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posts the raw SDK code, such as ERR_OK, ERR_USER_CANCEL or a failure value, for
            // subscribers to interpret.
            LiveEventBus.get<Int>("PAY").post(baseResp.errCode)
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        LogUtil.show("p0=$req")
    }
}
