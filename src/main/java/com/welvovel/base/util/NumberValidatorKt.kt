@file:JvmName("NumberValidatorKt")

package com.welvovel.base.util

/**
 * @param number
 * @return 比较手机号或邮箱是否合规
 * 不合规就返回错误内容
 * 合规返回正确
 */
fun isValidAsString(number: String, valid: ValidNumber): Pair<Boolean, String> {
    val valids = valid.regex.toRegex()
    var error =
        if (valid == ValidNumber.REGEX_CHINA_PHONE)
            Pair(valids.matches(number), "输入正确")
        else if (valid == ValidNumber.REGEX_EMAIL)
            Pair(valids.matches(number), "输入正确")
        else Pair(valids.matches(number), "输入正确")
    // The first pair always says 输入正确; only a failed match replaces it with a message chosen by
    // valid, so first is always the match result.
    error = if (!error.first) {
        if (valid == ValidNumber.REGEX_CHINA_PHONE)
            Pair(valids.matches(number), "手机号错误")
        else if (valid == ValidNumber.REGEX_EMAIL)
            Pair(valids.matches(number), "邮箱错误")
        else Pair(valids.matches(number), "输入错误")
    } else error
    return error
}

fun isValidAsBoolean(number: String, valid: ValidNumber): Boolean {
    val valids = valid.regex.toRegex()
    return valids.matches(number)
}
