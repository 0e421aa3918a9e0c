/*
 * Decides whether an ad may be shown for a placement id and records when page ads were last shown.
 * Each check method reads the logged-in user from SettingsStore and the server rule for the id
 * from ServerAdRepository. It then runs the same gates in order: initialised, logged in, not
 * vipType 2, past the new-user window, placement not switched off with status 2, and past the
 * cooldown since the timestamp kept in UserAdRepository. Both nested repositories persist one JSON
 * string each in their own DataStore and share one Gson instance.
 */
package com.welvovel.base.repository

import android.view.ViewGroup
import com.dylanc.datastore.DataStoreOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvovel.base.bean.AdSettingBean
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.util.LogUtil
import java.util.Calendar

object AdDataStoreRepository {
    /**
     * Public flag that must be set true elsewhere; while it is false every check method stops at
     * its first gate.
     */
    var isInit = false
    /**
     * Created on first use and shared by both nested repositories for all JSON reading and
     * writing.
     */
    private val mGson by lazy {
        Gson()
    }


    val adServerSetting = ServerAdRepository()
    val adUserSetting = UserAdRepository()

    /**
     * @adServerBean [AdSettingBean]
     * 检测广告策略  通用
     */
    suspend fun checkAd(uiId: Int, block: (Boolean) -> Unit) {
        // Both values are read before the init gate, so the DataStore is read even when the result
        // is false. newUserTime is in days and converted to seconds to match createTime, so the
        // default 7 gives 604800. closeTime is in minutes and converted to ms, so the default 60
        // gives 3600000. An id never recorded in UserAdRepository reads as 0, so the cooldown
        // difference is the whole epoch time and that gate passes. Every path invokes block
        // exactly once.
        val userInfo = SettingsStore.userInfo
        val adServerBean = adServerSetting.getAdBean(uiId)
        if (!isInit) {
            LogUtil.show("广告未初始化")
            block.invoke(false)
            return
        }
        if (userInfo == null) {
            LogUtil.show("未登录账户")
            block.invoke(false)
            return
        }
        // Only a vipType of 2 blocks; a null status list or null entries fall through to the next
        // gate.
        if (userInfo.vipStatus()?.any { it?.vipType == 2 } == true) {
            LogUtil.show("该用户是高级会员")
            block.invoke(false)
            return
        }
        // 获取当前时间（毫秒）
        val currentTime = System.currentTimeMillis()
        // 用户创建时间（秒）
        val createTimeSeconds = userInfo.createTime

        // 计算当前时间与用户创建时间之间的秒数
        val timeDiff = (currentTime/1000) - createTimeSeconds
        // 比较时间差是否小于新用户期限（默认 7 天）的秒数 新用户
        if (timeDiff < (adServerBean?.newUserTime ?: 7)*24*60*60) {
            LogUtil.show("该用户是新用户")
            block.invoke(false)
            return
        }
        if (adServerBean?.status == 2) {
            LogUtil.show("服务器已关闭:$uiId 这个位置的广告展示")
            block.invoke(false)
            return
        }
        if (System.currentTimeMillis() - adUserSetting.getAdBean(uiId) < (adServerBean?.closeTime ?: 60)*60000){
            LogUtil.show("距离上次关闭${uiId} 此处广告未超过了一小时")
            block.invoke(false)
            return
        }
        LogUtil.show("加载 $uiId 的广告")
        block.invoke(true)
    }
    /**
     * @adServerBean [AdSettingBean]
     * 检测插屏广告策略  通用
     */
    suspend fun checkSplashAd(uiId: Int, block: (Boolean) -> Unit) {
        // Same gates and order as checkAd; only the cooldown default differs, 5 minutes (300000
        // ms) when the rule or its closeTime is missing.
        val userInfo = SettingsStore.userInfo
        val adServerBean = adServerSetting.getAdBean(uiId)
        if (!isInit) {
            LogUtil.show("广告未初始化")
            block.invoke(false)
            return
        }
        if (userInfo == null) {
            LogUtil.show("未登录账户")
            block.invoke(false)
            return
        }
        if (userInfo.vipStatus()?.any { it?.vipType == 2 } == true) {
            LogUtil.show("该用户是高级会员")
            block.invoke(false)
            return
        }
        // 获取当前时间（毫秒）
        val currentTime = System.currentTimeMillis()
        // 用户创建时间（秒）
        val createTimeSeconds = userInfo.createTime

        // 计算当前时间与用户创建时间之间的秒数
        val timeDiff = (currentTime/1000) - createTimeSeconds
        // 比较时间差是否小于新用户期限（默认 7 天）的秒数 新用户
        if (timeDiff < (adServerBean?.newUserTime ?: 7)*24*60*60) {
            LogUtil.show("该用户是新用户")
            block.invoke(false)
            return
        }
        if (adServerBean?.status == 2) {
            LogUtil.show("服务器已关闭:$uiId 这个位置的广告展示")
            block.invoke(false)
            return
        }
        if (System.currentTimeMillis() - adUserSetting.getAdBean(uiId) < (adServerBean?.closeTime ?: 5)*60000){
            LogUtil.show("距离上次关闭${uiId} 此处广告未超过了五分钟")
            block.invoke(false)
            return
        }
        LogUtil.show("加载 $uiId 的广告")
        block.invoke(true)
    }
    /**
     * @adServerBean [AdSettingBean]
     * 检测banner广告策略  通用
     */
    suspend fun adBannerLoading(uiId: Int,view:ViewGroup? = null, block:  ()-> Unit) {
        // Same gates and 60-minute default as checkAd, but a failing gate hides the given view
        // instead of reporting false. On success the view is made visible before block runs, and a
        // null view leaves only the block call.
        val userInfo = SettingsStore.userInfo
        val adServerBean = adServerSetting.getAdBean(uiId)
        if (!isInit){
            LogUtil.show("广告未初始化")
            view?.gone()
            return
        }
        if (userInfo == null) {
            LogUtil.show("未登录账户")
            view?.gone()
            return
        }
        if (userInfo.vipStatus()?.any { it?.vipType == 2 } == true){
            LogUtil.show("该用户是高级会员")
            view?.gone()
            return
        }
        // 获取当前时间（毫秒）
        val currentTime = System.currentTimeMillis()
        // 用户创建时间（秒）
        val createTimeSeconds = userInfo.createTime

        // 计算当前时间与用户创建时间之间的秒数
        val timeDiff = (currentTime/1000) - createTimeSeconds
        // 比较时间差是否小于新用户期限（默认 7 天）的秒数 新用户
        if (timeDiff < (adServerBean?.newUserTime ?: 7)*24*60*60) {
            LogUtil.show("该用户是新用户")
            view?.gone()
            return
        }
        if (adServerBean?.status == 2){
            LogUtil.show("服务器已关闭:$uiId 这个位置的广告展示")
            view?.gone()
            return
        }
        if (System.currentTimeMillis() - adUserSetting.getAdBean(uiId) < (adServerBean?.closeTime ?: 60)*60000){
            LogUtil.show("距离上次关闭${uiId} 此处广告未超过了一小时")
            view?.gone()
            return
        }
        view?.visible()
        LogUtil.show("加载 $uiId 的广告")
        block.invoke()
    }
    /**
     * Zeroes the time fields of the current Calendar to get today's local midnight in ms, used as
     * the day key for page ads.
     */
    fun getStartOfDayInMillis(): Long {
        val calendar = Calendar.getInstance()

        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }
    /**
     * @adServerBean [AdSettingBean]
     * 检测页面广告策略  通用
     */
    suspend fun adPageLoading(uiId: Int, block:  ()-> Unit) {
        // Compares today's midnight, not the current time, with the stored value, and on success
        // stores today's midnight before running block. With the default 1440 minutes (86400000
        // ms), a stored value of yesterday's midnight gives exactly 86400000, which is not less,
        // so the ad shows and today is stored. A second call the same day gives 0 and stops.
        // Failing paths return without any callback.
        val userInfo = SettingsStore.userInfo
        val adServerBean = adServerSetting.getAdBean(uiId)
        LogUtil.show("adServerBean = ${(adServerBean?.closeTime ?: 4320) * 60000}")
        if (!isInit){
            LogUtil.show("广告未初始化")
            return
        }
        if (userInfo == null) {
            LogUtil.show("未登录账户")
            return
        }
        if (userInfo.vipStatus()?.any { it?.vipType == 2 } == true){
            LogUtil.show("该用户是高级会员")
            return
        }
        // 获取当前时间（毫秒）
        val currentTime = System.currentTimeMillis()
        // 用户创建时间（秒）
        val createTimeSeconds = userInfo.createTime

        // 计算当前时间与用户创建时间之间的秒数
        val timeDiff = (currentTime/1000) - createTimeSeconds
        // 比较时间差是否小于新用户期限（默认 7 天）的秒数 新用户
        if (timeDiff < (adServerBean?.newUserTime ?: 7)*24*60*60) {
            LogUtil.show("该用户是新用户")
            return
        }
        if (adServerBean?.status == 2){
            LogUtil.show("服务器已关闭:$uiId 这个位置的广告展示")
            return
        }
        // (adServerBean?.closeTime ?: 1440)*60000  默认 一天是多少时间（毫秒）
        // 结果表示 一天是否超过了屏蔽的时间 如果多了就展示广告
        // 结果表示 一天未超过屏蔽时间 则不展示广告
        if (getStartOfDayInMillis() - adUserSetting.getAdBean(uiId) < (adServerBean?.closeTime ?: 1440) * 60000){
            LogUtil.show("距离上次关闭${uiId} 此处广告未超过了一天")
            return
        }
        adUserSetting.setAdBean(uiId, getStartOfDayInMillis())
        LogUtil.show("加载 $uiId 的广告")
        block.invoke()
    }

