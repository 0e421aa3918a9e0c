/*
 * Holds an id and title; Gson JSON keys equal the property names.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class TodoCate(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String
)
