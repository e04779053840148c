/*
 * Concrete binding for the membership card layout: it maps the layout's views into a slot array,
 * passes eight of them to the base, and registers itself on the root view. It has no variables or
 * observed fields, so its dirty flags only record whether a rebind is pending: invalidateAll sets
 * one bit and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class MembershipCardBinding extends MembershipCardBaseBinding {
    /**
     * Maps each view's resource id to its slot in the array filled by mapBindings; slot 0 holds
     * the root view.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public MembershipCardBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus the thirteen ids listed below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.header, 1);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.back, 2);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.close, 3);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.card, 4);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.container_id_member, 5);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.member_id_title, 6);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.member_id, 7);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.member_code_title, 8);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.member_code, 9);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.guard, 10);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.message_noti, 11);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.bar_code, 12);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.qr_code, 13);
    }

    private MembershipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow VIEWS_WITH_IDS, e.g. 2 is back and 13 is qr_code; header and the two
        // title views are mapped but not kept.
        super(bindingComponent, root, (ImageView) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (ImageView) bindings[13]
        );
        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
