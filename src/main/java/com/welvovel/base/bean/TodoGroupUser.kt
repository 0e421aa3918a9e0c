/*
 * Describes one group member: a nested account with nickname and avatar, a user id, and a role
 * code.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class TodoGroupUser(
    var account: UserAccount,
    @SerializedName(value = "user_id")
    var userId: Int = 0,
    var role: Int
) {

    val isCreate: Boolean
        get() {
            return role == 1
        }
    val isManage: Boolean
        get() {
            return role == 2
        }
    val isMember: Boolean
        get() {
            return role == 3
        }

    data class UserAccount(var nickname: String = "", var avatar: String = "")
}
