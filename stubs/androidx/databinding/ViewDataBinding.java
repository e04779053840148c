// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the generated binding classes. A binding finds its views once (mapBindings), marks what
 * changed in its own dirty flags and writes the views in executeBindings, on the main thread, one
 * frame after a change was requested. LiveData it reads is observed with the lifecycle owner and
 * a change of it rebinds.
 */
public abstract class ViewDataBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final View mRoot;
    /** The binding whose layout includes this one: rebinds go through it. */
    public ViewDataBinding mContainingBinding;

    private final LiveDataListener[] mLiveDataListeners;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStart;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveDataListeners = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** Writes the dirty views; each binding overrides it. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** A LiveData or included binding at localFieldId changed; true when that dirties this binding. */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** Runs this binding's pass now if anything is dirty. An included binding runs its own pass. */
    public void executePendingBindings() {
        // The library passes this call on to the containing binding when one is set; this stub
        // never checks mContainingBinding here.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            // The library first notifies registered OnRebindCallbacks, any of which can cancel the
            // pass; this stub has none.
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules a pass on the main thread; waits for ON_START while the lifecycle owner is stopped. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to a main-thread Handler, so the pass runs as the next message; the library waits
        // for the next Choreographer frame on current Android.
        MAIN.post(mRebindRunnable);
    }

    /** Nothing in the app registers property callbacks, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        }
        mLifecycleOwner = owner;
        if (owner != null) {
            if (mOnStart == null) {
                mOnStart = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(mOnStart);
        }
        for (LiveDataListener listener : mLiveDataListeners) {
            if (listener != null) {
                listener.observe();
            }
        }
    }

    /** Observes data as local field localFieldId (null stops); true when the registration changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        LiveDataListener old = mLiveDataListeners[localFieldId];
        if (old != null && old.data == data) {
            return false;
        }
        if (old != null) {
            old.data.removeObserver(old);
        }
        mLiveDataListeners[localFieldId] = data == null ? null : new LiveDataListener(localFieldId, data);
        if (data != null) {
            mLiveDataListeners[localFieldId].observe();
        }
        return old != null || data != null;
    }

    /** The binding of view as layoutId (the one it already has, if any); a wrong root tag throws. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        return existing != null ? existing
                : DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int getColorFromResource(View view, int colorId) {
        return view.getContext().getColor(colorId);
    }

    /**
     * Finds the views of a binding below root: slot 0 is root, a view tagged "binding_N" fills
     * slot N, a view whose id viewsWithIds lists fills that slot, and a child of slot N whose root
     * tag names a layout that includes lists for N is bound as that layout and fills its slot.
     */
    protected static Object[] mapBindings(Object component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings((DataBindingComponent) component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        int slot = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            // Always slot 0 here; the library reads the slot from the number after the root tag's
            // last underscore.
            slot = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && slot >= 0 ? includes.layouts[slot] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : java.util.Arrays.asList(included).indexOf(includedName(child));
            if (include >= 0) {
                // Binds this single child; the library also gathers the following root views of an
                // included merge layout and binds them together as an array.
                bindings[includes.indexes[slot][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[slot][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** "member_tab" for a view tagged "layout/member_tab_0", else null. */
    private static String includedName(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return null;
        }
        String name = (String) tag;
        int slash = name.indexOf('/');
        return name.startsWith("layout") && slash > 0 && name.endsWith("_0")
                ? name.substring(slash + 1, name.length() - 2) : null;
    }

    /** For each slot of a binding: the layouts included directly in it and their slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    /**
     * This observer holds the binding strongly; the library's listeners reach the binding through
     * a weak reference, so a forgotten binding can be collected.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;
        private boolean registering;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        /** Observes with the current owner; without one, the value is only read at each pass. */
        void observe() {
            data.removeObserver(this);
            if (mLifecycleOwner != null) {
                registering = true;
                data.observe(mLifecycleOwner, this);
                registering = false;
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!registering && onFieldChange(localFieldId, 0, data)) {
                requestRebind();
            }
        }
    }
}
