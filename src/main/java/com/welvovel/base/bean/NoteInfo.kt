/*
 * Holds a uuid paired with an authorization value.
 */
package com.welvovel.base.bean

data class NoteInfo(
    val uuid:String,
    val authorization:String,
)
