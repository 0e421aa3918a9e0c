/*
 * Payment parameters, including a sign value, carried in PayInfoBean's html field.
 */
package com.welvovel.base.bean

data class PayBean(
    var appid: String,
    var partnerid: String,
    var prepayid: String,
    var noncestr: String,
    var timestamp: String,
    var sign: String,
)
