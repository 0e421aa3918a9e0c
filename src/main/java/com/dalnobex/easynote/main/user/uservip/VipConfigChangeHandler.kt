/*
 * Callback for a chosen VIP config that stores it in the view model's checkId and sets vipTypeFlow
 * to whether its vipType is 1.
 */
package com.dalnobex.easynote.main.user.uservip

import com.welvovel.base.bean.VipConfigBean
import com.dalnobex.easynote.main.user.UserInfoViewModel

internal class VipConfigChangeHandler(private val viewModel: UserInfoViewModel) :
    Function1<VipConfigBean, Unit> {
    override fun invoke(it: VipConfigBean) {
        viewModel.checkId.value = it
        val isTypeOne: Boolean = it.vipType() == 1
        // A type-2 config after a type-1 one flips the flag from true to false, and a second
        // type-2 config leaves it unchanged.
        if(isTypeOne != viewModel.vipTypeFlow.value){
            viewModel.vipTypeFlow.value = it.vipType() == 1
        }
    }
}
