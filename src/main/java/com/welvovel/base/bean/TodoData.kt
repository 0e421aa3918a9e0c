/*
 * Models one to-do item as Gson reads it from JSON. Each SerializedName maps a backend key onto a
 * Kotlin property. isCreate checks the item's owner against the stored current user.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName
import com.welvovel.base.store.SettingsStore

data class TodoData(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("user_nick")
    var userName: String,
    @SerializedName("user_avatar") var userAvatar: String,
    @SerializedName("daiban_id") val todoGroupId: Int,
    var progress: Int = 1,
    @SerializedName("is_hot") var isShowTag: Int,
    val status: Int,
    @SerializedName("cont") var text: String = "",
    @SerializedName("update_time") var updateTime: String = "",
    @SerializedName("create_time") var createTime: String = "",
    @SerializedName("prog_id") var completerId: Int,
    @SerializedName("prog_nick") var completedName: String = "",
    @SerializedName("prog_avatar")
    var completedAvatar: String = "",
    var itemText: CharSequence? = null,

    ) {
    /**
     * This is recomputed on every read, so it follows later changes to SettingsStore.userid, and
     * it is true only when userId equals that value.
     */
    val isCreate: Boolean
        get() = userId == SettingsStore.userid.toInt()
}
