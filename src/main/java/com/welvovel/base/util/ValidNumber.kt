package com.welvovel.base.util

/**
 * Patterns for NumberValidator; callers match the whole string against regex.
 */
enum class ValidNumber(val regex: String) {
    REGEX_CHINA_PHONE("^1[3-9]\\d{9}$"),
    REGEX_EMAIL("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
}
