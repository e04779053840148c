/*
 * Contract for storing a DataCache through a single suspending insert.
 */
package app.cache

import app.cache2.DataCache

interface CacheDao {

  suspend fun insert(dataCache: DataCache)

}
