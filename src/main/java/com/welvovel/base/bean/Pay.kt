/*
 * Payment details nested in an opening record, with snake_case JSON keys mapped by SerializedName;
 * OpenRecordBean reads its price, number and statuses.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class Pay(
    @SerializedName("real_price")
    var realPrice: String,
    @SerializedName("order_no")
    var orderNo: String,
    @SerializedName("pay_status")
    var payStatus: Int,
    @SerializedName("pay_time")
    var payTime: Long,
    @SerializedName("refund_status")
    var refundStatus: Int,
    @SerializedName("refund_time")
    var refundTime: Long
)
