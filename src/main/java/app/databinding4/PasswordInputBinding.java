/*
 * Concrete binding for the password input layout: it maps nine view slots, passes six to the base,
 * clears the root's marker tag and registers itself on the root. With nothing to bind, mDirtyFlags
 * only records whether a rebind is pending.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import jp.co.mivivio.core.view.TextInputEditTextHandle;

public final class PasswordInputBinding extends PasswordInputBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts at -1, but invalidateAll at the end of construction sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public PasswordInputBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    static {
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.scroll, 1);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.header, 2);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.back, 3);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.close, 4);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.edtPassword, 5);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.btnSend, 6);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.actionKeyboard, 7);
        VIEWS_WITH_IDS.put(jp.seibugroup.club.R.id.btnHideKeyboard, 8);
    }

    private PasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow VIEWS_WITH_IDS, e.g. 7 is actionKeyboard and 5 is edtPassword;
        // scroll and header are mapped but not kept.
        super(bindingComponent, root, (RelativeLayout) bindings[7]
                , (ImageView) bindings[3]
                , (TextView) bindings[8]
                , (AppCompatButton) bindings[6]
                , (ImageView) bindings[4]
                , (TextInputEditTextHandle) bindings[5]
        );
        ((RelativeLayout) bindings[0]).setTag(null);

        // Lets the binding be looked up from its root view.
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view is written.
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
        // No field is observed, so no change requests a rebind.
        return false;
    }
}