    /**
     * Writes null to both stores, so every placement then uses the default limits and every
     * cooldown timestamp reads as 0.
     */
    suspend fun clearAll() {
        adServerSetting.clearAdServerInfo()
        adUserSetting.clearAdUserInfo()
    }


    /**
     * Keeps the server's placement rules as one JSON array under the "adServer" DataStore, looked
     * up by advId.
     */
    class ServerAdRepository : DataStoreOwner("adServer") {
        // 创建复杂类型的DataStorePreference
        val adServer by stringPreference(null)

        /**
         * Replaces the whole stored list; nothing is merged with earlier entries.
         */
        suspend fun saveListAdBean(listAdBean: List<AdSettingBean>) {
            val adBeanListString = mGson.toJson(listAdBean)
            adServer.set(adBeanListString)
            LogUtil.show("adServer=${adServer.getOrDefault()}")
        }

        /**
         * Returns null when nothing is stored, the string is empty, or parsing throws, so callers
         * cannot tell these cases apart.
         */
        suspend fun getListAdBean(): List<AdSettingBean>? = adServer.get()?.takeIf { it.isNotEmpty() }?.run {
            runCatching {
                val listType = object : TypeToken<List<AdSettingBean>>() {}.type
                mGson.fromJson<List<AdSettingBean>>(this, listType)
            }.getOrNull()
        }

