/*
 * Holds one record whose Kotlin properties keep snake_case names; it implements Serializable so
 * instances can go through Java serialization.
 */
package com.welvovel.base.bean

import java.io.Serializable

data class ChargeBean(
    var id: String,
    var name: String,
    var images: List<String>,
    var notice_frequency: String,
    var create_time: String,
    var update_time: String,
    var reminder_time: String,
    var image_str: String,
    var is_expire: Int,
    var is_open: Boolean,
) : Serializable
