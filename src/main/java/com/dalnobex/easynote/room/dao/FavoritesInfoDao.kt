/*
 * Reads and writes favorites_info rows through Room. Query methods return Flows that Room emits
 * again whenever the table changes. Insert, update and delete match rows by the id primary key.
 * Most queries filter by userId, which defaults to AppConfig.userId and is read again on each
 * call, so a Flow that is already being collected keeps the user it started with.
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
import com.dalnobex.easynote.room.entity.FavoritesEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoritesInfoDao {
    /**
     * 查询当前用户的所有数据
     */
    @Query("SELECT * FROM favorites_info WHERE userId=:userid ORDER BY `favorites_info`.`updateTime` desc")
    fun findFavorites(userid: String = AppConfig.userId): Flow<List<FavoritesEntity>>

    /**
     * Room fills SyncCompare by result column name, so these aliases decide which of its fields
     * receive id, state and updateTime; rows come newest update first, as in findFavorites.
     */
    @Query(
        "select id as itemId ,state as itemState,updateTime as itemUpdateTime from favorites_info where userId =:userid ORDER BY `favorites_info`.`updateTime` desc"
    )
    fun syncFindAllAsCompare(userid: String = AppConfig.userId): Flow<List<SyncCompare>>

    /**
     * 同步当前用户的所有数据
     */
    @Query(
        """SELECT * FROM favorites_info 
where userId =:userid
ORDER BY `favorites_info`.`updateTime` desc"""
    )
    /**
     * Returns the same rows as findFavorites; the two differ only in name, not in filter or order.
     */
    fun syncFindAll(userid: String = AppConfig.userId): Flow<List<FavoritesEntity>>

    /**
     * 插入数据
     */
    @Insert(entity = FavoritesEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorites: FavoritesEntity)

    /**
     * 插入多条数据
     */
    @Insert(entity = FavoritesEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(listFavorites: List<FavoritesEntity>)


    /**
     * 删除收藏夹
     */
    @Delete
    fun delete(favorites: FavoritesEntity)

    /**
     * Deletes by id alone with no userId condition; an id that has no row deletes nothing and does
     * not fail.
     */
    @Query("delete from favorites_info where id =:id")
    suspend fun deleteForId(id: Int)

    /**
     * Room expands listId into one bound placeholder per element, so each listed id is removed in
     * a single statement.
     */
    @Query("delete from favorites_info where id in (:listId)")
    suspend fun deleteForIds(listId: List<Int>)

    /**
     * 删除多条数据
     */
    @Delete(entity = FavoritesEntity::class)
    suspend fun deleteList(listFavorites: List<FavoritesEntity>)


    /**
     * 更新
     */
    @Update(entity = FavoritesEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(favorites: FavoritesEntity)

    /**
     * 更新
     */
    @Update(entity = FavoritesEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(listFavorites: List<FavoritesEntity>)


    /**
     * 更新收藏夹名字
     */
    @Query(
        """UPDATE favorites_info SET title=:name
       ,updateTime =:updateTime where id = :id and userId =:userid """
    )
    /**
     * Changes only title and updateTime, and only where both id and userid match, so a row of
     * another user, or an unknown id, is left untouched.
     */
    fun updateName(id: Int, name: String, updateTime: Long, userid: String = AppConfig.userId)
}
