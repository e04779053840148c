/*
 * Declares the database's single DAO accessor; Room generates the implementing class at build
 * time.
 */
package jp.co.lorronia.database

import androidx.room.RoomDatabase
import app.cache.CacheDataSource

/**
 * The app's Room database: one table, cache_entity. Room builds [AppDatabaseInternal_Impl].
 */
abstract class AppDatabaseInternal : RoomDatabase() {
    abstract fun getCacheEntityDao(): CacheDataSource
}
