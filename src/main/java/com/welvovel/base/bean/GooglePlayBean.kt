/*
 * Holds a payment record of user id, order number, ymoney and s_pay_time, all strings; Gson maps
 * user_id and order_no onto camelCase properties.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class GooglePlayBean(
    @SerializedName("user_id")
    var userId: String,
    @SerializedName("order_no")
    var orderNo: String,
    var ymoney: String,
    var s_pay_time: String,
)
