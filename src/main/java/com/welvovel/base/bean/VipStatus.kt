/*
 * Holds a membership status read from JSON, with computed properties that fall back across two
 * pairs of nullable fields.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName
import com.welvovel.base.ext.formatDay
import kotlinx.serialization.Serializable

@Serializable
data class VipStatus(
    @SerializedName("is_type") var isType: Int? = null,
    @SerializedName("effective_time") var effectiveTime: Long? = null,
    @SerializedName("type") var userType: Int? = null,
    @SerializedName("end_time") var end: Long? = null
) {

    val date: String get() {
        // effectiveTime takes precedence over end; if both are null, zero is formatted.
        val t = effectiveTime ?: end ?: 0L
        return (t * 1000).formatDay()
    }

    val vipType: Int get() {
        return isType ?: userType ?: 0
    }

}
