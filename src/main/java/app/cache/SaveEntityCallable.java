/*
 * Writes one DataCacheEntity through the DAO's insert adapter inside a database transaction and
 * yields Unit for the suspend insert call.
 */
package app.cache;

import app.cache2.DataCacheEntity;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SaveEntityCallable implements Callable {
    public final CacheDaoImpl2 dao;
    public final DataCacheEntity entity;

    public SaveEntityCallable(CacheDaoImpl2 dao, DataCacheEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        final CacheDaoImpl2 dao = this.dao;
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertAdapter.insert((Object)this.entity);
            // Marking success before endTransaction commits the write. If insert throws, this step
            // is skipped and endTransaction rolls back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database.endTransaction();
        }
    }
}
