package com.welvovel.base.util

/**
 * 自定义的 Log 标签统一
 */
const val LogTag = "logUtil"
