package com.dalnobex.easynote.main.user.uservip

import com.welvovel.base.bean.VipConfigBean

class PriceContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<VipConfigBean>
) : (Int) -> Any? {
    /**
     * List.get throws IndexOutOfBoundsException for an index outside items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
