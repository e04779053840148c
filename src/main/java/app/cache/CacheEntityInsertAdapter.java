/*
 * Maps a DataCacheEntity onto the six-column insert statement that EntityInsertionAdapter prepares
 * from createQuery. insertAdapter.insert in SaveEntityCallable drives this adapter.
 */
package app.cache;

import app.cache2.DataCacheEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CacheEntityInsertAdapter extends EntityInsertionAdapter {
    public CacheEntityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
        // failing, so saving the same entry twice keeps the later one.
        return "INSERT OR REPLACE INTO `cache_entity` (`id`,`lang`,`version`,`appVersion`," +
                "`data`,`isDirty`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Bind positions must follow the column order in createQuery, and each nullable string
        // binds SQL NULL when absent.
        DataCacheEntity dataCacheEntity = (DataCacheEntity) obj;
        String str = dataCacheEntity.getId();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = dataCacheEntity.getLang();
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = dataCacheEntity.getVersion();
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        statement.bindLong(4, (long) dataCacheEntity.getAppVersion());
        String str4 = dataCacheEntity.getData();
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
        // SQLite has no boolean type, so isDirty is stored as 1 or 0, and QueryEntityCallable
        // reads any nonzero value back as true.
        statement.bindLong(6, (long) (dataCacheEntity.isDirty() ? 1 : 0));
        return;
    }
}
