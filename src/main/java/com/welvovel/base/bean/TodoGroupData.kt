/*
 * Holds a to-do group's id, title, member count and role code.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class TodoGroupData(
    @SerializedName("daiban_id") var todoGroupId: Int = 0,
    var title: String = "",
    var count: Int = 1,
    var role: Int
) {

    /**
     * Any role other than 1, 2 or 3 leaves all three flags false.
     */
    val isCreate: Boolean
        get() = role == 1
    val isManage: Boolean
        get() = role == 2
    val isOrdinary: Boolean
        get() = role == 3
}
