/*
 * Maps FavoritesInfoDao calls onto SQL for the favorites_info table through Room's connection
 * helpers. Inserts and updates go through statement adapters that share one column binder, so both
 * bind the six columns in the same order; hand-written SQL covers the id-based deletes and the
 * rename. Each read returns a Flow from createFlow, which reruns its query whenever favorites_info
 * changes, preparing and closing a new statement on each run. Every write runs in one transaction
 * per call, some blocking the calling thread and some suspending, so a list write applies as a
 * single unit.
 */
package com.dalnobex.easynote.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalnobex.easynote.room.entity.FavoritesEntity
import com.welvovel.base.bean.SyncCompare
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * FavoritesInfoDao over the favorites_info table that AppDatabase_Impl creates. An id of 0 on
 * insert lets SQLite pick the next id.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "RestrictedApi")
public class FavoritesInfoDao_Impl(
  __db: RoomDatabase,
) : FavoritesInfoDao {
  private val __db: RoomDatabase = __db

  /**
   * On a clash with an existing id, REPLACE deletes the old row and inserts this one, so inserting
   * an entity whose id already exists overwrites it; insertAll runs this adapter once per entity
   * inside one transaction.
   */
  private val __insertAdapterOfFavoritesEntity: EntityInsertAdapter<FavoritesEntity> = object : EntityInsertAdapter<FavoritesEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `favorites_info` (`id`,`userId`,`title`,`state`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoritesEntity) {
      __bindFavoritesEntity(statement, entity)
    }
  }

  /**
   * Only the id is bound, so the entity's other fields are ignored; an id with no row deletes
   * nothing.
   */
  private val __deleteAdapterOfFavoritesEntity: EntityDeleteOrUpdateAdapter<FavoritesEntity> = object : EntityDeleteOrUpdateAdapter<FavoritesEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `favorites_info` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FavoritesEntity) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * All six columns are bound as for insert, and the id is bound again at parameter 7 for the
   * WHERE, so the row keeps its key; for example, an entity with id 5 rewrites row 5 in place.
   */
  private val __updateAdapterOfFavoritesEntity: EntityDeleteOrUpdateAdapter<FavoritesEntity> = object : EntityDeleteOrUpdateAdapter<FavoritesEntity>() {
    protected override fun createQuery(): String = "UPDATE OR REPLACE `favorites_info` SET `id` = ?,`userId` = ?,`title` = ?,`state` = ?,`updateTime` = ?,`createTime` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: FavoritesEntity) {
      __bindFavoritesEntity(statement, entity)
      statement.bindLong(7, entity.id.toLong())
    }
  }

  /**
   * Parameter order must match both the INSERT column list and the first six SET parameters;
   * moving a line shifts every later value into the wrong column.
   */
  private fun __bindFavoritesEntity(statement: SQLiteStatement, entity: FavoritesEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.userId)
    statement.bindText(3, entity.title)
    statement.bindLong(4, entity.state.toLong())
    statement.bindLong(5, entity.updateTime)
    statement.bindLong(6, entity.createTime)
  }

  /**
   * Resolves each column index by name once and then steps through every row, so any query passed
   * here must return all six columns or getColumnIndexOrThrow fails; id and state are read as Long
   * and narrowed to Int.
   */
  private fun __entityStatementConverter_FavoritesEntity(statement: SQLiteStatement): List<FavoritesEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(statement, "userId")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
    val _columnIndexOfState: Int = getColumnIndexOrThrow(statement, "state")
    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(statement, "updateTime")
    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(statement, "createTime")
    val _result: MutableList<FavoritesEntity> = mutableListOf()
    while (statement.step()) {
      _result.add(FavoritesEntity(
        statement.getLong(_columnIndexOfId).toInt(),
        statement.getText(_columnIndexOfUserId),
        statement.getText(_columnIndexOfTitle),
        statement.getLong(_columnIndexOfState).toInt(),
        statement.getLong(_columnIndexOfUpdateTime),
        statement.getLong(_columnIndexOfCreateTime)))
    }
    return _result
  }

  /**
   * Blocks the calling thread until the write transaction commits.
   */
  public override fun insert(favorites: FavoritesEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFavoritesEntity.insert(_connection, favorites)
  }

  public override fun insertAll(listFavorites: List<FavoritesEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfFavoritesEntity.insert(_connection, listFavorites)
  }

  public override fun delete(favorites: FavoritesEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfFavoritesEntity.handle(_connection, favorites)
    }
  }

  /**
   * The whole list is deleted in one transaction; an empty list binds and runs nothing.
   */
  public override suspend fun deleteList(listFavorites: List<FavoritesEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfFavoritesEntity.handleMultiple(_connection, listFavorites)
    }
  }

  public override fun update(favorites: FavoritesEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfFavoritesEntity.handle(_connection, favorites)
    }
  }

  public override suspend fun updateAll(listFavorites: List<FavoritesEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfFavoritesEntity.handleMultiple(_connection, listFavorites)
    }
  }

  /**
   * Returns the user's rows in every state, newest updateTime first; collecting the Flow emits the
   * current list and then a new one after each change to favorites_info.
   */
  public override fun findFavorites(userid: String): Flow<List<FavoritesEntity>> {
    val _sql: String = "SELECT * FROM favorites_info WHERE userId=? ORDER BY `favorites_info`.`updateTime` desc"
    return createFlow(__db, false, arrayOf("favorites_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        __entityStatementConverter_FavoritesEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * itemId and itemUpdateTime fill SyncCompare's id and updateTime; itemState has no field there.
   */
  public override fun syncFindAllAsCompare(userid: String): Flow<List<SyncCompare>> {
    val _sql: String = "select id as itemId ,state as itemState,updateTime as itemUpdateTime from favorites_info where userId =? ORDER BY `favorites_info`.`updateTime` desc"
    return createFlow(__db, false, arrayOf("favorites_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        // Columns are found by their SELECT aliases, so renaming an alias in the SQL means
        // changing these lookups too.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "itemUpdateTime")
        val _result: MutableList<SyncCompare> = mutableListOf()
        while (_stmt.step()) {
          _result.add(SyncCompare(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getLong(_columnIndexOfUpdateTime)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the same rows and order as findFavorites; the newlines in the SQL do not change the
   * query.
   */
  public override fun syncFindAll(userid: String): Flow<List<FavoritesEntity>> {
    val _sql: String = "SELECT * FROM favorites_info \nwhere userId =?\nORDER BY `favorites_info`.`updateTime` desc"
    return createFlow(__db, false, arrayOf("favorites_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        __entityStatementConverter_FavoritesEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteForId(id: Int) {
    val _sql: String = "delete from favorites_info where id =?"
    // step() runs the DELETE once; no count of removed rows is returned.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteForIds(listId: List<Int>) {
    // Builds one placeholder per id, so three ids give "in (?,?,?)", and then binds the ids from
    // index 1 in list order.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from favorites_info where id in (")
    appendPlaceholders(_stringBuilder, listId.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in listId) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A row changes only when both id and userId match, so otherwise nothing is written; updateTime
   * is taken from the caller, not from the clock.
   */
  public override fun updateName(id: Int, name: String, updateTime: Long, userid: String) {
    val _sql: String = "UPDATE favorites_info SET title=?\n       ,updateTime =? where id = ? and userId =? "
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, name)
        _stmt.bindLong(2, updateTime)
        _stmt.bindLong(3, id.toLong())
        _stmt.bindText(4, userid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps straight to Int, Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
