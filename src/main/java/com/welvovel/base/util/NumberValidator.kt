/*
 * Checks whether a whole string matches the China phone or email pattern in ValidNumber, compiling
 * the regex again on each call.
 */
package com.welvovel.base.util

object NumberValidator {
    /**
     * 验证手机号是否合规
     */
    fun isValidChinaPhoneNumber(phoneNumber: String): Boolean {
        val phoneRegex = ValidNumber.REGEX_CHINA_PHONE.regex.toRegex()
        return phoneRegex.matches(phoneNumber)
    }

    fun isValidEmail(email: String): Boolean {
        val emailRegex = ValidNumber.REGEX_EMAIL.regex.toRegex()
        return emailRegex.matches(email)
    }
}
