/*
 * Serves note_info rows, keyed by the uuid primary key, through Room. List queries return Flows
 * ordered by update_time, newest first, and re-emit when the table changes. Notes are split by
 * recycleStatus: findAll keeps 0 or null, getRecycleAll keeps 1, and syncFindAll returns every row
 * of the user. The default userid is AppConfig.userId, read again at each call.
 */
package com.dalnobex.easynote.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welvovel.base.AppConfig
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Insert, update and delete all match rows by uuid, so findItem yields at most one element. The
 * list forms of delete and update suspend, while the single-row forms block the calling thread.
 */
@Dao
interface NoteInfoDao {

    /**
     * 查询该用户的所有数据
     */
    @Query(
        """SELECT * FROM note_info 
where userid =:userid and (recycleStatus = 0 or recycleStatus is null)
ORDER BY `note_info`.`update_time` desc"""
    )
    /**
     * Keeps only rows with recycleStatus 0 or null, which excludes the recycle-bin rows that
     * getRecycleAll returns.
     */
    fun findAll(
        searchText: String,
        userid: String = AppConfig.userId
    ): Flow<List<NoteEntity>>


    /**
     * 同步当前用户的所有数据
     */
    @Query(
        """SELECT * FROM note_info 
where userid =:userid
ORDER BY `note_info`.`update_time` desc"""
    )
    /**
     * Has no recycleStatus condition, so recycled and active notes of the user come back together.
     */
    fun syncFindAll(userid: String = AppConfig.userId): Flow<List<NoteEntity>>


    /**
     * 获取当前用户的所有标签,不会重复
     */
    @Query("""select distinct tags from note_info where userid =:userid """)
    fun findTags(userid: String = AppConfig.userId): Flow<List<String>>


    /**
     * 获取当前用户的回收站数据
     */
    @Query(
        """SELECT * FROM note_info 
where recycleStatus = 1 and userid =:userid
ORDER BY `note_info`.`update_time` desc"""
    )
    /**
     * Only rows with recycleStatus exactly 1 qualify; rows are ordered like findAll, newest
     * update_time first.
     */
    fun getRecycleAll(userid: String = AppConfig.userId): Flow<List<NoteEntity>>

    /**
     * 获取该用户所有含有该标签的数据
     */
    @Query(
        """SELECT * FROM note_info 
where tags like '%'||:tag||'%' and(recycleStatus in (:status) or recycleStatus is null) and userid =:userid"""
    )
    /**
     * The LIKE pattern wraps tag in wildcards, so any row whose tags text contains it matches; for
     * example, tag "ab" matches tags "xaby". The default status 0 limits results to non-recycled
     * notes, and passing 1 selects recycled ones.
     */
    fun findTagForNoteAll(
        tag: String,
        userid: String = AppConfig.userId,
        status: Int? = 0
    ): Flow<List<NoteEntity>>

    /**
     * 插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = NoteEntity::class)
    fun insert(note: NoteEntity)

    /**
     * 插入多条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = NoteEntity::class)
    fun insertAll(notes: List<NoteEntity>)

    /**
     * 删除多条数据
     */
    @Delete(entity = NoteEntity::class)
    suspend fun delete(notes: List<NoteEntity>)

    /**
     * 删除一条数据
     */
    @Delete(entity = NoteEntity::class)
    fun delete(note: NoteEntity)

    /**
     * 更新全部数据
     */
    @Update(onConflict = OnConflictStrategy.REPLACE, entity = NoteEntity::class)
    suspend fun updateAll(notes: List<NoteEntity>)

    /**
     * 更新数据
     */
    @Update(onConflict = OnConflictStrategy.REPLACE, entity = NoteEntity::class)
    fun update(note: NoteEntity)

    /**
     * 查询单条数据
     */
    @Query("select * from note_info where uuid = :uuid")
    fun findItem(uuid: String): Flow<List<NoteEntity>>
}
