/*
 * A Disposable held in an AtomicReference, with two modes chosen by the constructor. Kind 0 wraps
 * a Runnable, which dispose runs at most once and then leaves the reference null. Kind 1 holds
 * another RunnableDisposable or nothing, and disposes through DisposableHelper, which leaves
 * DISPOSED in the reference.
 */
package disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements Disposable {

    public final int kind;


    public RunnableDisposable(Runnable runnable) {
        super(runnable);
        kind = 0;
    }

    public RunnableDisposable(RunnableDisposable disposable) {
        super();
        kind = 1;
        // lazySet stores the given disposable as the starting value.
        lazySet(disposable);
    }

    /**
     * Kind 0 counts as disposed once its {@link Runnable} has been taken,
     * other kinds once the reference holds {@code DISPOSED}.
     */
    public final boolean isDisposed() {
        switch (kind) {
            case 0 : {
                return get() == null;
            }
            default: {
                return get() == DisposableHelper.DISPOSED;
            }
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 : {
                Object o = get();
                if (o != null) {
                    // getAndSet lets exactly one of several concurrent callers take the Runnable
                    // and run it; the plain get before it skips the swap once disposal has already
                    // happened.
                    o = getAndSet(null);
                    if (o != null) {
                        ((Runnable) o).run();
                    }
                }
                break;
            }
            default: {
        DisposableHelper.dispose(this);
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0 : {
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
            }
            default: {
        return super.toString();
            }
        }
    }

    public RunnableDisposable() {
        super();
        kind = 1;
    }
}
