/*
 * Builds and opens the Room database that holds the single cache_entity table, and hands out its
 * one DAO. createOpenHelper wraps a RoomOpenHelper delegate for schema version 25. The delegate's
 * callbacks create, drop, validate and open the table, and the wrapped helper goes to the
 * configured SQLite helper factory. When the database opens, onOpen stores it in mDatabase and
 * starts invalidation tracking for cache_entity, the only table createInvalidationTracker
 * observes. getCacheEntityDao lazily creates one CacheDaoImpl2 that all callers share, and
 * clearAllTables empties the table inside a transaction.
 */
package jp.co.lorronia.database;

import android.content.Context;

import app.cache.CacheDaoImpl2;
import app.cache.CacheDataSource;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabaseInternal_Impl extends AppDatabaseInternal {
    /**
     * Volatile so that the unlocked null check in getCacheEntityDao sees a DAO fully published by
     * another thread. It stays null until the first call.
     */
    public volatile CacheDaoImpl2 _cacheEntityDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only cache_entity is observed. Both maps are empty, so no shadow tables or views are
        // mapped onto it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "cache_entity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares schema version 25 with the stored version to choose between onCreate, a
        // migration or a plain open. The first hash string after the delegate must equal the one
        // inserted into room_master_table in createAllTables, because RoomOpenHelper checks the
        // stored hash against it.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The types, NOT NULL flags and primary key here must agree with the expected
                // TableInfo built in onValidateSchema, or validation rejects the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_entity` (`id` TEXT NOT NULL, `lang` TEXT NOT NULL, `version` TEXT NOT NULL, `appVersion` INTEGER NOT NULL, `data` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so repeated runs
                // leave a single stored hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2f1fc3326a1df2181342d9f45a75ffd')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only cache_entity is dropped here; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `cache_entity`");
                List list = AppDatabaseInternal_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseInternal_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List list = AppDatabaseInternal_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseInternal_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Stored before the tracker is initialised and before the callbacks run, so the
                // open database is already recorded when they use it.
                AppDatabaseInternal_Impl.this.mDatabase = db;
                AppDatabaseInternal_Impl.this.internalInitInvalidationTracker(db);
                // Each callback in mCallbacks receives db in list order. A null list skips this step.
                List list = AppDatabaseInternal_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseInternal_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // FTS sync triggers are removed before a migration runs. onPostMigrate adds
                // nothing back.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected cache_entity schema with the one found in the database
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap hashMap = new HashMap(6);
                // Each Column gets its name, SQL type, notNull flag, primary-key position and
                // default value. id alone has position 1, which matches PRIMARY KEY(`id`).
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                hashMap.put("appVersion", new TableInfo.Column("appVersion", "INTEGER", true, 0, null, 1));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                hashMap.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected.
                TableInfo tableInfo = new TableInfo("cache_entity", hashMap, new HashSet(0), new HashSet(0));
                // Reads the live schema from _db. TableInfo.equals then compares the column maps,
                // foreign keys and indices.
                TableInfo tableInfoRead = TableInfo.read(_db, "cache_entity");
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A mismatch returns false with both schemas in the message. RoomOpenHelper then
                // fails the open instead of using an incompatible table.
                return new RoomOpenHelper.ValidationResult(false, "cache_entity(jp.co.lorronia.database.entity.DataCacheEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "a2f1fc3326a1df2181342d9f45a75ffd", "0a34d9936a77aeb1b94ee35788577f41");
        Context context = configuration.context;
        // Throws if the configuration has no context, before any helper configuration is built.
        Intrinsics.checkNotNullParameter(context, "context");
        String name = configuration.name;
        // The file name comes from configuration.name. The two false flags turn off the no-backup
        // directory and data loss on recovery.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        // The configured factory picks the concrete SQLite helper, and openHelper receives its
        // lifecycle callbacks.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list whatever specs are passed in.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Lists the DAO type with an empty list, meaning it needs no type converters.
        HashMap map = new HashMap();
        map.put(CacheDataSource.class, Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Must be called off the main thread. The DELETE runs inside a transaction, so the table
        // is emptied in one step.
        assertNotMainThread();
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `cache_entity`"));
    }

    @Override
    public final CacheDataSource getCacheEntityDao() {
        CacheDaoImpl2 cacheDaoImpl2;
        // Fast path without locking once the DAO exists.
        if (this._cacheEntityDao != null) {
            return this._cacheEntityDao;
        }
        synchronized (this) {
            // Rechecked under the lock so that two threads racing past the first check still
            // create only one DAO.
            if (this._cacheEntityDao == null) {
                this._cacheEntityDao = new CacheDaoImpl2(this);
            }
            // Read inside the lock so the returned DAO is the one this block created or found.
            cacheDaoImpl2 = this._cacheEntityDao;
        }
        return cacheDaoImpl2;
    }
}
