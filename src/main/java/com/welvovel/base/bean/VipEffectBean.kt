/*
 * Immutable record of one VIP effect; info defaults to null.
 */
package com.welvovel.base.bean

data class VipEffectBean(val name: String,val thumb_image: String,val viptype: Int,val info: String? = null)
