/*
 * Room queries for the cache_entity table: insert replaces a conflicting row instead of failing,
 * and find returns the row matching id, language and app version, or null.
 */
package app.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache2.DataCacheEntity

@Dao
interface CacheDataSource {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(entity: DataCacheEntity)

  @Query("select id, version, appVersion, lang, data, isDirty from cache_entity " +
    "where id = :id and lang = :lang and appVersion = :appVersion")
  suspend fun find(id: String, lang: String, appVersion: Int): DataCacheEntity?

}
