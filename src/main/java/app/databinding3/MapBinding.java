/*
 * Binds the map screen by ID. idToViewMap sends four IDs to slots 1 to 4, and slot 0 is the tagged
 * root LinearLayout. The constructor passes slots 3, 4, 1 and 2 to the base in its parameter
 * order. No view is bound to data, so a pass only clears the flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

public final class MapBinding extends MapBaseBinding {

    public static final SparseIntArray idToViewMap;

    public long mDirtyFlags;

    static {
        idToViewMap = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor. Moving an ID to
        // another slot hands the wrong view to a field or fails the cast.
        idToViewMap.put(jp.seibugroup.club.R.id.map, 1);
        idToViewMap.put(jp.seibugroup.club.R.id.search, 2);
        idToViewMap.put(jp.seibugroup.club.R.id.current_location, 3);
        idToViewMap.put(jp.seibugroup.club.R.id.list, 4);
    }

    public MapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped IDs. An ID missing from the layout leaves its
        // slot, and so its field, null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToViewMap));
    }

    private MapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[3],
                (RecyclerView) bindings[4],
                (MapView) bindings[1],
                (ImageView) bindings[2]
        );
        // invalidateAll below overwrites this with 1. Either nonzero value keeps
        // hasPendingBindings true until executeBindings runs.
        this.mDirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final  void executeBindings() {

        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int changeType, Object object) {
        return false;
    }
}
