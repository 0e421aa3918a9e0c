/*
 * Renders a Double with exactly two decimals, so 3.5 gives "3.50".
 */
package com.welvovel.base.ext

import java.text.DecimalFormat

fun Double.doubleToString():String{
    val df = DecimalFormat("0.00")//格式化小数，不足的补0
    return df.format(this)//返回的是String类型的
}
