/*
 * Maps NoteInfoDao calls onto SQL for the note_info table, where each note is found by its text
 * uuid. Inserts and updates go through statement adapters that share one binder for the eight
 * columns, and every write runs in a transaction, so a list write applies as one unit. The query
 * methods return Flows from createFlow; on each rerun they prepare the statement, bind its
 * parameters, convert the rows and close the statement. recycleStatus splits the reads: findAll
 * lists notes whose status is 0 or null, getRecycleAll lists those at 1, and syncFindAll lists
 * every note of the user.
 */
package com.dalnobex.easynote.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * NoteInfoDao over the note_info table that AppDatabase_Impl creates. Flow queries emit again after
 * every write to note_info.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "RestrictedApi")
public class NoteInfoDao_Impl(
  __db: RoomDatabase,
) : NoteInfoDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfNoteEntity: EntityInsertAdapter<NoteEntity> = object : EntityInsertAdapter<NoteEntity>() {
    // A second insert with a uuid that already exists deletes the old row and writes the new
    // values, so insert also overwrites an edited note.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `note_info` (`uuid`,`content`,`create_time`,`update_time`,`recycle_time`,`recycleStatus`,`userid`,`tags`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: NoteEntity) {
      __bindNoteEntity(statement, entity)
    }
  }

  /**
   * Only uuid is bound; a uuid with no matching row deletes nothing.
   */
  private val __deleteAdapterOfNoteEntity: EntityDeleteOrUpdateAdapter<NoteEntity> = object : EntityDeleteOrUpdateAdapter<NoteEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `note_info` WHERE `uuid` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: NoteEntity) {
      statement.bindText(1, entity.uuid)
    }
  }

  private val __updateAdapterOfNoteEntity: EntityDeleteOrUpdateAdapter<NoteEntity> = object : EntityDeleteOrUpdateAdapter<NoteEntity>() {
    // The uuid is bound at parameter 1 and again at 9 for the WHERE, so the key stays the same and
    // only the other seven columns change.
    protected override fun createQuery(): String = "UPDATE OR REPLACE `note_info` SET `uuid` = ?,`content` = ?,`create_time` = ?,`update_time` = ?,`recycle_time` = ?,`recycleStatus` = ?,`userid` = ?,`tags` = ? WHERE `uuid` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: NoteEntity) {
      __bindNoteEntity(statement, entity)
      statement.bindText(9, entity.uuid)
    }
  }

  /**
   * Order matches both the INSERT column list and the first eight SET parameters; reordering these
   * lines puts values into the wrong columns.
   */
  private fun __bindNoteEntity(statement: SQLiteStatement, entity: NoteEntity) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.content)
    statement.bindLong(3, entity.create_time)
    statement.bindLong(4, entity.update_time)
    statement.bindLong(5, entity.recycle_time)
    statement.bindLong(6, entity.recycleStatus.toLong())
    statement.bindText(7, entity.userid)
    statement.bindText(8, entity.tags)
  }

  /**
   * Indices are found by column name, so any SELECT * query works whatever order the table's
   * columns are in; recycleStatus is read as Long and narrowed to Int.
   */
  private fun __entityStatementConverter_NoteEntity(statement: SQLiteStatement): List<NoteEntity> {
    val _columnIndexOfUuid: Int = getColumnIndexOrThrow(statement, "uuid")
    val _columnIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(statement, "create_time")
    val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(statement, "update_time")
    val _columnIndexOfRecycleTime: Int = getColumnIndexOrThrow(statement, "recycle_time")
    val _columnIndexOfRecycleStatus: Int = getColumnIndexOrThrow(statement, "recycleStatus")
    val _columnIndexOfUserid: Int = getColumnIndexOrThrow(statement, "userid")
    val _columnIndexOfTags: Int = getColumnIndexOrThrow(statement, "tags")
    val _result: MutableList<NoteEntity> = mutableListOf()
    while (statement.step()) {
      _result.add(NoteEntity(
        statement.getText(_columnIndexOfUuid),
        statement.getText(_columnIndexOfContent),
        statement.getLong(_columnIndexOfCreateTime),
        statement.getLong(_columnIndexOfUpdateTime),
        statement.getLong(_columnIndexOfRecycleTime),
        statement.getLong(_columnIndexOfRecycleStatus).toInt(),
        statement.getText(_columnIndexOfUserid),
        statement.getText(_columnIndexOfTags)))
    }
    return _result
  }

  /**
   * Blocks the calling thread until the write transaction commits.
   */
  public override fun insert(note: NoteEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfNoteEntity.insert(_connection, note)
  }

  public override fun insertAll(notes: List<NoteEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfNoteEntity.insert(_connection, notes)
  }

  /**
   * Deletes every listed note by uuid inside one transaction.
   */
  public override suspend fun delete(notes: List<NoteEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfNoteEntity.handleMultiple(_connection, notes)
    }
  }

  public override fun delete(note: NoteEntity) {
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfNoteEntity.handle(_connection, note)
    }
  }

  public override suspend fun updateAll(notes: List<NoteEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfNoteEntity.handleMultiple(_connection, notes)
    }
  }

  public override fun update(note: NoteEntity) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfNoteEntity.handle(_connection, note)
    }
  }

  /**
   * searchText is matched as a substring of the note content; an empty searchText matches every
   * note.
   */
  public override fun findAll(searchText: String, userid: String): Flow<List<NoteEntity>> {
    // A note with recycleStatus 0 or null is listed and one with 1 is left out; results come
    // newest update_time first.
    val _sql: String = "SELECT * FROM note_info \nwhere userid =? and (recycleStatus = 0 or recycleStatus is null) and content like '%'||?||'%'\nORDER BY `note_info`.`update_time` desc"
    return createFlow(__db, false, arrayOf("note_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        _stmt.bindText(2, searchText)
        __entityStatementConverter_NoteEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun syncFindAll(userid: String): Flow<List<NoteEntity>> {
    // Has no recycleStatus filter, so notes in the recycle bin are included.
    val _sql: String = "SELECT * FROM note_info \nwhere userid =?\nORDER BY `note_info`.`update_time` desc"
    return createFlow(__db, false, arrayOf("note_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        __entityStatementConverter_NoteEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findTags(userid: String): Flow<List<String>> {
    // distinct compares each note's whole tags value, so two notes with different tags strings
    // give two entries even when they share a tag; recycled notes are counted too, and there is no
    // ORDER BY.
    val _sql: String = "select distinct tags from note_info where userid =? "
    return createFlow(__db, false, arrayOf("note_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          // Index 0 is the only selected column.
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRecycleAll(userid: String): Flow<List<NoteEntity>> {
    // Only recycleStatus exactly 1 matches; notes at 0 or null are left out.
    val _sql: String = "SELECT * FROM note_info \nwhere recycleStatus = 1 and userid =?\nORDER BY `note_info`.`update_time` desc"
    return createFlow(__db, false, arrayOf("note_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userid)
        __entityStatementConverter_NoteEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findTagForNoteAll(tag: String, userid: String, status: Int?): Flow<List<NoteEntity>> {
    // tag is matched as a substring of tags, so tag "ab" also matches a tags value of "xaby";
    // there is no ORDER BY.
    val _sql: String = "SELECT * FROM note_info \nwhere tags like '%'||?||'%' and(recycleStatus in (?) or recycleStatus is null) and userid =?"
    return createFlow(__db, false, arrayOf("note_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, tag)
        // With status 0, notes at 0 or null pass; with a null status the bound NULL makes the IN
        // test false for every row, so only notes whose recycleStatus is null pass.
        if (status == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindLong(2, status.toLong())
        }
        _stmt.bindText(3, userid)
        __entityStatementConverter_NoteEntity(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findItem(uuid: String): Flow<List<NoteEntity>> {
    // Emits an empty list when no note has this uuid, and emits again after any write to
    // note_info, not only writes to this note.
    val _sql: String = "select * from note_info where uuid = ?"
    return createFlow(__db, false, arrayOf("note_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, uuid)
        __entityStatementConverter_NoteEntity(_stmt)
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
