/*
 * Holds an account's avatar, numeric id and nickname as mutable, value-compared properties.
 */
package com.welvovel.base.bean

data class Account(
    var avatar: String,
    var id: Int,
    var nickname: String
)
