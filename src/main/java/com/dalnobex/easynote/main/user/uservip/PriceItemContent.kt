package com.dalnobex.easynote.main.user.uservip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.welvovel.base.bean.VipConfigBean
import com.dalnobex.easynote.main.user.UserInfoViewModel

class PriceItemContent(
    private val items: List<VipConfigBean>,
    private val viewModel: UserInfoViewModel,
    private val vipPrice: State<List<AppProductDetails>?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 is the position in items; the scope p1 is not used.
        val any: VipConfigBean = items.get(p2)
        // Reading checkId and vipPrice here recomposes each item when the selection or prices
        // change.
        PriceItem(
            data = any,
            checkId = viewModel.checkId.collectAsState().value,
            vipPrice = vipPrice.value,
            onValueChange = remember( viewModel){
                VipConfigChangeHandler(viewModel = viewModel)
            }
        )
    }


}
