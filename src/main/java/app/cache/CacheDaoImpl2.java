package app.cache;

import android.os.CancellationSignal;

import app.cache2.DataCacheEntity;

import dh.k1_2;
import dh.q0_2;

import g1.q;
import g1.s_2;
import g1.v;
import g1.w_2;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import w1.j0_2;

/**
 * Reads and writes cache_entity rows. Each call runs inline when both database checks pass;
 * otherwise it runs on a dispatcher cached in the database map.
 */
public final class CacheDaoImpl2 implements CacheDataSource {
    public final q database;
    public final CacheEntityInsertAdapter insertAdapter;

    public CacheDaoImpl2(q database) {
        this.database = database;
        this.insertAdapter = new CacheEntityInsertAdapter(database);
    }

    @Override
    public final Object find(String id, String lang, int appVersion, CacheLookupContinuation continuation) {
        // There are three placeholders, bound by 1-based index below: id, lang and appVersion. In
        // SQL a NULL compared with '=' never matches, so a null id or lang finds no row.
        final s_2 query = s_2.e(3, "select * from cache_entity where id = ? and " +
                "lang = ? and appVersion = ?");
        if (id == null) {
            query.V(1);
        } else {
            query.n(1, id);
        }
        if (lang == null) {
            query.V(2);
        } else {
            query.n(2, lang);
        }
        query.C(3, (long) appVersion);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final QueryEntityCallable qc = new QueryEntityCallable(this, query);
        // When both checks pass, the query runs on the calling thread and its entity, or null, is
        // returned directly.
        if (this.database.m() && this.database.j()) {
            return qc.call();
        }
        final ie.f_2 b = continuation.b;
        Intrinsics.checkNotNull(b);
        final v contextElement = b.a(v.a);
        // The dispatcher is built once and stored under "QueryDispatcher". Later calls reuse it
        // instead of wrapping the executor again.
        final Map<String, Object> backingFieldMap = this.database.k_3;
        Object value = backingFieldMap.get("QueryDispatcher");
        if (value == null) {
            final Executor internalQueryExecutor = this.database.b;
            if (internalQueryExecutor != null) {
                value = x6.a_2.X(internalQueryExecutor);
                backingFieldMap.put("QueryDispatcher", value);
            } else {
                // The query executor must be set before the first asynchronous lookup, otherwise
                // this throws.
                Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                throw null;
            }
        }
        final dh.v dispatcher = (dh.v) value;
        final dh.h_2<Object> cancellableContinuationImpl = new dh.h_2<>(1, j0_2.h1(continuation));
        cancellableContinuationImpl.v();
        final k1_2 job = z4.c_2.j0(q0_2.a, dispatcher, new g1.d_2((Callable) qc, cancellableContinuationImpl, null), 2);
        // The cancellation signal and the launched job are handed to this handler together.
        cancellableContinuationImpl.x(new g1.c_2(cancellationSignal, job));
        return cancellableContinuationImpl.u();
    }

    @Override
    public final Object insert(DataCacheEntity dataCacheEntity, ke.c_2 continuation) {
        final SaveEntityCallable sc = new SaveEntityCallable(this, dataCacheEntity);
        // This is the same inline condition as find. Otherwise the write goes to the transaction
        // dispatcher, not the query one.
        if (this.database.m() && this.database.j()) {
            return sc.call();
        }
        final ie.f_2 b = continuation.b;
        Intrinsics.checkNotNull(b);
        b.a(v.a);
        final Map<String, Object> backingFieldMap = this.database.k_3;
        // This is cached under a separate key, so writes always use the transaction executor.
        Object value = backingFieldMap.get("TransactionDispatcher");
        if (value == null) {
            final w_2 internalTransactionExecutor = this.database.c;
            if (internalTransactionExecutor != null) {
                value = x6.a_2.X(internalTransactionExecutor);
                backingFieldMap.put("TransactionDispatcher", value);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                throw null;
            }
        }
        return z4.c_2.Q0((dh.v) value, new g1.b_2(sc, null), continuation);
    }
}
