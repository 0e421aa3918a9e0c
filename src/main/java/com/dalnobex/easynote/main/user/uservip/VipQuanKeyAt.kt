package com.dalnobex.easynote.main.user.uservip

import com.welvovel.base.bean.VipEffectBean

class VipQuanKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<VipEffectBean>
) : (Int) -> Any {
    /**
     * List.get throws IndexOutOfBoundsException for an index outside items.
     */
    override fun invoke(index: Int): Any {
        return key(items.get(index))
    }
}
