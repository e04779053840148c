package app.cache;

import android.database.Cursor;

import app.cache2.DataCacheEntity;

import g1.q;
import g1.s_2;

import java.util.concurrent.Callable;

/**
 * Reads at most one cache_entity row and returns null when none matches.
 */
public final class QueryEntityCallable implements Callable {
    public final CacheDaoImpl2 dao;
    public final s_2 statement;

    public QueryEntityCallable(CacheDaoImpl2 dao, s_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        q database = dao.database;
        s_2 statement = this.statement;
        Cursor query = x6.a_2.O0(database, statement);
        DataCacheEntity result = null;
        try {
            // Indices are resolved by column name, so they do not depend on the column order of
            // select *.
            int idIndex = x6.a_2.a0(query, "id");
            int langIndex = x6.a_2.a0(query, "lang");
            int versionIndex = x6.a_2.a0(query, "version");
            int appVersionIndex = x6.a_2.a0(query, "appVersion");
            int dataIndex = x6.a_2.a0(query, "data");
            int isDirtyIndex = x6.a_2.a0(query, "isDirty");
            // Only the first row is used; any further matching rows are ignored.
            if (query.moveToFirst()) {
                String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                String lang = query.isNull(langIndex) ? null : query.getString(langIndex);
                String version = query.isNull(versionIndex) ? null : query.getString(versionIndex);
                int appVersion = query.getInt(appVersionIndex);
                String data = query.isNull(dataIndex) ? null : query.getString(dataIndex);
                // Any nonzero stored value reads as true, matching the 1/0 written by the insert
                // adapter.
                boolean isDirty = query.getInt(isDirtyIndex) != 0;
                result = new DataCacheEntity(id, lang, version, appVersion, data, isDirty);
            }
        } finally {
            // This runs even if reading throws, so the cursor is always closed before the
            // statement is finished.
            query.close();
            statement.f();
        }
        return result;
    }
}
