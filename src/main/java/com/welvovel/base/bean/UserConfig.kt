/*
 * Groups user settings: recycleNum defaults to zero, while userType and userVip must be passed.
 */
package com.welvovel.base.bean

data class UserConfig(
    var recycleNum: Int = 0,
    var userType: Int,
    var userVip: List<UserVip>,
)
