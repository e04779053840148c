/*
 * Binds the point-entry layout, which has no variables or observed fields. The constructor maps
 * views by id into a 23-slot array, passes sixteen of them to EditPointBindingBase and tags the
 * root with this binding. The dirty flag only tracks whether the first pass has run:
 * executeBindings clears it without touching any view, and onFieldChange ignores every callback.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.co.mivivio.core.view.EditTextHandle;

public final class EditPointBinding extends EditPointBindingBase {

    /**
     * Ids map to slots 1 to 22; slot 0 is the root, which mapBindings fills without an id entry.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

    static {
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.scroll, 1);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.relativeScreen, 2);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.header, 3);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.back, 4);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.close, 5);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.tvTotalHoldingPoints, 6);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.textNumberPointAvailable, 7);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.edtPoint, 8);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.pointInput, 9);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.image_arrow, 10);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.linearPoint, 11);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnDown1000, 12);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnUp1000, 13);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnDown100, 14);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnUp100, 15);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnDown10, 16);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnUp10, 17);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnDown1, 18);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnUp1, 19);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnDecision, 20);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.actionKeyboard, 21);
        VIEW_ID_TO_INDEX.put(jp.seibugroup.club.R.id.btnHideKeyboard, 22);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 1.
     */
    public long dirtyFlags = -1;

    public EditPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, VIEW_ID_TO_INDEX));
    }

    private EditPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order follows the EditPointBindingBase constructor: slot 21 (actionKeyboard)
        // becomes rootLayout, slot 20 (btnDecision) confirmButton, slot 22 (btnHideKeyboard)
        // totalText and slot 9 (pointInput) pointInput.
        super(
            bindingComponent, view,
            (RelativeLayout)bindings[21],
            (ImageView)bindings[4],
            (AppCompatButton)bindings[20],
            (ImageView)bindings[18],
            (ImageView)bindings[16],
            (ImageView)bindings[14],
            (ImageView)bindings[12],
            (TextView)bindings[22],
            (ImageView)bindings[19],
            (ImageView)bindings[17],
            (ImageView)bindings[15],
            (ImageView)bindings[13],
            (ImageView)bindings[5],
            (EditTextHandle)bindings[9],
            (LinearLayout)bindings[2],
            (TextView)bindings[7]
        );

        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);

        // Leaves one flag set, so hasPendingBindings stays true until the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the flag; views keep whatever the layout or
        // other code gave them.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

}
