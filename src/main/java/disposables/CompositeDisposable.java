/*
 * Collects Disposable items so they can be disposed together, storing them in the resources field
 * as an ObjectHashSet for kind 0 or as a LinkedList for any other kind. add, remove and dispose
 * share a double-checked pattern: an unlocked read of the volatile disposed flag, then a second
 * read under the object's lock before resources is touched. Once dispose has run, add disposes
 * whatever it receives and returns false, and remove returns false. dispose calls the held items
 * outside the lock, collects their errors and rethrows them after every item has been tried.
 */
package disposables;

import io.reactivex.internal.util.ExceptionHelper;
import app.collections.ObjectHashSet;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import internaldisposables.DisposableContainer;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds several disposables: kind 0 keeps them in an open-addressing hash set,
 * any other kind keeps them in a linked list.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Written only under the lock and never set back to false; it is volatile so that the unlocked
     * first checks see it.
     */
    public volatile boolean disposed;
    /**
     * Created by the first add as an ObjectHashSet or a LinkedList depending on kind; null before
     * that and after dispose.
     */
    public Object resources;

    /**
     * 0 selects the hash set and any other value the linked list; every method switches on it.
     */
    public final int kind;

    /**
     * Removes the disposable without disposing it.
     */
    @Override
    public final boolean remove(Disposable disposable) {
        switch (kind) {
            case 0: {
                // A null argument is rejected before the disposed check, so it throws even after
                // disposal.
                if (disposable == null) {
                    throw new NullPointerException("disposables is null");
                }
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            ObjectHashSet set = (ObjectHashSet) resources;
                            if (set != null) {
                                Object[] keys = set.table;
                                int mask = set.mask;
                                // mix the hash code, then probe linearly for the entry
                                int hash = disposable.hashCode() * -1640531527;
                                // Example: a product of 0x00030005 with mask 15 gives 0x00030005 ^
                                // 0x3 = 0x00030006, which is slot 6; probing then continues with
                                // 7, 8 and so on, wrapping through the mask.
                                int pos = (hash ^ hash >>> 16) & mask;
                                Object current = keys[pos];
                                // Reaching an empty slot ends the probe, which means the item is
                                // absent and the method returns false.
                                while (current != null) {
                                    if (current.equals(disposable)) {
                                        // The slot and the table are handed to backwardShift,
                                        // which performs the removal; the item itself is not
                                        // disposed.
                                        set.backwardShift(pos, mask, keys);
                                        return true;
                                    }
                                    pos = pos + 1 & mask;
                                    current = keys[pos];
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                if (disposable == null) {
                    throw new NullPointerException("Disposable item is null");
                }
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            final List<Disposable> ds = (List) resources;
                            // List.remove uses equals and removes only the first match, so an item
                            // added twice is still held once.
                            if (ds != null && ds.remove(disposable)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds the disposable, or disposes it at once if this container is already disposed.
     */
    public final boolean add(Disposable disposable) {
        switch (kind) {
            case 0: {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            ObjectHashSet set = (ObjectHashSet) resources;
                            if (set == null) {
                                // The first add creates the set, so a remove before any add finds
                                // null and returns false.
                                set = new ObjectHashSet();
                                resources = set;
                            }
                            set.add(disposable);
                            return true;
                        }
                    }
                }
                break;
            }
            default: {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            List<Disposable> ds = (List<Disposable>) resources;
                            if (ds == null) {
                                ds = new LinkedList<>();
                                resources = ds;
                            }
                            // The list keeps duplicates, so an item added twice gets two dispose
                            // calls from dispose.
                            ds.add(disposable);
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only once disposed is true: the item is disposed at once on the caller's thread,
        // and false tells the caller it was not kept.
        disposable.dispose();
        return false;
    }

    /**
     * Removes the disposable and disposes it if it was present.
     */
    public final boolean removeAndDispose(Disposable disposeable) {
        switch (kind) {
            case 0 : {
                // Disposes only after a successful remove, so an item that was not held, or any
                // item after disposal, is left untouched.
                if (remove(disposeable)) {
                    disposeable.dispose();
                    return true;
                }
                return false;
            }
            default: {
        if (remove(disposeable)) {
            disposeable.dispose();
            return true;
        }
        return false;
            }
        }
    }

    /**
     * Walks the raw table, using the instanceof test to skip empty slots, and continues past
     * failures so that every item gets its dispose call.
     */
    public static void disposeAll(ObjectHashSet set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        Object[] array = set.table;
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once and stop the loop; other errors are
                    // collected.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                // One failure is rethrown through ExceptionHelper.wrapOrThrow, and two or more are
                // bundled into a CompositeException.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 : {
                if (disposed) {
                    return;
                }
                ObjectHashSet set;
                // Only the first caller to get here sets disposed and takes resources; concurrent
                // callers and later callers return.
                synchronized (this) {
                    if (disposed) {
                        return;
                    }

                    disposed = true;
                    set = (ObjectHashSet) resources;
                    resources = null;
                }
                // Runs after the lock is released, so dispose callbacks that call add or remove on
                // this container do not block on it, and they see disposed as true.
                disposeAll(set);
                break;
            }
            default: {
        if (disposed) {
            return;
        }

        @SuppressWarnings("unchecked") List<Disposable> set;

        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = (List<Disposable>) resources;
            resources = null;
        }

        // Nothing was ever added.
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;
        for (Disposable s : set) {
            try {
                s.dispose();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(e);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
            }
        }
    }

    public CompositeDisposable(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps its disposables in the hash set (kind 0).
     */
    public CompositeDisposable() {
        this(0);
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
