/*
 * Declares the Room database over the three entity classes at schema version 4 and exposes one DAO
 * per table. AppDatabase_Impl supplies the concrete DAOs and the schema checks.
 */
package com.dalnobex.easynote.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dalnobex.easynote.room.dao.FavoritesInfoDao
import com.dalnobex.easynote.room.dao.NoteInfoDao
import com.dalnobex.easynote.room.dao.UrlInfoDao
import com.dalnobex.easynote.room.entity.FavoritesEntity
import com.dalnobex.easynote.room.entity.NoteEntity
import com.dalnobex.easynote.room.entity.UrlEntity

@Database(
    entities = [
        NoteEntity::class,
        UrlEntity::class,
        FavoritesEntity::class
    ], version = 4
)
/**
 * Abstract so that Room can supply the implementation, here AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each getter is overridden in AppDatabase_Impl to return one shared DAO instance per database
     * object.
     */
    abstract fun noteInfoDao(): NoteInfoDao
    abstract fun urlInfoDao(): UrlInfoDao
    abstract fun favoritesInfoDao(): FavoritesInfoDao

}
