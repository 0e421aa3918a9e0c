/*
 * Groups app-wide configuration values, using snake_case property names as they stand, without
 * serialization annotations.
 */
package com.welvovel.base.bean

data class AppConfigBean(
    var verify_time: Int,
    var sale: Double,
    var max_amount: Int,
    var min_amount: Int,
    var auto_pay_modal: Int,
    var pay_rate: Double,
    var prefix_phone: String,
    var cutover_apk: String,
    var month_data: String,
    var month_num: Int
)
