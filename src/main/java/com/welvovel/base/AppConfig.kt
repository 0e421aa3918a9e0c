/*
 * Central holder for app-wide constants and session state: agreement page URLs built from
 * ApiService.BASE_URL, region-dependent date patterns, and token, user id and launch/dialog flags
 * that read and write through SettingsStore. The region flag set by setAbroad only affects the
 * patterns at their first read, so it must be set before either one is used.
 */
package com.welvovel.base

import com.welvovel.base.api.ApiService
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.util.LogUtil
import java.util.UUID

object AppConfig {
    private var isAbroad = false

    val DEFAULT_VERIFY_SECONDS = 30

    /**
     * Lazy, so BASE_URL is read on first access; the agreement pages differ only by the id query
     * value.
     */
    val PRIVATE: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=1" }
    val SERVICE: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=2" }
    val THIRD: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=8" }
    val DELETE_ACCOUNT: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=3" }
    val DEAL_PROTOCOL: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=4" }
    val CONTINUE_PAY_PROTOCOL: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=5" }
    val VIP_INTRO: String by lazy { "${ApiService.BASE_URL}" + "agreement/h5?id=6" }
    val WEB = "https://portal.example"

    /**
     * Chosen once on first access: the abroad pattern puts the month first with slashes, the other
     * puts the year first with dashes.
     */
    val TIME_FORMAT: String by lazy {
        if (isAbroad) {
            LogUtil.show("BaseApp.isAbroad=${isAbroad}")
            "MM/dd/yyyy HH:mm:ss"
        } else {
            LogUtil.show("BaseApp.isAbroad=${isAbroad}")
            "yyyy-MM-dd HH:mm:ss"
        }
    }
    val DATE_FORMAT by lazy {
        if (isAbroad) "MM/dd/yyyy"
        else "yyyy-MM-dd"
    }
    val YEAR_FORMAT = "yyyy"

    val WX_APPID = "YOUR_WX_APPID"

    //获取区域配置
    fun isAbroad(): Boolean {
        return isAbroad
    }

    //设置区域配置
    fun setAbroad(isAbroad:Boolean) {

        this.isAbroad = isAbroad
    }

    /**
     * 获取token
     *
     * @return
     */
    val token: String get() {
        return SettingsStore.token
    }

    val firstDialogOpen: Boolean get() {
        return SettingsStore.firstOpen
    }

    fun setDialogOpen() {
        SettingsStore.firstOpen = false
    }

    val userId: String get() {
        return SettingsStore.userid
    }

    /**
     * 是否登录
     *
     * @return
     */
    val isLogin: Boolean get() {
        return token.isNotEmpty()
    }

    /**
     * 退出登录
     */
    fun logOut() {
        // Only the token is cleared, which is enough to turn isLogin false; userId and the other
        // flags stay stored.
        SettingsStore.apply {
            token = ""
        }
    }

    fun createUUID(): String {
        // A random UUID string is 36 characters with 4 dashes, so this returns 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * 初始化信息
     */
    fun initInfo() {
    }

    /**
     * Both the getter and the setter go straight to SettingsStore.firstLaunch, so nothing is
     * cached here.
     */
    var launch: Boolean get() {
        return SettingsStore.firstLaunch
    }

    set(isFirst) {
        SettingsStore.firstLaunch = isFirst
    }
}
