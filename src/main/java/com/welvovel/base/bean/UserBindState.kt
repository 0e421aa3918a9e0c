package com.welvovel.base.bean

import kotlinx.serialization.Serializable

/**
 * 绑定状态接口bean
 */
@Serializable

data class UserBindState(
    /**
     * 用户id
     */
    var user_id: Int?,
    /**
     * 用户邮箱
     */
    var email: String?,
    /**
     * 用户名
     */
    var name: String?,
)
