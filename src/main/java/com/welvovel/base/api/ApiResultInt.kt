/*
 * Holds a single integer result decoded from a reply body.
 */
package com.welvovel.base.api

data class ApiResultInt(
    val result: Int,
)