        /**
         * Parses the whole list on each call. With duplicate advId values the first match wins,
         * and the result is null when none match or the list is unavailable.
         */
        suspend fun getAdBean(id: Int): AdSettingBean? {
            return getListAdBean()?.find { it.advId == id }
        }
        /**
         * Builds a bean in memory only; it is not saved.
         */
        fun newAdBean(id: Int, adSource: Int): AdSettingBean {
            return AdSettingBean(id, adSource = adSource)
        }

        suspend fun clearAdServerInfo() {
            adServer.set(null)
        }
    }
    /**
     * Keeps, per placement id, a millisecond timestamp in one JSON object under the "adUser"
     * DataStore.
     */
    class UserAdRepository : DataStoreOwner("adUser") {
        val adUser by stringPreference(null)

        /**
         * Returns an empty mutable map when nothing is stored or parsing fails. Gson writes the
         * Int keys as JSON strings and turns them back into Int through the type token.
         */
        suspend fun getMapAdBean(): MutableMap<Int, Long> {
            return adUser.get()?.takeIf { it.isNotEmpty() }?.run {
                try {
                    mGson.fromJson<MutableMap<Int, Long>>(this, object : TypeToken<Map<Int, Long>>() {}.type)
                } catch (e: Throwable) {
                    null
                }
            } ?: mutableMapOf()
        }

        /**
         * Returns 0 for an unknown id, which lets every cooldown comparison in the outer object
         * pass.
         */
        suspend fun getAdBean(id: Int): Long {
            val map = getMapAdBean()
            return map[id] ?: 0L
        }

        /**
         * Reads the whole map, replaces one entry and writes the full map back, then reads it
         * again only to log the stored value.
         */
        suspend fun setAdBean(id: Int, time: Long) {
            LogUtil.show("设置id$id")
            val map = getMapAdBean()
            map[id] = time
            LogUtil.show("map[id]=${map[id]}")
            adUser.set(mGson.toJson(map))
            LogUtil.show("读取测试：${getAdBean(id)}")
        }

        /**
         * Writing null drops every timestamp at once.
         */
        suspend fun clearAdUserInfo() {
            adUser.set(null)
        }
    }

}
