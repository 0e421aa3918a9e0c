/*
 * Pairs an order number with structured PayBean parameters under html.
 */
package com.welvovel.base.bean

data class PayInfoBean(
    var html: PayBean,
    var order_no: String
)
