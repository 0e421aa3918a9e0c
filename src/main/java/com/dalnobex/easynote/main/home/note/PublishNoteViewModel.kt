/*
 * Saves the note under edit through the Room DAO and posts LiveEventBus events about the result.
 * update writes only when the screen has set mChanged, inserting a new note the first time and
 * updating it after that, and sends an emptied note to the recycle bin. With force it then judges
 * the final text against the original mContent. delete saves a recycled copy, sends it to the
 * server through RetrofitClient and signals deleteResult. mBean, mContent and isCreate must be set
 * before either method is called.
 */
package com.dalnobex.easynote.main.home.note

import androidx.lifecycle.MutableLiveData
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PublishNoteViewModel : BaseViewModel() {
    lateinit var mBean: NoteEntity
    var isCreate = false
    lateinit var mContent: String
    /**
     * After the first insert of a new note, later saves update that same row instead of inserting
     * again.
     */
    private var insertCount = 0
    fun update(content: String, force: Boolean = false) {
        LogUtil.show("笔记信息" + mBean)
        // The flag is cleared before writing, so ticks with no new edits skip the database.
        if (mChanged) {
            mChanged = false

            mBean.content = content
            val currentTimeMillis = System.currentTimeMillis()

            // Empty text recycles the note with a timestamp; non-empty text clears both, so typing
            // text back in undoes the recycling.
            if (content.isEmpty()) {
                // 内容为空时移入回收站
                mBean.recycleStatus = 1
                mBean.recycle_time = currentTimeMillis
            } else {
                mBean.recycleStatus = 0
                mBean.recycle_time = 0L

            }
            mBean.update_time = currentTimeMillis

            if (isCreate) {
                if (insertCount == 0) {
                    insertCount++
                    DatabaseManager.db.noteInfoDao().insert(mBean)
                } else {
                    DatabaseManager.db.noteInfoDao().update(mBean)
                }
            } else {
                DatabaseManager.db.noteInfoDao().update(mBean)
            }
        }
        LogUtil.show("mChanged=${mChanged} mContent=${mContent} content=${content} force=${force}")

        // The first matching branch wins; for a new note any non-empty text posts note_add, so the
        // two delete branches are reached only when the text and mContent are both empty, and
        // either way the row is removed.
        if (force) {
            if (isCreate && content != "") {
                LogUtil.show("第一次创建笔记有内容")
                LiveEventBus.get<NoteEntity>("note_add").post(mBean)
            } else if (isCreate && content == mContent && insertCount != 0) {
                LogUtil.show("第一次创建笔记删除全部内容")
                DatabaseManager.db.noteInfoDao().delete(mBean)
            } else if (isCreate && content == mContent) {
                LogUtil.show("第一次创建笔记未修改就返回")
                DatabaseManager.db.noteInfoDao().delete(mBean)
            } else if (!isCreate && content.isEmpty()) {
                LogUtil.show("编辑笔记清空全部内容->标记删除笔记")
                // An edited note that was emptied keeps its loaded text in the database and is
                // recycled at its update time, then posted on note_delete2.
                mBean.content = mContent
                mBean.recycleStatus = 1
                mBean.recycle_time = mBean.update_time
                DatabaseManager.db.noteInfoDao().update(mBean)
                LogUtil.show("时间戳" + mBean)
                LiveEventBus.get<NoteEntity>("note_delete2").post(mBean)
            } else if (!isCreate && content == mContent) {
                LogUtil.show("编辑笔记未修改")
            } else if (!isCreate && content != mContent) {
                LogUtil.show("编辑笔记修改内容")
                LiveEventBus.get<NoteEntity>("note_update").post(mBean)
            }

        }

    }

    /**
     * Set by the screen's text watcher; update and delete clear it.
     */
    var mChanged = false

    fun delete() {
        // A pending edit is dropped, so no later save writes mBean back over the recycled row.
        mChanged = false
        val currentTimeMillis = System.currentTimeMillis()
        mBean.let {
            // The recycled state goes only into the copy that is saved and sent, while mBean
            // itself keeps its fields.
            val note = it.copy(
                recycle_time = currentTimeMillis,
                update_time = currentTimeMillis,
                recycleStatus = 1
            )
            DatabaseManager.db.noteInfoDao().update(note)
            deleteRemote(note)
        }
        // Set through value, so delete has to be called on the main thread.
        deleteResult.value = true
    }

    val deleteResult = MutableLiveData<Boolean>()

    fun deleteRemote(entity: NoteEntity) {
        // The entity is serialized with mGson into a JSON request body and sent through
        // updateNote; the response is not read here.
        launch({
            RetrofitClient.apiService.updateNote(
                mGson.toJson(entity).toRequestBody("application/json".toMediaTypeOrNull())
            ).apiData()
        })
    }

}
