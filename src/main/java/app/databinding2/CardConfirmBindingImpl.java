/*
 * Concrete binding for the card confirmation layout, with no bound expressions. The static table
 * maps layout ids to slots in the array that mapBindings fills from the inflated tree. The private
 * constructor casts those slots into the parent's fields, tags the root with this binding and
 * calls invalidateAll. Dirty state is a single bit: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.seibugroup.club.R;

public final class CardConfirmBindingImpl extends CardConfirmBinding {
    public static final SparseIntArray idToViewIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToViewIndex = sparseIntArray;
        // Slot 0 holds the root, so the eight ids use slots 1–8 and the array size passed below is
        // 9.
        sparseIntArray.put(R.id.header, 1);
        sparseIntArray.put(R.id.back, 2);
        sparseIntArray.put(R.id.close, 3);
        sparseIntArray.put(R.id.tvCreditCardConfirmation, 4);
        sparseIntArray.put(R.id.tvNumberCard, 5);
        sparseIntArray.put(R.id.tvExpirationDate, 6);
        sparseIntArray.put(R.id.btnSignUp, 7);
        sparseIntArray.put(R.id.btnUpdate, 8);
    }

    public CardConfirmBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, idToViewIndex));
    }

    private CardConfirmBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // Arguments follow the parent's parameter order, not slot order: slot 2 becomes closeIcon,
        // slots 7 and 8 the two buttons, slot 3 headerIcon, slot 6 expirationLabel and slot 5
        // numberLabel.
        super(component, view, (ImageView) views[2], (AppCompatButton) views[7], (AppCompatButton) views[8], (ImageView) views[3], (TextView) views[6], (TextView) views[5]);
        // The constructor's closing invalidateAll() call overwrites this with 1.
        this.dirtyFlags = -1L;
        RelativeLayout header = (RelativeLayout) views[1];
        TextView confirmationTitle = (TextView) views[4];
        ((RelativeLayout) views[0]).setTag(null);
        // Stores this binding as a tag on the root view, under the dataBinding key from the SDK
        // resource class.
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending state, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observables are registered, so this always reports no change.
        return false;
    }
}
