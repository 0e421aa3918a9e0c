/*
 * Holds a plain list of items decoded from a reply body.
 */
package com.welvovel.base.api

data class ListResult<T>(
    val list: List<T>
)
