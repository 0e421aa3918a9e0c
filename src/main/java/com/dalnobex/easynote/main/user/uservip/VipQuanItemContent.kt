package com.dalnobex.easynote.main.user.uservip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welvovel.base.bean.VipEffectBean

class VipQuanItemContent(
    private val items: List<VipEffectBean>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 is the position in items; the scope p1 is not used.
        val any: VipEffectBean = items.get(p2)
        VipQuanItem(imgUrl = any)
    }


}
