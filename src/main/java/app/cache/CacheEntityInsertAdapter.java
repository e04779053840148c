package app.cache;

import app.cache2.DataCacheEntity;

import g1.h_2;
import g1.q;

import l1.f_2;

/**
 * Binds a DataCacheEntity to the upsert statement for cache_entity.
 */
public final class CacheEntityInsertAdapter extends h_2 {
    public CacheEntityInsertAdapter(q database) {
        super(database);
    }

    @Override
    public final String c() {
        // With OR REPLACE, a row that clashes on a unique key is overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `cache_entity` (`id`,`lang`,`version`,`appVersion`," +
                "`data`,`isDirty`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * The bind order must match the column list in c(): id, lang, version, appVersion, data,
     * isDirty.
     */
    @Override
    public final void e(f_2 statement, Object obj) {
        DataCacheEntity dataCacheEntity = (DataCacheEntity) obj;
        String str = dataCacheEntity.id;
        if (str == null) {
            statement.V(1);
        } else {
            statement.n(1, str);
        }
        String str2 = dataCacheEntity.lang;
        if (str2 == null) {
            statement.V(2);
        } else {
            statement.n(2, str2);
        }
        String str3 = dataCacheEntity.version;
        if (str3 == null) {
            statement.V(3);
        } else {
            statement.n(3, str3);
        }
        statement.C(4, (long) dataCacheEntity.appVersion);
        String str4 = dataCacheEntity.data;
        if (str4 == null) {
            statement.V(5);
        } else {
            statement.n(5, str4);
        }
        // isDirty is stored as 1 or 0; the reader treats any nonzero value as true.
        statement.C(6, (long) (dataCacheEntity.isDirty ? 1 : 0));
        return;
    }
}
