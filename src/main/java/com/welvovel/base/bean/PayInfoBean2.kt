/*
 * Same shape as PayInfoBean, except html arrives as a plain string.
 */
package com.welvovel.base.bean

data class PayInfoBean2(
    var html: String,
    var order_no: String
)
