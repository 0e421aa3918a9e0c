/*
 * Adapts an international bill record to the PlayShow interface by mapping its fields to the order
 * number, end-of-payment time, price and fixed status texts.
 */
package com.welvovel.base.bean

import com.welvovel.base.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * 国际账单
 */
data class InternationalOpenRecordBean(
    val order_no: String,//订单号
    val smoney: String,//金额
    val platform: String,
    val type: Int,//1支付2退款3记录中的开卡
    val mark_zh: String,//中文备注
    val mark_en: String,//英文备注
    val s_pay_time: Long,//开始支付时间
    val e_pay_time: Long,//结束支付时间
    val s_refund_time: Long,//开始退款时间
    val e_refund_time: Long//结束退款时间
):PlayShow {
    override val orderNo: String
        get() = order_no

    override val playTime: Long
        get() = e_pay_time

    /**
     * Decodes mark_en as a JSON string array on each read, and an empty or non-array value throws.
     */
    override val products: String
        get() = Json.decodeFromString(
            ListSerializer(String.serializer()),
            mark_en
        )[0]

    /**
     * Takes the second element of the same decoded array, so it needs at least two entries.
     */
    override val orderOpenTime: String
        get() = Json.decodeFromString(
            ListSerializer(String.serializer()),
            mark_en
        )[1]

    override val orderPrice: String
        get()  = smoney

    /**
     * Returns a fixed resource id whatever the type is.
     */
    override val refundStatus: Int
        get() = R.string.open_order_complete

    override val payStatus: Int
        get() = R.string.open_order_open_successful

    override fun showPrice(): Boolean {
        // The match is case-sensitive, so only exactly "Google" hides the price.
        return !platform.equals("Google")
    }

}
