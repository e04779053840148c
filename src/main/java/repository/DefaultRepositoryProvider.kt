/*
 * Builds one CacheDaoImpl from the database's cache entity DAO and returns that same instance on
 * every call.
 */
package repository

import app.cache.CacheDaoImpl
import jp.co.lorronia.database.AppDatabaseInternal

class DefaultRepositoryProvider(db : AppDatabaseInternal) : RepositoryProvider{
	private val repository : CacheDaoImpl = CacheDaoImpl(db.getCacheEntityDao())

	override fun getRepository(): CacheDaoImpl = repository
}
