/*
 * Replaces the view model's price state with prices looked up for each plan's non-null gog id;
 * plans without one are skipped.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.bean.VipConfigBean
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.flow.update

suspend fun UserInfoViewModel.getVipListDetails(list:List<VipConfigBean>){
        vipPrice.update {
            MediationUtils.getPrice(list.mapNotNull { it.gogId })
        }
}
