/*
 * Builds a Room database on the file "spc_cache.db" and wraps it in a DefaultRepositoryProvider;
 * every database() call builds a separate instance.
 */
package strings

import android.content.Context
import androidx.room.Room
import jp.co.lorronia.database.AppDatabaseInternal
import repository.DefaultRepositoryProvider

/**
 * The local module: the app's Room database, wrapped for the repositories.
 */
class DefaultStringProvider {
    fun database(context: Context): DefaultRepositoryProvider = DefaultRepositoryProvider(
        Room.databaseBuilder(context, AppDatabaseInternal::class.java, "spc_cache.db").build()
    )
}
