/*
 * Compares server and local sync records by id and returns the ids to pull from the server and the
 * ids to push to it.
 */
package com.dalnobex.easynote.main.home.urlCollect

import com.welvovel.base.bean.SyncCompare

/**
 * 获取需要同步的数据
 */
fun getFilterSyncData(
    serverInfo: List<SyncCompare>,
    localInfo: List<SyncCompare>,
): Pair<List<Int>, List<Int>> {
    // If an id repeats, the last entry wins.
    val server = serverInfo.associateBy { it.id }
    val local = localInfo.associateBy { it.id }
    // 获取到两边数据都存在的，但是数据发生了更新的id
    val update = local.keys.intersect(server.keys).filter { local[it]!!.updateTime != server[it]!!.updateTime }
    // 获取到服务器不存在，本地存在的id
    val local2server = (local.keys - server.keys).toList()
    //获取到服务器存在，本地不存在的id，
    val server2local = (server.keys - local.keys).toList()
    // For example, server {1,2} and local {2,3} with id 2's update time changed gives ([1,2],[3]).
    return Pair(server2local + update, local2server)
}
