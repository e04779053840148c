/*
 * Converts DataCache objects into Room DataCacheEntity rows for storage, and converts them back on
 * lookup, delegating both to CacheDataSource.
 */
package app.cache

import app.cache2.DataCache
import app.cache2.DataCacheEntity

class CacheDaoImpl(
  val dao: CacheDataSource,
) : CacheDao {

  override suspend fun insert(dataCache: DataCache) {
    with(dataCache) {
      DataCacheEntity(id, lang, version, appVersion, data, isDirty)
    }.run {
      dao.insert(this)
    }
  }

  suspend fun find(id: String, lang: String, appVersion: Int): DataCache? {
    val result = dao.find(id, lang, appVersion)

    return result?.run {
      // Inside run, id, lang and appVersion resolve to the function parameters, which shadow the
      // entity's fields; they match the row's values because the query filtered on them.
      DataCache(id, lang, version, appVersion, data, isDirty)
    }
  }

}
