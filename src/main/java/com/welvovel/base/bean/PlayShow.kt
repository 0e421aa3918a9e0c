/*
 * Display contract for order records; OpenRecordBean returns string resource ids for both
 * statuses.
 */
package com.welvovel.base.bean

interface PlayShow {
    val orderNo: String
    val products: String
    val orderOpenTime: String
    val playTime: Long
    val orderPrice: String
    val refundStatus: Int
    val payStatus: Int
    fun showPrice(): Boolean
}
