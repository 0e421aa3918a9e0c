package com.welvovel.base.bean

/**
 * Status getters return Android string resource ids, not the raw status codes.
 */
interface PlayShow {
    fun getOrderNo(): String
    fun getProducts(): String
    fun getOrderOpenTime(): String
    fun getPlayTime() : Long
    fun getOrderPrice(): String
    fun getRefundStatus(): Int
    fun getPayStatus(): Int
    fun showPrice(): Boolean
}
