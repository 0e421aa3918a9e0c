/*
 * Holds one VIP plan's fields, many of them nullable, and implements ShowVipConfig by returning
 * the first non-null of overlapping fields, falling back to an empty string or 0.
 */
package com.welvovel.base.bean

data class VipConfigBean(
    val id: Int,
    val name: String?,
    val tTitle: String?,
    val title: String?,
    val tinfo: String?,
    val tInfo: String?,
    val info: String?,
    val price: String?,
    val andPrice: String?,
    val viptype: Int?,
    val gogId: String?,
    val type: Int?,
    val icon: Int,
    val hot: Int
): ShowVipConfig{
    override fun showTitle(): String {
        return name ?: title ?: ""
    }

    override fun showInfo(): String {
        return tTitle ?: tinfo ?: info ?: ""
    }

    override fun androidPrice(): String {
        return andPrice ?: price ?: ""
    }

    override fun vipType(): Int {
        // For example, viptype null and type 2 gives 2; both null gives 0.
        return viptype ?: type ?: 0
    }
}
