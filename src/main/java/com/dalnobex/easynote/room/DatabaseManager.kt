/*
 * Provides one Room AppDatabase for the app, built on the first read of db in the file
 * note_msg_info.db using the application context from BaseApp. A fresh install gets the current
 * schema from Room and fires CreatedCallBack.onCreate. An existing file at version 1, 2 or 3 is
 * brought up one step at a time by the migration objects below. allowMainThreadQueries turns off
 * Room's check that throws when a query runs on the main thread, so callers may query from UI
 * code.
 */
package com.dalnobex.easynote.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvovel.base.BaseApp
import com.dalnobex.easynote.room.database.AppDatabase

object DatabaseManager {
    /**
     * Changing this name makes Room open a different file, and existing data would no longer be
     * found.
     */
    private const val DB_NAME = "note_msg_info.db" // db name
    /**
     * One migration for each step: 1→2, 2→3, 3→4. Room
     * chains them, so a version 1 file runs all three.
     */
    private val MIGRATIONS = arrayOf<Migration>(Migration1to2,Migration2to3,Migration3to4)

    /**
     * 初始化db
     */
    val db: AppDatabase by lazy {
        // lazy is synchronized by default, so concurrent first reads still build only one
        // instance. For example, a version 2 file runs Migration2to3 and then Migration3to4 during
        // its first open.
        Room.databaseBuilder(BaseApp.getInstance(), AppDatabase::class.java, DB_NAME)
            .addCallback(CreatedCallBack)
            .addMigrations(* MIGRATIONS)
            .allowMainThreadQueries()
            .build()
    }

    /**
     * 数据库创建时回调
     */
    private object CreatedCallBack : RoomDatabase.Callback() {
        /**
         * Runs only when the file is first created, never after a migration, so anything seeded
         * here would not reach upgraded installs.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
        }
    }

    private object Migration3to4:Migration(3,4){
        override fun migrate(db: SupportSQLiteDatabase) {
            // After migrate returns, Room checks that each table matches its entity, so these
            // column names, types, NOT NULL flags and defaults must match what AppDatabase
            // declares.
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS favorites_info (
                id INTEGER NOT NULL PRIMARY KEY,
                userId TEXT NOT NULL,
                title TEXT NOT NULL DEFAULT '',
                state INTEGER NOT NULL DEFAULT 1,
                updateTime INTEGER NOT NULL DEFAULT 0,
                createTime INTEGER NOT NULL DEFAULT 0
            )
                """)

            db.execSQL("""
            CREATE TABLE IF NOT EXISTS url_info (
                id INTEGER NOT NULL PRIMARY KEY,
                userId TEXT NOT NULL,
                favoriteId INTEGER NOT NULL,
                title TEXT NOT NULL DEFAULT '',
                urlContent TEXT NOT NULL DEFAULT '',
                state INTEGER NOT NULL DEFAULT 1,
                updateTime INTEGER NOT NULL DEFAULT 0,
                createTime INTEGER NOT NULL DEFAULT 0
            )
                """)
            // Both names follow Room's default index_<table>_<column> pattern, which the schema
            // check compares against.
            db.execSQL("CREATE UNIQUE INDEX index_url_info_id ON url_info (id)")
            db.execSQL("CREATE UNIQUE INDEX index_favorites_info_id ON favorites_info (id)")
        }
    }
    /**
     * 数据库升级对象
     */
    private object Migration2to3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 添加新字段 'tags' 到现有表
            db.execSQL("ALTER TABLE note_info ADD COLUMN tags TEXT NOT NULL DEFAULT ''")
        }
    }
    /**
     * 数据库升级对象
     */
    private object Migration1to2 : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create new table
            db.execSQL(
                """
            CREATE TABLE note_info_new (    
                uuid TEXT NOT NULL PRIMARY KEY,
                content TEXT NOT NULL DEFAULT '',
                create_time INTEGER NOT NULL DEFAULT 0,
                update_time INTEGER NOT NULL DEFAULT 0,
                recycle_time INTEGER NOT NULL DEFAULT 0,
                recycleStatus INTEGER NOT NULL DEFAULT 0,
                userid TEXT NOT NULL
            )
        """
            )
            // Copy data from old table to new table
            db.execSQL(
                """
            INSERT INTO note_info_new (uuid, content, create_time, update_time, recycle_time, recycleStatus, userid)
            SELECT uuid, content, created_time, update_time, 0, 0, userid FROM note_info
            """
            )
            // Drop old table
            db.execSQL("DROP TABLE note_info")
            // Rename new table to old name
            db.execSQL("ALTER TABLE note_info_new RENAME TO note_info")

            // Created after the rename, so the index is attached to the final note_info table.
            db.execSQL("CREATE UNIQUE INDEX index_note_info_uuid ON note_info (uuid)")
        }
    }
}
