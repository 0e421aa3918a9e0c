package com.welvovel.base.util

object HFileUtil {
    /**
     * The part of the path after the last '/', or the whole string when it has none.
     */
    fun getFileName(url: String): String = url.substringAfterLast('/')
}
