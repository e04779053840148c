/*
 * Supplies the CacheDaoImpl callers use; DefaultRepositoryProvider returns one shared instance.
 */
package repository

import app.cache.CacheDaoImpl

interface RepositoryProvider {
    fun getRepository(): CacheDaoImpl
}
