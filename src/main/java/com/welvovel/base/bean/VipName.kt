/*
 * Gson reads JSON key "ftitle" into fTitle; title maps by name.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName

data class VipName(
    @SerializedName("ftitle") var fTitle: String,
     var title: String
)
