/*
 * Runs the lookup built by CacheDaoImpl2.find against the DAO's database and turns the first
 * matching row, if any, into a DataCacheEntity. This callable owns the query object: it releases
 * the query back to Room after closing the cursor, so each callable must run at most once.
 */
package app.cache;

import android.database.Cursor;

import app.cache2.DataCacheEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class QueryEntityCallable implements Callable {
    public final CacheDaoImpl2 dao;
    public final RoomSQLiteQuery statement;

    public QueryEntityCallable(CacheDaoImpl2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        RoomDatabase database = dao.database;
        RoomSQLiteQuery statement = this.statement;
        // With false, the cursor is used directly rather than being copied into memory first.
        Cursor query = DBUtil.query(database, statement, false, null);
        DataCacheEntity result = null;
        try {
            // Columns are located by name, so the mapping does not depend on the column order of
            // select *, and a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int langIndex = CursorUtil.getColumnIndexOrThrow(query, "lang");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(query, "version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(query, "appVersion");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(query, "data");
            int isDirtyIndex = CursorUtil.getColumnIndexOrThrow(query, "isDirty");
            // Only the first row is used, and an empty result leaves result null, which the caller
            // receives as no cached entry.
            if (query.moveToFirst()) {
                String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                String lang = query.isNull(langIndex) ? null : query.getString(langIndex);
                String version = query.isNull(versionIndex) ? null : query.getString(versionIndex);
                int appVersion = query.getInt(appVersionIndex);
                String data = query.isNull(dataIndex) ? null : query.getString(dataIndex);
                boolean isDirty = query.getInt(isDirtyIndex) != 0;
                result = new DataCacheEntity(id, lang, version, appVersion, data, isDirty);
            }
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even when a
            // column lookup throws.
            query.close();
            statement.release();
        }
        return result;
    }
}
