/*
 * Implements the URL DAO with hand-written SQLite statements. Three entity adapters share one
 * binder for insert, update and delete by id, and one row converter turns query results into
 * UrlEntity objects. Writes run through performBlocking or performSuspending inside a write
 * transaction. Reads return Flows from createFlow that run their query again each time url_info
 * changes. Every statement is prepared inside the connection block and closed in a finally, so a
 * throw while binding or reading still releases it.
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
import com.dalnobex.easynote.room.entity.UrlEntity
import com.welvovel.base.bean.SyncCompare
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * UrlInfoDao over the url_info table that AppDatabase_Impl creates. An id of 0 on insert lets
 * SQLite pick the next id.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "RestrictedApi")
public class UrlInfoDao_Impl(
  __db: RoomDatabase,
) : UrlInfoDao {
  private val __db: RoomDatabase = __db

  /**
   * INSERT OR REPLACE means a bound id that already exists replaces the old row instead of
   * failing; the same adapter takes one entity or a whole list.
   */
  private val __insertAdapterOfUrlEntity: EntityInsertAdapter<UrlEntity> = object : EntityInsertAdapter<UrlEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `url_info` (`id`,`userId`,`favoriteId`,`title`,`urlContent`,`state`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UrlEntity) {
      __bindUrlEntity(statement, entity)
    }
  }

  /**
   * Rows match on id alone, so the entity's other fields are ignored, and an id with no row
   * deletes nothing.
   */
  private val __deleteAdapterOfUrlEntity: EntityDeleteOrUpdateAdapter<UrlEntity> = object : EntityDeleteOrUpdateAdapter<UrlEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `url_info` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UrlEntity) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * Placeholders 1–8 are the SET values in the insert's column order, so the shared binder fills
   * them, and 9 is the WHERE id; for an entity with id 5 this sets id = 5 where id = 5, so the row
   * keeps its key.
   */
  private val __updateAdapterOfUrlEntity: EntityDeleteOrUpdateAdapter<UrlEntity> = object : EntityDeleteOrUpdateAdapter<UrlEntity>() {
    protected override fun createQuery(): String = "UPDATE OR REPLACE `url_info` SET `id` = ?,`userId` = ?,`favoriteId` = ?,`title` = ?,`urlContent` = ?,`state` = ?,`updateTime` = ?,`createTime` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UrlEntity) {
      __bindUrlEntity(statement, entity)
      statement.bindLong(9, entity.id.toLong())
    }
  }

  /**
   * Bind indexes must follow the column list of both the insert and the update SQL; a new column
   * needs a placeholder in both queries and a bind here at the matching index.
   */
  private fun __bindUrlEntity(statement: SQLiteStatement, entity: UrlEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.userId)
    statement.bindLong(3, entity.favoriteId.toLong())
    statement.bindText(4, entity.title)
    statement.bindText(5, entity.urlContent)
    statement.bindLong(6, entity.state.toLong())
    statement.bindLong(7, entity.updateTime)
    statement.bindLong(8, entity.createTime)
  }

  /**
   * Column positions are looked up by name once before stepping, and getColumnIndexOrThrow throws
   * when a query leaves a column out, so callers must select every url_info column. No matching
   * rows gives an empty list, and integer columns are read as Long and narrowed to Int for the Int
   * fields.
   */
  private fun __entityStatementConverter_UrlEntity(statement: SQLiteStatement): List<UrlEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(statement, "userId")
    val _columnIndexOfFavoriteId: Int = getColumnIndexOrThrow(statement, "favoriteId")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
    val _columnIndexOfUrlContent: Int = getColumnIndexOrThrow(statement, "urlContent")
    val _columnIndexOfState: Int = getColumnIndexOrThrow(statement, "state")
    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(statement, "updateTime")
    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(statement, "createTime")
    val _result: MutableList<UrlEntity> = mutableListOf()
    while (statement.step()) {
      _result.add(UrlEntity(
        statement.getLong(_columnIndexOfId).toInt(),
        statement.getText(_columnIndexOfUserId),
        statement.getLong(_columnIndexOfFavoriteId).toInt(),
        statement.getText(_columnIndexOfTitle),
        statement.getText(_columnIndexOfUrlContent),
        statement.getLong(_columnIndexOfState).toInt(),
        statement.getLong(_columnIndexOfUpdateTime),
        statement.getLong(_columnIndexOfCreateTime)))
    }
    return _result
  }

  public override fun insert(url: UrlEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUrlEntity.insert(_connection, url)
  }

  /**
   * The whole list is written inside one transaction, and each entity replaces any row with the
   * same id.
   */
  public override fun insertAll(urls: List<UrlEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfUrlEntity.insert(_connection, urls)
  }

  /**
   * Suspending form that deletes each entity by id, all inside one transaction.
   */
  public override suspend fun delete(urls: List<UrlEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfUrlEntity.handleMultiple(_connection, urls)
    }
  }

  public override fun delete(url: UrlEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfUrlEntity.handle(_connection, url)
    }
  }

  public override fun update(url: UrlEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfUrlEntity.handle(_connection, url)
    }
  }

  public override suspend fun updateAll(urls: List<UrlEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfUrlEntity.handleMultiple(_connection, urls)
    }
  }

  public override fun findFavoriteIdForUrlAll(favoriteId: Int, userid: String, state: Int): Flow<List<UrlEntity>> {
    // Bind indexes 1–3 follow the ? order in the SQL (userId, favoriteId, state), not the
    // parameter order.
    val _sql: String = "select * from url_info where userId =?\n and favoriteId =? and state =? ORDER BY `url_info`.`updateTime` desc"
    // false runs the query without a transaction, and listing url_info makes the Flow emit a fresh
    // list after each change to that table.
    return createFlow(__db, false, arrayOf("url_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        _stmt.bindLong(2, favoriteId.toLong())
        _stmt.bindLong(3, state.toLong())
        __entityStatementConverter_UrlEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * itemId and itemUpdateTime fill SyncCompare's id and updateTime; itemState has no field there.
   */
  public override fun syncFindAllAsCompare(userid: String): Flow<List<SyncCompare>> {
    // The reader looks up the aliases itemId and itemUpdateTime, so selecting plain id and
    // updateTime would make getColumnIndexOrThrow throw.
    val _sql: String = "select id as itemId,state as itemState,updateTime as itemUpdateTime from url_info where userId =?\n ORDER BY `url_info`.`updateTime` desc"
    return createFlow(__db, false, arrayOf("url_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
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

  public override fun syncFindAll(userid: String): Flow<List<UrlEntity>> {
    val _sql: String = "select * from url_info where userId =?\n ORDER BY `url_info`.`updateTime` desc"
    return createFlow(__db, false, arrayOf("url_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        __entityStatementConverter_UrlEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findFavoriteIds(userid: String): Flow<List<Int>> {
    // group by collapses the user's rows to one per distinct favoriteId; for example, rows in
    // folders 2, 2 and 7 yield two values, 2 and 7.
    val _sql: String = "select favoriteId from url_info where userId =?\n group by favoriteId"
    return createFlow(__db, false, arrayOf("url_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          // Only one column is selected, so it is read by position 0 without a name lookup.
          _result.add(_stmt.getLong(0).toInt())
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built before the transaction because its placeholder count depends on the list; for
   * [4, 7, 9] it becomes "delete from url_info where id in (?,?,?)", and the loop binds 4, 7 and 9
   * to indexes 1, 2 and 3.
   */
  public override suspend fun deleteForIds(listId: List<Int>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("delete from url_info where id in (")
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
        // A single step runs the delete; it returns no row to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteForId(id: Int) {
    val _sql: String = "delete from url_info where id =?"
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

  public override fun updateName(id: Int, name: String, url: String, updateTime: Long, userid: String) {
    // Only title, urlContent and updateTime change, and only when both id and userId match, so
    // another user's row with that id is left alone; when nothing matches, no row changes and no
    // error is raised.
    val _sql: String = "UPDATE url_info SET title=?\n        ,urlContent=?\n       ,updateTime =? where id = ? and userId =? "
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, name)
        _stmt.bindText(2, url)
        _stmt.bindLong(3, updateTime)
        _stmt.bindLong(4, id.toLong())
        _stmt.bindText(5, userid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column is bound and read as a plain long or
     * text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
