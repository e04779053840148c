/*
 * Implements the cache data source on Room. find builds a select keyed by id, lang and appVersion
 * and hands it to a QueryEntityCallable, while insert wraps the entity in a SaveEntityCallable.
 * Both callables read database and insertAdapter back from this object. CoroutinesRoom.execute
 * runs each callable for the suspend call and delivers its result through the continuation.
 */
package app.cache;

import android.os.CancellationSignal;

import app.cache2.DataCacheEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CacheDaoImpl2 implements CacheDataSource {
    public final RoomDatabase database;
    public final CacheEntityInsertAdapter insertAdapter;

    public CacheDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CacheEntityInsertAdapter(database);
    }

    @Override
    public final Object find(String id, String lang, int appVersion, Continuation<? super DataCacheEntity> continuation) {
        // Placeholders are 1-based, and the count of 3 given to acquire must match them. A null id
        // or lang binds SQL NULL, and because "= NULL" never matches, such a lookup finds no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from cache_entity where id = ? and " +
                "lang = ? and appVersion = ?", 3);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        if (lang == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, lang);
        }
        query.bindLong(3, (long) appVersion);
        // The false flag runs the read outside a transaction, and the signal lets a cancelled
        // coroutine abort it.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final QueryEntityCallable qc = new QueryEntityCallable(this, query);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, qc, continuation);
    }

    @Override
    public final Object insert(DataCacheEntity dataCacheEntity, Continuation<? super Unit> continuation) {
        final SaveEntityCallable sc = new SaveEntityCallable(this, dataCacheEntity);
        // Passing true marks this as a write run in a transaction context, and the callable also
        // opens its own transaction.
        return CoroutinesRoom.execute(this.database, true, sc, continuation);
    }
}
