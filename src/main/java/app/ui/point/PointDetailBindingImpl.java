/*
 * Concrete binding for the popup. A static table maps each view resource ID to a slot in an array
 * that mapBindings fills in one pass over the inflated hierarchy, and the constructor casts those
 * slots into the parent's fields. The layout declares no binding variables, so the dirty-flag
 * methods track only a single refresh-everything bit and executeBindings has nothing to write to
 * the views. Construction ends by tagging the root and requesting a rebind, which later clears
 * that bit.
 */
package app.ui.point;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class PointDetailBindingImpl extends PointDetailBinding {
    /**
     * Pending-change bits: invalidateAll sets only bit 1, and -1 marks everything dirty during
     * construction.
     */
    public long mDirtyFlags;
    /**
     * Maps resource ID to slot index. Slot 0 is kept for the root view, which has no entry here,
     * so the indices run from 1 to 38.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(jp.seibugroup.club.R.id.name, 1);
        VIEW_IDS.put(jp.seibugroup.club.R.id.user_id, 2);
        VIEW_IDS.put(jp.seibugroup.club.R.id.general_point_view, 3);
        VIEW_IDS.put(jp.seibugroup.club.R.id.general_point, 4);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_additional_1, 5);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_1, 6);
        VIEW_IDS.put(jp.seibugroup.club.R.id.valid_point_1, 7);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_additional_2, 8);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_1_note, 9);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_additional_general, 10);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_additional_3, 11);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_2, 12);
        VIEW_IDS.put(jp.seibugroup.club.R.id.valid_point_2, 13);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_additional_4, 14);
        VIEW_IDS.put(jp.seibugroup.club.R.id.spgr_point_view, 15);
        VIEW_IDS.put(jp.seibugroup.club.R.id.spgr_point, 16);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_spgr_1, 17);
        VIEW_IDS.put(jp.seibugroup.club.R.id.valid_spgr_point_1, 18);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_additional_spgr, 19);
        VIEW_IDS.put(jp.seibugroup.club.R.id.expiration_date_spgr_2, 20);
        VIEW_IDS.put(jp.seibugroup.club.R.id.valid_spgr_point_2, 21);
        VIEW_IDS.put(jp.seibugroup.club.R.id.separator, 22);
        VIEW_IDS.put(jp.seibugroup.club.R.id.status_area, 23);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_row_1, 24);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_1, 25);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_value_1, 26);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_row_2, 27);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_2, 28);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_value_2, 29);
        VIEW_IDS.put(jp.seibugroup.club.R.id.medal_info_row_2, 30);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_valid_period_2, 31);
        VIEW_IDS.put(jp.seibugroup.club.R.id.medal_2, 32);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_row_3, 33);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_3, 34);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_value_3, 35);
        VIEW_IDS.put(jp.seibugroup.club.R.id.medal_info_row_3, 36);
        VIEW_IDS.put(jp.seibugroup.club.R.id.prince_status_valid_period_3, 37);
        VIEW_IDS.put(jp.seibugroup.club.R.id.medal_3, 38);
    }

    /**
     * The 39 is one slot per mapped ID plus the root: 38 entries in VIEW_IDS plus slot 0. Adding a
     * view means adding a map entry and raising this count, or mapBindings has no slot for it.
     */
    public PointDetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 39, null, VIEW_IDS));
    }

    // Takes the views looked up once by mapBindings.
    private PointDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the parent's parameter order. For example, VIEW_IDS maps
        // expiration_date_1 to 6, so bindings[6] goes first and becomes expirationDate1, while
        // generalPoint receives bindings[4]. A wrong index binds the wrong view, and a
        // ClassCastException follows when the types differ.
        super(dataBindingComponent, view, (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[14], (LinearLayout) bindings[10], (LinearLayout) bindings[19], (TextView) bindings[17], (TextView) bindings[20], (TextView) bindings[4], (LinearLayout) bindings[3], (TextView) bindings[32], (TextView) bindings[38], (LinearLayout) bindings[30], (LinearLayout) bindings[36], (TextView) bindings[1], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[34], (LinearLayout) bindings[24], (LinearLayout) bindings[27], (LinearLayout) bindings[33], (TextView) bindings[31], (TextView) bindings[37], (TextView) bindings[26], (TextView) bindings[29], (TextView) bindings[35], (View) bindings[22], (TextView) bindings[16], (LinearLayout) bindings[15], (LinearLayout) bindings[23], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[18], (TextView) bindings[21]);
        // Starts fully dirty before any rebind is requested.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can return the existing binding for this
        // view instead of creating another.
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Narrows the flags to bit 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // There are no variables to push into views, so a rebind only resets the flags, under the
        // same lock the other flag methods use.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
