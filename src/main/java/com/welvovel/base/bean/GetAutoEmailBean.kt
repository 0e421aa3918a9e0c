/*
 * Pairs an integer id with an is_send flag that is stored as an Int, not a Boolean.
 */
package com.welvovel.base.bean

data class GetAutoEmailBean(
    var id: Int,
    var is_send: Int
)
