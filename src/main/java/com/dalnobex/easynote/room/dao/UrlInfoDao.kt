/*
 * Serves url_info rows through Room; each row belongs to a favorite via favoriteId and is keyed by
 * the id primary key. Queries filter by userId, which defaults to AppConfig.userId and is read at
 * each call, and return Flows ordered by updateTime, newest first, that re-emit on table changes.
 * Writes replace or remove rows matched by id, and syncFindAllAsCompare gives the light id, state
 * and updateTime view of the same rows syncFindAll returns in full.
 */
package com.dalnobex.easynote.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.SyncCompare
import com.dalnobex.easynote.room.entity.UrlEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UrlInfoDao {

    /**
     * 获取用户的该收藏夹的所有url数据
     * @param userid userId
     * @param favoriteId 收藏夹Id
     * @param state 状态
     */
    @Query(
        """select * from url_info where userId =:userid
 and favoriteId =:favoriteId and state =:state ORDER BY `url_info`.`updateTime` desc"""
    )
    /**
     * state defaults to 1, so a call with only favoriteId, for example 7, returns the user's rows
     * under favorite 7 whose state is 1; pass another state to list the other rows.
     */
    fun findFavoriteIdForUrlAll(
        favoriteId: Int,
        userid: String = AppConfig.userId,
        state: Int = 1
    ): Flow<List<UrlEntity>>

    /**
     * The aliases match SyncCompare field names by column name, mirroring the favorites_info
     * comparison query, so both tables yield the same shape.
     */
    @Query(
        """select id as itemId,state as itemState,updateTime as itemUpdateTime from url_info where userId =:userid
 ORDER BY `url_info`.`updateTime` desc"""
    )
    fun syncFindAllAsCompare(
        userid: String = AppConfig.userId,
    ): Flow<List<SyncCompare>>

    /**
     * 获取用户的所有url数据
     * @param userid userId
     */
    @Query(
        """select * from url_info where userId =:userid
 ORDER BY `url_info`.`updateTime` desc"""
    )
    fun syncFindAll(
        userid: String = AppConfig.userId,
    ): Flow<List<UrlEntity>>

    /**
     * 获取用户的所有收藏夹Id
     */
    @Query(
        """select favoriteId from url_info where userId =:userid
 group by favoriteId"""
    )
    /**
     * Grouping by favoriteId yields each favorite id once per user, however many url rows share
     * it; the query sets no order.
     */
    fun findFavoriteIds(userid: String = AppConfig.userId): Flow<List<Int>>

    /**
     * 插入一条数据，判断是否存在，不存在插入，存在则更新
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = UrlEntity::class)
    fun insert(url: UrlEntity)

    /**
     * 插入多条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = UrlEntity::class)
    fun insertAll(urls: List<UrlEntity>)

    /**
     * 删除一条数据或多条数据
     */
    @Delete(entity = UrlEntity::class)
    suspend fun delete(urls: List<UrlEntity>)

    /**
     * Blocks the calling thread, unlike the suspend list overload; the row is matched by its id.
     */
    @Delete(entity = UrlEntity::class)
    fun delete(url: UrlEntity)

    /**
     * Each element of listId becomes its own bound placeholder; no userId condition is applied.
     */
    @Query("delete from url_info where id in (:listId)")
    suspend fun deleteForIds(listId: List<Int>)

    /**
     * Deletes by id regardless of owner; an id without a row deletes nothing.
     */
    @Query("delete from url_info where id =:id")
    suspend fun deleteForId(id: Int)

    /**
     * 更新单条数据
     */
    @Update(entity = UrlEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(url: UrlEntity)

    /**
     * 更新多条数据
     */
    @Update(entity = UrlEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(urls: List<UrlEntity>)


    /**
     * 更新数据
     */
    @Query(
        """UPDATE url_info SET title=:name
        ,urlContent=:url
       ,updateTime =:updateTime where id = :id and userId =:userid """
    )
    /**
     * Rewrites title, urlContent and updateTime only where both id and userid match; favoriteId,
     * state and createTime keep their stored values.
     */
    fun updateName(
        id: Int,
        name: String,
        url: String,
        updateTime: Long,
        userid: String = AppConfig.userId
    )

}
