/*
 * Groups two avatar URL strings, named in snake_case and without serialization annotations.
 */
package com.welvovel.base.bean

data class UserAvatarResponseBean (
    /**
     * 保存用的地址
     */
    var save_url:String,
    /**
     * 完整的地址(用于预览头像)
     */
    var preview_url:String,
)
