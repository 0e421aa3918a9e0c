/*
 * Implements AppDatabase for Room. Its open delegate creates, drops and validates the note_info,
 * url_info and favorites_info tables at version 4. It also builds the invalidation tracker that
 * drives the DAO Flows, and hands out one lazily built DAO per table. Room calls
 * createOpenDelegate when the database is opened: tables are created on first use, and on later
 * opens onValidateSchema compares the stored schema with the entities. The converter,
 * auto-migration and clear hooks all name the same three tables and DAOs.
 */
package com.dalnobex.easynote.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.dalnobex.easynote.room.dao.FavoritesInfoDao
import com.dalnobex.easynote.room.dao.FavoritesInfoDao_Impl
import com.dalnobex.easynote.room.dao.NoteInfoDao
import com.dalnobex.easynote.room.dao.NoteInfoDao_Impl
import com.dalnobex.easynote.room.dao.UrlInfoDao
import com.dalnobex.easynote.room.dao.UrlInfoDao_Impl
import kotlin.reflect.KClass
import kotlin.Lazy

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first noteInfoDao call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still produce one instance.
   */
  private val _noteInfoDao: Lazy<NoteInfoDao> = lazy {
    NoteInfoDao_Impl(this)
  }

  private val _urlInfoDao: Lazy<UrlInfoDao> = lazy {
    UrlInfoDao_Impl(this)
  }

  private val _favoritesInfoDao: Lazy<FavoritesInfoDao> = lazy {
    FavoritesInfoDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 4 matches the @Database version. The first hash is the same string that
    // createAllTables writes into room_master_table, so Room can tell whether an existing file was
    // made for this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "4d7711a110188f226d6eb02f2dfa6ad9", "650193222664d7180d04154b374996c6") {
      // Creates each table with its primary key and a unique index on that key column. It then
      // records the identity hash in room_master_table under row id 42. IF NOT EXISTS lets a rerun
      // leave existing tables alone.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `note_info` (`uuid` TEXT NOT NULL, `content` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `recycle_time` INTEGER NOT NULL, `recycleStatus` INTEGER NOT NULL, `userid` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_note_info_uuid` ON `note_info` (`uuid`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `url_info` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `favoriteId` INTEGER NOT NULL, `title` TEXT NOT NULL, `urlContent` TEXT NOT NULL, `state` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_url_info_id` ON `url_info` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites_info` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `state` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_info_id` ON `favorites_info` (`id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d7711a110188f226d6eb02f2dfa6ad9')")
      }

      // Drops only the three entity tables; room_master_table is kept, and createAllTables
      // rewrites its row with INSERT OR REPLACE.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `note_info`")
        connection.execSQL("DROP TABLE IF EXISTS `url_info`")
        connection.execSQL("DROP TABLE IF EXISTS `favorites_info`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Without this call the invalidation tracker would not observe table changes, and the DAO
        // Flows would not re-emit after writes.
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration; since the shadow-table map is empty, no FTS triggers belong to
      // these tables.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with what
      // TableInfo.read finds in the file. It returns false with an Expected/Found message at the
      // first mismatch, so tables after a failing one are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsNoteInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value; uuid has position 1 as the sole key column, and every other column has 0.
        _columnsNoteInfo.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("recycle_time", TableInfo.Column("recycle_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("recycleStatus", TableInfo.Column("recycleStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("userid", TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNoteInfo.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNoteInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNoteInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        // A unique ascending index on uuid, matching the CREATE UNIQUE INDEX in createAllTables; a
        // missing or different index also fails validation.
        _indicesNoteInfo.add(TableInfo.Index("index_note_info_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoNoteInfo: TableInfo = TableInfo("note_info", _columnsNoteInfo, _foreignKeysNoteInfo, _indicesNoteInfo)
        val _existingNoteInfo: TableInfo = TableInfo.read(connection, "note_info")
        // TableInfo equality covers columns, foreign keys and indices; for example, a nullable
        // recycleStatus in the file would differ from the expected not-null column.
        if (!_infoNoteInfo.equals(_existingNoteInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
                |note_info(com.dalnobex.easynote.room.entity.NoteEntity).
                | Expected:
                |""".trimMargin() + _infoNoteInfo + """
                |
                | Found:
                |""".trimMargin() + _existingNoteInfo)
        }
        // Same procedure for url_info, whose key is the integer id column.
        val _columnsUrlInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUrlInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("favoriteId", TableInfo.Column("favoriteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("urlContent", TableInfo.Column("urlContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("state", TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrlInfo.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUrlInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUrlInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUrlInfo.add(TableInfo.Index("index_url_info_id", true, listOf("id"), listOf("ASC")))
        val _infoUrlInfo: TableInfo = TableInfo("url_info", _columnsUrlInfo, _foreignKeysUrlInfo, _indicesUrlInfo)
        val _existingUrlInfo: TableInfo = TableInfo.read(connection, "url_info")
        if (!_infoUrlInfo.equals(_existingUrlInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
                |url_info(com.dalnobex.easynote.room.entity.UrlEntity).
                | Expected:
                |""".trimMargin() + _infoUrlInfo + """
                |
                | Found:
                |""".trimMargin() + _existingUrlInfo)
        }
        // Same procedure for favorites_info, keyed by id, like url_info.
        val _columnsFavoritesInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoritesInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoritesInfo.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoritesInfo.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoritesInfo.put("state", TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoritesInfo.put("updateTime", TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoritesInfo.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoritesInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoritesInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFavoritesInfo.add(TableInfo.Index("index_favorites_info_id", true, listOf("id"), listOf("ASC")))
        val _infoFavoritesInfo: TableInfo = TableInfo("favorites_info", _columnsFavoritesInfo, _foreignKeysFavoritesInfo, _indicesFavoritesInfo)
        val _existingFavoritesInfo: TableInfo = TableInfo.read(connection, "favorites_info")
        if (!_infoFavoritesInfo.equals(_existingFavoritesInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
                |favorites_info(com.dalnobex.easynote.room.entity.FavoritesEntity).
                | Expected:
                |""".trimMargin() + _infoFavoritesInfo + """
                |
                | Found:
                |""".trimMargin() + _existingFavoritesInfo)
        }
        // Reached only when all three tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the three tables that Room watches for changes; the shadow-table and view maps are empty
   * because no FTS tables or views are declared.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "note_info", "url_info", "favorites_info")
  }

  public override fun clearAllTables() {
    // Clears the three entity tables; the false flag matches the empty foreign-key sets used in
    // validation.
    super.performClear(false, "note_info", "url_info", "favorites_info")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(NoteInfoDao::class, NoteInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UrlInfoDao::class, UrlInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FavoritesInfoDao::class, FavoritesInfoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no automatic migrations.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazy value, so every call on this database yields the same NoteInfoDao_Impl.
   */
  public override fun noteInfoDao(): NoteInfoDao = _noteInfoDao.value

  public override fun urlInfoDao(): UrlInfoDao = _urlInfoDao.value

  public override fun favoritesInfoDao(): FavoritesInfoDao = _favoritesInfoDao.value
}
