/*
 * Binds the shop detail screen by ID only. Thirteen IDs in idToViewMap fill slots 1 to 13, slot 0
 * holds the tagged NestedScrollView root, and the constructor passes twelve slots to the base in
 * its parameter order. Nothing is bound to data, so executeBindings only clears the pending flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ShopDetailBinding extends ShopDetailBaseBinding {

    public static final SparseIntArray idToViewMap;

    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags;

    static {
        idToViewMap = new SparseIntArray();
        // Slot 1 is found by this ID but is passed to no field.
        idToViewMap.put(jp.seibugroup.club.R.id.header, 1);

        idToViewMap.put(jp.seibugroup.club.R.id.close, 2);

        // This ID comes from the other R class, unlike its neighbours; the layout must use exactly
        // this ID for slot 3 to be filled.
        idToViewMap.put(jp.cyvotec.sppay.sdk.R.id.image, 3);

        idToViewMap.put(jp.seibugroup.club.R.id.name, 4);
        idToViewMap.put(jp.seibugroup.club.R.id.address, 5);
        idToViewMap.put(jp.seibugroup.club.R.id.telephone, 6);
        idToViewMap.put(jp.seibugroup.club.R.id.visit_web_site, 7);

        idToViewMap.put(jp.seibugroup.club.R.id.lnCoupon, 8);
        idToViewMap.put(jp.seibugroup.club.R.id.rvCoupon, 9);
        idToViewMap.put(jp.seibugroup.club.R.id.lnPromotion, 10);
        idToViewMap.put(jp.seibugroup.club.R.id.rvPromotion, 11);
        idToViewMap.put(jp.seibugroup.club.R.id.member_privilege_info, 12);
        idToViewMap.put(jp.seibugroup.club.R.id.facility_comment, 13);
    }

    public ShopDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen mapped IDs. An ID missing from the layout
        // leaves its slot, and the matching base field, null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, idToViewMap));
    }

    private ShopDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 5 holds the address ID, so it becomes the first argument, and slots 6 and
        // 7 become the last two, the telephone and web buttons.
        super(bindingComponent, root,
                (TextView) bindings[5],
                (ImageView) bindings[2],
                (TextView) bindings[13],
                (ImageView) bindings[3],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[10],
                (AppCompatButton) bindings[12],
                (TextView) bindings[4],
                (RecyclerView) bindings[9],
                (RecyclerView) bindings[11],
                (AppCompatButton) bindings[6],
                (AppCompatButton) bindings[7]
        );

        // set an initial value for the flags
        this.mDirtyFlags = -1L;

        ((NestedScrollView) bindings[0]).setTag(null);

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
            // Any nonzero value makes hasPendingBindings report true until the requested pass
            // runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int changeType, Object object) {
        return false;
    }

    @Override
    public final  void executeBindings() {

        synchronized (this) {
            // Clear (set zero) the flags.
            this.mDirtyFlags = 0L;
        }
    }
}
