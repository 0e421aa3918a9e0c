package com.welvovel.base.router

import com.welvovel.base.bean.UserResponseBean
import kotlinx.serialization.Serializable

/**
 * 基础路由
 */
@Serializable
sealed class ScreenRouter {
    /**
     * 设置首页路由，携带用户信息
     */
    @Serializable
    data class SettingHomeScreen(
        var userInfo: UserResponseBean? = null
    ) : ScreenRouter()

    /**
     * 首页示例路由
     */
    @Serializable
    data class HomeDemo(
        var num: Int = 1
    ) : ScreenRouter()
}
