package jp.co.lorronia.database;

import android.content.Context;

import app.cache.CacheDaoImpl2;
import app.cache.CacheDataSource;

import g1.e;
import g1.k_2;
import g1.r_2;

import pe.h_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseInternal_Impl extends AppDatabaseInternal {
    /**
     * Volatile so that a thread reading a non-null value outside the lock in getCacheEntityDao
     * sees a fully constructed object.
     */
    public volatile CacheDaoImpl2 _cacheEntityDao;

    @Override
    public final k_2 d() {
        return new k_2(this, new HashMap(0), new HashMap(0), "cache_entity");
    }

    @Override
    public final l1.c_2 e(e configuration) {
        // The first hash string passed below is the same literal written into room_master_table on
        // create. Changing one without the other makes them differ.
        r_2 openHelper = new r_2(configuration, new r_2.a_2(25) {
            @Override
            public final void a(m1.b_2 db) {
                // Every column is NOT NULL, so inserting a row with any null value fails. The id
                // column is the only key, so a second row with the same id conflicts with the
                // first.
                db.l("CREATE TABLE IF NOT EXISTS `cache_entity` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `version` TEXT NOT NULL, `appVersion` INTEGER NOT NULL, `data` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2f1fc3326a1df2181342d9f45a75ffd')");
            }

            @Override
            public final void b(m1.b_2 db) {
                // Drops the whole table, so every cached row is lost.
                db.l("DROP TABLE IF EXISTS `cache_entity`");
                List list = AppDatabaseInternal_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseInternal_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(m1.b_2 db) {
                List list = AppDatabaseInternal_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseInternal_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(m1.b_2 db) {
                AppDatabaseInternal_Impl.this.a_5 = db;
                AppDatabaseInternal_Impl.this.l(db);
                // Each element of g receives db in list order. A null list skips this step.
                List list = AppDatabaseInternal_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseInternal_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(m1.b_2 db) {
                x6.a_2.O(db);
            }

            // Compares the expected cache_entity schema with the one found in the database
            @Override
            public final r_2.b_2 g(m1.b_2 _db) {
                HashMap hashMap = new HashMap(6);
                // These entries must match the CREATE statement above in column names, types and
                // NOT NULL flags. Otherwise the comparison below fails on every open.
                hashMap.put("id", new i1.a_2.a_3("id", "TEXT", true, 1, null, 1));
                hashMap.put("lang", new i1.a_2.a_3("lang", "TEXT", true, 0, null, 1));
                hashMap.put("version", new i1.a_2.a_3("version", "TEXT", true, 0, null, 1));
                hashMap.put("appVersion", new i1.a_2.a_3("appVersion", "INTEGER", true, 0, null, 1));
                hashMap.put("data", new i1.a_2.a_3("data", "TEXT", true, 0, null, 1));
                hashMap.put("isDirty", new i1.a_2.a_3("isDirty", "INTEGER", true, 0, null, 1));
                i1.a_2 tableInfo = new i1.a_2("cache_entity", hashMap, new HashSet(0), new HashSet(0));
                i1.a_2 tableInfoRead = i1.a_2.a(_db, "cache_entity");
                // On a match, success is returned with no message. On a mismatch, the message
                // contains both the expected and the found schema.
                if (tableInfo.equals(tableInfoRead)) {
                    return new r_2.b_2(null, true);
                }
                return new r_2.b_2("cache_entity(jp.co.lorronia.database.entity.DataCacheEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead, false);
            }
        }, "a2f1fc3326a1df2181342d9f45a75ffd", "0a34d9936a77aeb1b94ee35788577f41");
        Context context = configuration.a_5;
        h_2.f(context, "context");
        String name = configuration.b;
        l1.c_2.b_2 helperConfiguration = new l1.c_2.b_2(context, name, openHelper, false, false);
        return configuration.c.c(helperConfiguration);
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // Returns an empty list: no automatic migrations are supplied.
        return Arrays.asList(new h1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends h1.a_2>> h() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap map = new HashMap();
        // The cache data source is listed with an empty list of related types.
        map.put(CacheDataSource.class, Collections.emptyList());
        return map;
    }

    @Override
    public final CacheDataSource getCacheEntityDao() {
        CacheDaoImpl2 cacheDaoImpl2;
        // Fast path once the DAO exists, with no locking.
        if (this._cacheEntityDao != null) {
            return this._cacheEntityDao;
        }
        // Double-checked inside the lock, so two racing threads still create only one
        // CacheDaoImpl2. Both then return the instance read under the lock.
        synchronized (this) {
            if (this._cacheEntityDao == null) {
                this._cacheEntityDao = new CacheDaoImpl2(this);
            }
            cacheDaoImpl2 = this._cacheEntityDao;
        }
        return cacheDaoImpl2;
    }
}
