/*
 * Keeps a local store of favorites folders and their URLs in step with a server, and gives the UI
 * the folder list. syncUrlInfo runs two passes in order, folders first and then URLs. Each pass
 * reads the local table once. If the table is empty, it pages every server row and inserts only
 * rows whose state is 1. Otherwise it pages the changed rows, splits them into additions and
 * deletions against local data, deletes first and then pushes the additions. The add, edit and
 * delete actions each launch a coroutine that passes this view model to extension functions.
 */
package com.dalnobex.easynote.main.home.urlCollect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvovel.base.BaseApp
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.FavoritesEntity
import com.dalnobex.easynote.room.entity.UrlEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class UrlCollectViewModel : BaseViewModel() {

    /**
     * Holds the job started by initViewData.
     */
    private var flowFavoritesJob: Job? = null

    val favoritesDao by lazy { DatabaseManager.db.favoritesInfoDao() }
    val urlDao by lazy { DatabaseManager.db.urlInfoDao() }

    //同步结束
    val syncEnd = MutableLiveData<Boolean>()


    private val exceptionHandler = UrlCollectExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Starts as an empty list, so collectors see an empty list before any data arrives.
     */
    val _flowFavoritesList = MutableStateFlow<List<FavoritesEntity>>(mutableListOf())
    /**
     * Read-only view of the same state flow for observers.
     */
    val flowFavoritesList: Flow<List<FavoritesEntity>> get() = _flowFavoritesList

    /**
     * Runs collectFavoritesFlow on the IO dispatcher and awaits it inside viewModelScope, so the
     * work ends when the view model is cleared.
     */
    fun initViewData() {
        flowFavoritesJob = viewModelScope.launch {
            val favorites = async(Dispatchers.IO) {
                collectFavoritesFlow()
            }
            favorites.await()
        }
    }

    /**
     * Set to true before the coroutine is launched, so a second call that arrives before the sync
     * starts still sees a sync in progress. It is cleared only when the URL pass ends or the error
     * callback runs.
     */
    var syncSystem = false

    /***
     * 系统同步
     */
    fun syncUrlInfo(isShow: Boolean = true) {
        // An overlapping call returns at once. It shows the toast only when isShow is true, so
        // silent callers can pass false.
        if (syncSystem) {
            if (isShow) {
                Toaster.show(R.string.sync_data)
            }
            return
        }
        syncSystem = true
        // Any failure in either pass skips the remaining steps. The error callback then clears
        // syncSystem and still sets syncEnd to true, so observers always get the end signal.
        launch(block = {
            LogUtil.show("收藏夹同步流程开始----------->")
            val favoritesDbData =
                favoritesDao.syncFindAllAsCompare().first()//第一步，查询本地收藏夹，是空的就是去请求服务器同步数据 不是空的就是进行对比
            if (favoritesDbData.isNotEmpty()) {
                LogUtil.show("本地有收藏夹数据拉取服务器收藏夹数据进行对比 start")
                //第二步，有本地数据的时候走对比逻辑 先拉取所有的更改后的数据
                val favoritesServiceData = syncGetPageAll(50) { pageNum, pageSize ->
                    favoritesSyncComparePage(pageNum, pageSize)
                }

                //第三步去收到数据进行对比
                val (add, delete) = getFilterSyncData(
                    favoritesServiceData,
                    favoritesDbData
                )

                LogUtil.show("本地有收藏夹数据拉取服务器收藏夹数据进行对比 end")
                LogUtil.show("任务列表-->add:${add.size},delete:${delete.size}")
                LogUtil.show("add:$add")
                //第五步，先删除服务器没有的数据
                favoritesDao.deleteForIds(delete)
                //第六步，再处理需要删除新增的数据
                val error = Ref.ObjectRef<Int?>()//同步数据抓包那个信息
                if (add.isNotEmpty()) {
                    // join holds the URL pass until the folder additions finish, so URLs are not
                    // synced ahead of their folders.
                    val syncJob = launch {
                        //批量同步 20条一批
                        syncAddFavorites(add, error)
                    }
                    // Waits for the chunks; the first failing one ends them and sets the toast below.
                    syncJob.join()
                }
                // Shows a toast only if a resource id was stored.
                error.element?.let { Toaster.show(it) }
            } else {
                //本地没有数据，走循环拉取服务器数据
                LogUtil.show("本地没有收藏夹数据，循环拉取服务器收藏夹数据 start")
                // The full download uses pages of 20 rows, while the compare download uses pages
                // of 50.
                val favoritesServiceData = syncGetPageAll(20) { pageNum, pageSize ->
                    favoritesSyncPage(pageNum, pageSize)
                }
                // Only rows with state 1 are kept. For example, a page of 20 rows with 3 rows in
                // any other state inserts 17. The state value is not copied into FavoritesEntity.
                val favoritesEntities = favoritesServiceData.filter { it.state == 1 }.map {
                    FavoritesEntity(
                        it.id,
                        it.userId,
                        it.title,
                        updateTime = it.updateTime,
                        createTime = it.createTime
                    )
                }
                favoritesDao.insertAll(favoritesEntities)
                LogUtil.show("本地没有收藏夹数据直接插入服务器收藏夹数据 end")
            }
            LogUtil.show("收藏夹同步流程结束----------->")

            LogUtil.show("网址同步流程开始----------->")
            val urlDbData =
                urlDao.syncFindAllAsCompare().first()//第一步，查询本地网址，是空的就是去请求服务器同步数据 不是空的就是进行对比
            LogUtil.show("本地网址数据:$urlDbData")
            if (urlDbData.isNotEmpty()) {
                LogUtil.show("本地有网址数据拉取服务器网址数据进行对比 start")
                //第二步，有本地数据的时候走对比逻辑 先拉取所有的更改后的数据
                val urlServiceData = syncGetPageAll(50) { pageNum, pageSize ->
                    urlSyncComparePage(pageNum, pageSize)
                }

                //第三步去收到数据进行对比
                val (add, delete) = getFilterSyncData(
                    urlServiceData,
                    urlDbData
                )

                LogUtil.show("本地有网址数据拉取服务器网址数据进行对比 end")
                LogUtil.show("任务列表-->add:${add.size},delete:${delete.size}")
                LogUtil.show("add:$add")
                //第五步，先删除服务器没有的数据
                urlDao.deleteForIds(delete)
                //第六步，再处理需要删除新增的数据
                val error = Ref.ObjectRef<Int?>()//同步数据抓包那个信息
                if (add.isNotEmpty()) {
                    val syncJob = launch {
                        //批量同步 20条一批
                        syncAddUrls(add, error)
                    }
                    syncJob.join()
                }
                // Like the folder pass, this reports at most one stored error, after every
                // addition has finished.
                error.element?.let { Toaster.show(it) }
                LogUtil.show("网址同步流程结束----------->")
                // The flag is reset and the end signal sent only here and at the end of the other
                // URL branch. The folder pass alone never signals completion.
                syncSystem = false
                syncEnd.value = true
            } else {
                //本地没有数据，走循环拉取服务器数据
                LogUtil.show("本地没有网址数据，循环拉取服务器收藏夹数据 start")
                val urlServiceData = syncGetPageAll(20) { pageNum, pageSize ->
                    urlSyncPage(pageNum, pageSize)
                }
                // Unlike folders, URL entities keep the state field from the server row.
                val urlEntities = urlServiceData.filter { it.state == 1 }
                    .map {
                        UrlEntity(
                            it.id,
                            it.userId,
                            it.favoriteId,
                            it.title,
                            it.urlContent,
                            it.state,
                            it.updateTime,
                            it.createTime
                        )
                    }
                LogUtil.show("需要插入的网址数据1:$urlEntities")
                urlDao.insertAll(urlEntities)
                LogUtil.show("本地没有网址数据直接插入服务器网址数据 end")
                LogUtil.show("网址同步流程结束----------->")
                syncSystem = false
                syncEnd.value = true
            }
        }, error = {
            LogUtil.show("捕获了")
            it.printStackTrace()
            syncSystem = false
            syncEnd.value = true
        }, handler = exceptionHandler)
    }

    /***
     * 循环处理数据集合进行接口请求
     */
    suspend fun <T, R> processApiChunks(
        dataList: List<T>,
        chunkSize: Int = 20,
        delayTime: Long = 500,
        apiCall: suspend (List<T>) -> R
    ) {
        // The list is split into fixed-size chunks. For example, 45 items with the defaults give
        // chunks of 20, 20 and 5, so apiCall runs three times with a 500 ms delay after each, the
        // last one included. The result of apiCall is discarded.
        dataList.chunked(chunkSize).forEach { chunk ->
            // 执行API接口调用并等待结果(处理自己想要处理的业务)
            apiCall(chunk)
            delay(delayTime)
        }
    }



    /***
     * 一键添加网址
     */
    fun oneAddUrl(name:String,url:String) {
        // The URL is added only after the folder callback supplies the new folder id.
        addFavorites(BaseApp.getString(R.string.favorites_default)) {
            addUrl(it, name, url)
        }
    }

    /**
     * black is optional and, when given, receives an Int from the extension function.
     */
    fun addFavorites(name: String, black: ((Int) -> Unit)? = null) {
        launch(block = {
            name.addFavorites(this@UrlCollectViewModel, black)
        })
    }


    fun editFavorites(id: Int, name: String) {
        launch(block = {
            id.editFavorites(name, this@UrlCollectViewModel)
        })
    }

    /**
     * Unlike addFavorites, the callback is required here.
     */
    fun deleteFavorites(id: Int, black: (Int) -> Unit) {
        launch(block = {
            id.deleteFavorites(this@UrlCollectViewModel, black)
        })
    }



    fun addUrl(favoriteId: Int, name: String, url: String) {
        // The inner call takes four arguments, so it resolves to a different addUrl and not back
        // to this three-argument member.
        launch(block = {
            addUrl(favoriteId, name, url, this@UrlCollectViewModel)
        })
    }

    fun editUrl(id: Int, name: String, url: String) {
        launch(block = {
            id.editUrl(name, url, this@UrlCollectViewModel)
        })
    }

    fun deleteUrl(id: Int) {
        launch(block = {
            id.deleteUrl(this@UrlCollectViewModel)
        })
    }

}
