/*
 * Keeps one mini-game visibility flag in a DataStore file: the suspend setter writes and logs it,
 * and getState exposes it as LiveData.
 */
package com.welvovel.base.repository

import androidx.lifecycle.LiveData
import com.dylanc.datastore.DataStoreOwner
import com.dylanc.datastore.DataStorePreference
import com.welvovel.base.util.LogUtil

/**
 * 小游戏数据存储单例对象，仅需传入DataStore文件名
 */
object MiniGameDataStoreRepository : DataStoreOwner("MiniGameDataStore") {

    /** 是否显示小游戏 */
    private val isShow: DataStorePreference<Boolean> by booleanPreference(null)

    /** 记录小游戏是否显示，做异步处理 */
    suspend fun setIsShow(state: Boolean) {
        isShow.set(state)
        // Logs the value read back after the write completes.
        LogUtil.show("小游戏是否显示:${isShow.get()}")
    }

    fun getState(): LiveData<Boolean> = isShow.asLiveData()
}
