/*
 * Holds the note list and tag streams for the main screen, runs a two-way sync between the local
 * Room note table and the server, groups notes into date sections, and forwards charge, user,
 * export and ad actions to the API. A sync starts in syncNoteInfo, guarded by the syncSystem flag.
 * An empty local table simply downloads every server note. Otherwise a content-less server list is
 * diffed against local rows by filterSyncData, then download, add, update and delete jobs run one
 * after another. Several entry points delegate to helpers that receive this ViewModel and write
 * back into its LiveData fields.
 */
package com.dalnobex.easynote.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvovel.base.api.PageResult
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.api.apiData
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.bean.SyncNoteCompare
import com.welvovel.base.bean.SyncNoteInfo
import com.welvovel.base.bean.UserResponseBean
import com.welvovel.base.ext.formatDay
import com.welvovel.base.ext.formatYear
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.home.charge.ChargeAdapter
import com.dalnobex.easynote.main.home.note.HomeNoteInfo
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.dao.NoteInfoDao
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MainViewModel : BaseViewModel() {
    var adapter: ChargeAdapter? = null
    val flowListNote: Flow<List<HomeNoteInfo>?>
        get() = _flowListNote
    val flowListTag: Flow<List<String>>
        get() = _flowListTag
    /**
     * Starts as an empty list rather than null, so collectors see an empty state before the first
     * load.
     */
    internal val _flowListNote = MutableStateFlow<List<HomeNoteInfo>?>(arrayListOf())
    internal val _flowListTag = MutableStateFlow<List<String>>(arrayListOf())
    /**
     * Kept so a new initListNoteData call can cancel the previous load before starting another.
     */
    private var flowListNoteJob: Job? = null


    val noteDao: NoteInfoDao by lazy { DatabaseManager.db.noteInfoDao() }
    val noteList = MutableLiveData<List<HomeNoteInfo>>()//当前列表数据信息
    val chargeList = MutableLiveData<List<ChargeBean>>()
    val apiData = MutableLiveData<PageResult<ChargeBean>>() //减免记录
    val userinfo = MutableLiveData<UserResponseBean>() //个人信息
    val exportNotes = MutableLiveData<Boolean>() //导出笔记
    val syncEnd = MutableLiveData<Boolean>() //同步结束
    val exportNum = MutableLiveData<Int>() // 导出次数
    val exportAdNum = MutableLiveData<Int>() // 广告导出次数
    /**
     * Set before a sync starts and cleared on every exit path, including both error handlers, so a
     * second sync request is refused while one runs.
     */
    internal var syncSystem = false //是否正在同步数据
    /**
     * Written only after a full diff sync; the first-download path leaves it unchanged.
     */
    var syncSystemTime = 0L //上次同步数据结束的时间戳(毫秒)
    var searchText = ""
    /**
     * Captured once when the ViewModel is created, so the date buckets below do not move while the
     * ViewModel lives.
     */
    val timemiles = System.currentTimeMillis()
    val todaymiles = timemiles.formatDay()//今天
    /**
     * One day is 24*60*60*1000 = 86,400,000 ms, which fits in Int.
     */
    val yesterdaymiles = (timemiles - (24 * 60 * 60 * 1000)).formatDay()//昨天
    /**
     * Seven days is 604,800,000 ms, still within Int range.
     */
    val sevenmiles = (timemiles - (7 * 24 * 60 * 60 * 1000)).formatDay()//7天前
    /**
     * Thirty days is 2,592,000,000 ms, which exceeds Int.MAX_VALUE (2,147,483,647), so the Long
     * literal keeps the product from overflowing.
     */
    val monthmiles = (timemiles - (30 * 24 * 60 * 60 * 1000L)).formatDay()//30天前
    /**
     * Uses postValue because the handler may run off the main thread, unlike the setValue calls
     * inside the sync body.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        syncSystem = false
        syncEnd.postValue(true)
    }
    var chargePage = 1

    /**
     * The previous job is cancelled first, so rapid tag changes leave only the latest load
     * running. Tags and notes load in parallel on IO, and the job finishes only when both are
     * done.
     */
    fun initListNoteData(tage: String? = null) {
        flowListNoteJob?.cancel()
        flowListNoteJob = viewModelScope.launch {
            val tags = async(Dispatchers.IO) {
                observeTags()
            }
            val notes = async(Dispatchers.IO) {
                initListNotes(tage)
            }
            tags.await()
            notes.await()
        }
    }

    fun syncNoteInfo(isShow: Boolean = true) {
        if (syncSystem) {
            if (isShow) {
                Toaster.show(R.string.sync_data)
            }
            return
        }
        syncSystem = true
        // The second lambda is the error path: it clears the busy flag and signals syncEnd so the
        // refresh animation can stop.
        launch({
            val localInfo = noteDao.syncFindAll().first()
            // With no local rows there is nothing to diff, so all server notes are fetched in
            // pages of 20 and inserted directly.
            if (localInfo.isEmpty()) {
                val serverInfo = syncGetPageAll(20, ::syncAllInfo).filter {
                    it.is_recycle != 2//不下载系统删除的
                }.map {
                    it.asNoteEntity()
                }
                noteDao.insertAll(serverInfo)
                syncSystem = false
                syncEnd.value = true
                return@launch
            }
            //作为计算flag的云端数据（不含内容）
            val serverInfo = syncGetPageAll(50, ::syncAllNoContent)
            LogUtil.show("本地数据共${localInfo.size}，远程数据有:$${serverInfo.size}条")
            LogUtil.show("本地数据空内容：${localInfo.filter { it.content.isEmpty() }.map { it.uuid }}")
            // getList holds server notes to download locally; the triple holds notes to add,
            // update and delete on the server.
            val (getList, triple) = getFilterSyncData(serverInfo, localInfo)
            val (add, update, delete) = triple
            // Each stage receives the current toast resource and returns it, possibly replaced, so
            // only the last stage's choice is shown once at the end.
            var toastShow: Int? = null
            LogUtil.show("任务列表-->add:${add.size},update:${update.size},delete:${delete.size},getList=${getList.size}")
            LogUtil.show("add=${add}")
            LogUtil.show("update=${update}")
            LogUtil.show("delete=${delete}")
            LogUtil.show("getList=${getList}")
            if (getList.isNotEmpty()) {
                // Launching and then joining keeps the stages strictly in order: download, add,
                // update, delete. Each child finishes before the next stage starts.
                launch {
                    toastShow = syncGetListJob(getList, toastShow)
                }.join()
            }
            LogUtil.show("流程结束:getList插入数据")
            if (add.isNotEmpty()) {
                launch {
                    toastShow = syncAddJob(add, toastShow)
                }.join()
            }
            LogUtil.show("流程结束:add")
            if (update.isNotEmpty()) {
                launch {
                    toastShow = syncUpdateJob(update, toastShow)
                }.join()
            }
            LogUtil.show("流程结束:update")

            if (delete.isNotEmpty()) {
                launch { toastShow = syncDeleteJob(delete, toastShow) }.join()
            }
            LogUtil.show("流程结束:delete")
            syncSystemTime = System.currentTimeMillis()
            toastShow?.let { Toaster.show(it) }
            syncSystem = false
            syncEnd.value = true
        }, {
            //关闭刷新动画
            LogUtil.show("捕获了")
            it.printStackTrace()
            syncSystem = false
            syncEnd.value = true
        }, handler = exceptionHandler)
    }

    internal fun SyncNoteInfo.asNoteEntity(): NoteEntity =
        NoteEntity(uuid, content, create_time, update_time, recycle_time, is_recycle, tags = tags)

    /** 处理同步后批量逻辑方法 */
    internal suspend fun <T> processApiChunks(
        list: List<T>,
        pageSize: Int = 20,
        delayTime: Long = 500L,
        onSuccess: (suspend (List<T>) -> Unit)? = null,
        apiCall: suspend (body: RequestBody) -> Unit
    ) {
        val chunks = list.chunked(pageSize)
        chunks.forEach { chunk ->
            apiCall(
                mGson.toJson(chunk).toRequestBody("application/json".toMediaTypeOrNull())
            )
            // This runs only after that chunk's request returns. If apiCall throws, this chunk's
            // onSuccess and every later chunk are skipped.
            onSuccess?.invoke(chunk)
            delay(delayTime)
        }
    }

    /** 获取过滤后的同步数据
     * @return (第一个集合存放本地要添加的数据群组,
     * 第二个集合为待添加列表，待更新列表，待删列表)
     */
    private suspend fun getFilterSyncData(list: List<SyncNoteCompare>, localInfo: List<NoteEntity>) = withContext(Dispatchers.Default) {
        filterSyncData(this@MainViewModel, list, localInfo)
    }

    /** 本地独有数据
     * @param listBean 待校验的list
     * @return 返回需要上传的数据（内容丢失或者已进入系统回收站的数据会从本地删除）
     *               */
    internal suspend fun syncLocalToServer(listBean: List<NoteEntity>): MutableList<NoteEntity> {
        val deleteList = mutableListOf<NoteEntity>()
        val updateList = mutableListOf<NoteEntity>()
        listBean.forEach {
            if (it.content.isEmpty() || it.recycleStatus == 2) {//内容为空或已进入系统回收站时，删除
                deleteList.add(it)
            } else {//本地独有的则保存
                updateList.add(it)
            }
        }
        noteDao.delete(deleteList)
        return updateList
    }


    /** 重组为日期展示的笔记格式分类
     *               */
    internal fun rebuildNotesByDate(list: List<NoteEntity>): MutableList<HomeNoteInfo> {
        val temp = arrayListOf<HomeNoteInfo>()
        list.forEach {
            if (it.update_time.formatDay() >= todaymiles) {
                // getTypeList returns a new empty list when no section of this type exists yet.
                // That list is wrapped in a new section before the note is added, so the section
                // and the local variable share one list.
                val question = getTypeList(0, temp)
                if (question.isEmpty()) {
                    temp.add(HomeNoteInfo(0, "", question))
                }
                question.add(it)
            } else if (it.update_time.formatDay() >= yesterdaymiles) {
                val question = getTypeList(1, temp)
                if (question.isEmpty()) {
                    temp.add(HomeNoteInfo(1, "", question))
                }
                question.add(it)
            } else if (it.update_time.formatDay() >= sevenmiles) {
                val question = getTypeList(2, temp)
                if (question.isEmpty()) {
                    temp.add(HomeNoteInfo(2, "", question))
                }
                question.add(it)
            } else if (it.update_time.formatDay() >= monthmiles) {
                val question = getTypeList(3, temp)
                if (question.isEmpty()) {
                    temp.add(HomeNoteInfo(3, "", question))
                }
                question.add(it)
            } else {
                if (temp.isEmpty()) {
                    val title = it.update_time.formatYear()
                    val tempQuest = arrayListOf<NoteEntity>()
                    tempQuest.add(it)
                    temp.add(HomeNoteInfo(4, title, tempQuest))
                } else {
                    val lastNoteMonth = temp[temp.lastIndex]
                    // Only the last section is checked, so a note joins an existing year section
                    // only when it directly follows notes with the same title. A section of types
                    // 0 to 3 has an empty title and never matches.
                    if (lastNoteMonth.title == it.update_time.formatYear()) {
                        lastNoteMonth.list.add(it)
                    } else {
                        val title = it.update_time.formatYear()
                        val tempQuest = arrayListOf<NoteEntity>()
                        tempQuest.add(it)
                        temp.add(HomeNoteInfo(4, title, tempQuest))
                    }
                }
            }
        }

        return temp
    }

    /**
     * Linear search returning the first section of the given type, or a fresh unattached list when
     * none matches.
     */
    private fun getTypeList(type: Int, list: MutableList<HomeNoteInfo>): MutableList<NoteEntity> {
        var question: MutableList<NoteEntity> = arrayListOf()
        for (info in list) {
            if (info.type == type) {
                question = info.list
                break
            }
        }
        return question
    }

    fun delete(entity: NoteEntity) {
        //本地放入回收站
        //远端放入回收站
        val currentTimeMillis = System.currentTimeMillis()
        // A soft delete: recycleStatus 1 marks the note as recycled, and update_time and
        // recycle_time share one timestamp so both sides record the same change time.
        val recycledEntity = entity.copy(update_time = currentTimeMillis, recycle_time = currentTimeMillis, recycleStatus = 1)
        deleteLocal(recycledEntity)
        deleteRemote(recycledEntity)

    }

    fun createRemote(entity: NoteEntity) {
        launch({
            RetrofitClient.apiService.addNote(mGson.toJson(entity).toRequestBody("application/json".toMediaTypeOrNull())).apiData()
        })
    }

    fun updateRemote(entity: NoteEntity) {
        launch({
            RetrofitClient.apiService.updateNote(mGson.toJson(entity).toRequestBody("application/json".toMediaTypeOrNull())).apiData()
        })
    }

    fun deleteRemote(entity: NoteEntity) {
        launch({
            // Sends the recycled entity through the same updateNote call that updateRemote uses,
            // so the server receives the changed recycle fields.
            RetrofitClient.apiService.updateNote(mGson.toJson(entity).toRequestBody("application/json".toMediaTypeOrNull())).apiData()
        })
    }

    fun deleteLocal(entity: NoteEntity) {
        // Writes the recycled entity back with an update, so the row stays in the table.
        noteDao.update(entity)
    }

    fun getUserInfo() {
        launch({
            val data = RetrofitClient.apiService.userInfo().apiData()
            SettingsStore.userInfo = data
            userinfo.value = data

        })
    }

    fun getUserInfo2() {
        launch({
            val data = RetrofitClient.apiService.userInfo2().apiData()
            SettingsStore.userInfo = data
            userinfo.value = data
        })
    }

    fun exportNote() {
        launch({
            // exportNotes works as a busy indicator. It is set before the request and cleared
            // after success or failure.
            exportNotes.value = true
            val result = RetrofitClient.apiService.setDownNum()
            withContext(Dispatchers.Main) {
                exportNoteResult(result)
            }

            exportNotes.value = false
        }, {
            exportNotes.value = false
        })
    }

    fun getChargeList(isAdd: Boolean = false, error: (() -> Unit)? = null) {
        launch({
            // Paging state such as chargePage and the adapter are read and written through this
            // ViewModel by the helper.
            chargeListAction(this@MainViewModel, isAdd)
        }, {
            chargeListError(it, error)
        })
    }

    fun deleteCharge(bean: ChargeBean) {
        launch({
            deleteChargeAction(bean, this@MainViewModel)
        })
    }

    fun confirmCharge(bean: ChargeBean) {
        launch({
            confirmChargeAction(bean, this@MainViewModel)
        })
    }

    fun getUserConfig() {
        launch({
            getUserConfigAction()
        })
    }

    fun setAutoEmail(isOpen: Int) {
        launch({
            setAutoEmailAction(isOpen)
        })
    }

    fun getDownNum() {
        launch({
            exportNum.value = RetrofitClient.apiService.getExportNum().apiData().result
            if (!isAbroad()) {
                // The ad export count is fetched only when isAbroad() is false and is read from
                // the response's "count" key.
                exportAdNum.value = RetrofitClient.apiService.getAdLogNumber().apiData()["count"]
            }
        })
    }

    fun getAdSetting() {
        launch({
            getAdSettingAction()
        })
    }

    fun setAdSetting() {
        launch({
            exportNotes.value = true
            // Reuses exportNotes as the busy indicator around this ad-log request, clearing it on
            // both paths.
            val result = RetrofitClient.apiService.getAdLog(5001)
            withContext(Dispatchers.Main) {
                setAdSettingResult(result)
            }
            exportNotes.value = false
        }, {
            exportNotes.value = false
        })
    }

    fun getGame() {
        launch({
            getGameAction()
        })
    }

}
