/*
 * Validates a string against any ValidNumber pattern and returns either a bare Boolean or a
 * Boolean paired with a Chinese message.
 */
@file:JvmName("NumberValidatorKt")

package com.welvovel.base.util

/**
 * @param number
 * @return 比较手机号或邮箱是否合规
 * 不合规就返回错误内容
 * 合规返回正确
 */
fun isValidAsString(number: String, valid: ValidNumber): Pair<Boolean, String> {
    val regex = valid.regex.toRegex()
    var result =
        if (valid == ValidNumber.REGEX_CHINA_PHONE)
            Pair(regex.matches(number), "输入正确")
        else if (valid == ValidNumber.REGEX_EMAIL)
            Pair(regex.matches(number), "输入正确")
        else Pair(regex.matches(number), "输入正确")
    // The first pass always carries the success text. Only on a mismatch is the message swapped
    // for one chosen by pattern, so a failing REGEX_EMAIL yields (false, "邮箱错误").
    result = if (!result.first) {
        if (valid == ValidNumber.REGEX_CHINA_PHONE)
            Pair(regex.matches(number), "手机号错误")
        else if (valid == ValidNumber.REGEX_EMAIL)
            Pair(regex.matches(number), "邮箱错误")
        else Pair(regex.matches(number), "输入错误")
    } else result
    return result
}

fun isValidAsBoolean(number: String, valid: ValidNumber): Boolean {
    val regex = valid.regex.toRegex()
    return regex.matches(number)
}
