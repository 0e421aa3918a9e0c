/*
 * Holds a list of items together with an integer total.
 */
package com.welvovel.base.api

data class PageResult<T>(
    val total: Int,
    val list: List<T>
)
