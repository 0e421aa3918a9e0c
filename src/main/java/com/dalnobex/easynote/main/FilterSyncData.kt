/*
 * Splits server and local notes by uuid into shared, local-only and server-only sets, then pushes
 * the local-only notes through model.syncLocalToServer. Shared notes whose local update_time is
 * not newer and whose server copy has is_recycle 2 are deleted from noteDao. The result pairs the
 * uuids to fetch from the server with the pushed notes, the locally newer live notes and the
 * locally newer recycled notes.
 */
package com.dalnobex.easynote.main

import com.welvovel.base.bean.SyncNoteCompare
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.room.entity.NoteEntity

suspend fun filterSyncData(model: MainViewModel, syncAllNoContent: List<SyncNoteCompare>, localInfo: List<NoteEntity>): Pair<MutableList<String>, Triple<MutableList<NoteEntity>, MutableList<NoteEntity>, MutableList<NoteEntity>>> {
    //服务器的数据
    val serverMap = syncAllNoContent.associateBy { it.uuid }
    //本地的数据
    val localMap = localInfo.associateBy { it.uuid }

    //本地和服务器同时存在的数据
    val intersectList = localMap.keys.intersect(serverMap.keys).map {
        // Both lookups are non-null because the keys come from the intersection; for duplicate
        // uuids, associateBy keeps the last entry.
        Pair(localMap[it]!!, serverMap[it]!!)
    }

    //本地独有的数据
    val localOnlyList = localMap.keys.subtract(serverMap.keys).map {
        localMap[it]!!
    }

    //服务器独有的数据
    val serverOnlyList = serverMap.keys.subtract(localMap.keys).map {
        serverMap[it]!!
    }


    LogUtil.show(
        """
            交集数据：${intersectList.size}
            本地独有的数据：${localOnlyList.size}
            服务器独有的数据：${serverOnlyList.size}
        """.trimIndent()
    )

    //处理服务器独有和本地独有的数据,（服务器独有添加到本地，本地独有的走服务器添加）
    //本地独有走服务器添加
    val localAddList = model.syncLocalToServer(localOnlyList)

    //服务器独有的数据
    val serverOnlyUuids = serverOnlyList.filter {
        //删除的不再读取
        it.is_recycle != 2
    }.map {
        it.uuid
    }

    //下述步骤都是关于交集的数据
    //本地较新版本的数据
    val pairNewList =
        intersectList.partition { it.first.update_time > it.second.update_time }.first
    //旧和版本一样的数据
    val pairOldList =
        intersectList.partition { it.first.update_time > it.second.update_time }.second

    //两个版本如果一样，那么处理存在删除的问题，是否删除本地的
    val sameAndServerNewer = pairOldList.partition { it.first.update_time == it.second.update_time }

    //一样的版本中，处理服务器数据删除的问题（用本地删除）
    sameAndServerNewer.first.filter { it.second.is_recycle == 2 }.map { it.first }.toMutableList().apply {
        // With equal timestamps and the server copy recycled, the local row is deleted; for
        // example, both at 100 leads to a local delete, and the uuid is not fetched.
        model.noteDao.delete(this)
    }

    //服务器较新的版本中，处理服务器数据删除的问题
    val serverNewerByRecycle = sameAndServerNewer.second.partition { it.second.is_recycle != 2 }
    //服务器已删除的数据，本地也删除
    serverNewerByRecycle.second.map { it.first }.toMutableList().apply {
        model.noteDao.delete(this)
    }

    //处理完交集的数据之后，只有处理不一样的数据才需要返回
    val serverNewerList = serverNewerByRecycle.first.partition {
        //查看交集中版本不一样的数据，也就是服务器比较新
        it.first.update_time != it.second.update_time
    }.first

    // Only pairs where local update_time is less than the server's and the server copy is not
    // recycled are left; equal ones drop out because the two copies already match.
    val serverNewerUuids = serverNewerList.map {
        //需要添加到本地数据库的数据
        it.second.uuid
    }

    //服务器更加新版本的全部数据
    val uuIds = (serverOnlyUuids + serverNewerUuids).toMutableList()

    //本地较新且未删除的数据
    val localNewerList = pairNewList.filter { it.first.recycleStatus != 2 }.map {
        it.first
    }.toMutableList()

    //本地较新且已删除的数据
    val deleteList = pairNewList.filter { it.first.recycleStatus == 2 }.map {
        it.first
    }.toMutableList()


    // The first list holds the uuids to download; the triple holds the pushed local-only notes,
    // the newer live notes and the newer recycled notes.
    return Pair(
        uuIds,
        Triple(localAddList, localNewerList, deleteList)
    )
}
