/*
 * Pay action for a chosen VIP config that starts a purchase through the view model's googleGet on
 * abroad builds and otherwise hands off to the domestic pay callback.
 */
package com.dalnobex.easynote.main.user.uservip

import com.welvovel.base.BaseApp
import com.welvovel.base.bean.VipConfigBean
import com.dalnobex.easynote.main.user.UserInfoViewModel

internal class PayAction(
    private val viewModel: UserInfoViewModel,
    private val vipConfig: VipConfigBean,
    private val onDomesticPay: Function0<Unit>
) : Function0<Unit> {
    /**
     * Because it implements Function0, the instance can be passed wherever a no-argument Unit
     * lambda is expected.
     */
    override fun invoke() {
        onClick()
    }

    /**
     * Abroad builds pay through googleGet with this config; otherwise onDomesticPay runs instead.
     */
    fun onClick() {
        if (BaseApp.isAbroad()) {
            viewModel.googleGet(vipConfig)
        } else {
            onDomesticPay.invoke()
        }
    }


}
