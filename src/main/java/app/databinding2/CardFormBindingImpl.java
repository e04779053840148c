/*
 * Concrete binding for the card form that copies four LiveData error strings from
 * CardInputViewModel into four text fields through BindingAdapters.bindText. Each source owns one
 * bit of dirtyFlags: 1 for password, 2 for confirm password, 4 for card number and 8 for security
 * code. Bit 16 marks a new view model and bit 32 marks a full invalidate. onFieldChange sets a
 * source's bit when its LiveData changes, and setViewModel sets 16. executeBindings takes and
 * clears the flags, re-registers each affected LiveData in its slot, and rebinds only the fields
 * whose mask matches.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.di.CardInputViewModel;
import com.google.android.material.textfield.TextInputEditText;
import jp.seibugroup.club.R;
import adapters.BindingAdapters;

public final class CardFormBindingImpl extends CardFormBinding {
    public static final SparseIntArray idToViewIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idToViewIndex = sparseIntArray;
        // Slots 0–4 are filled by the root and the four bound input fields, so the id-mapped views
        // start at 5, giving 19 slots in all.
        sparseIntArray.put(R.id.header, 5);
        sparseIntArray.put(R.id.back, 6);
        sparseIntArray.put(R.id.close, 7);
        sparseIntArray.put(R.id.linearLayout, 8);
        sparseIntArray.put(R.id.noteMain, 9);
        sparseIntArray.put(R.id.titleCard, 10);
        sparseIntArray.put(R.id.expirationTitle, 11);
        sparseIntArray.put(R.id.monthSpinner, 12);
        sparseIntArray.put(R.id.yearSpinner, 13);
        sparseIntArray.put(R.id.securityCodeTitle, 14);
        sparseIntArray.put(R.id.titlePassword, 15);
        sparseIntArray.put(R.id.notePassword2, 16);
        sparseIntArray.put(R.id.noteConfirmPassword, 17);
        sparseIntArray.put(R.id.btnNext, 18);
    }

    public CardFormBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, idToViewIndex));
    }

    private CardFormBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
        // Slots 1–4 supply numberField, confirmField, passwordField and emailField in that order.
        // All other arguments come from the id table.
        super(component, view, (ImageView) views[6], (AppCompatButton) views[18], (ImageView) views[7], (TextInputEditText) views[4], (TextView) views[11], (LinearLayout) views[8], (Spinner) views[12], (TextView) views[17], (EditText) views[1], (TextInputEditText) views[3], (EditText) views[2], (TextView) views[14], (TextView) views[10], (TextView) views[15], (Spinner) views[13]);
        // The constructor's closing invalidateAll() call overwrites this with 32.
        this.dirtyFlags = -1L;
        RelativeLayout header = (RelativeLayout) views[5];
        TextView noteMain = (TextView) views[9];
        TextView notePassword2 = (TextView) views[16];
        // The layout tags on the bound fields and the root were needed only for mapBindings to
        // locate them, so they are reset to null.
        this.emailField.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.numberField.setTag(null);
        this.passwordField.setTag(null);
        this.confirmField.setTag(null);
        view.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Bit 32 is in every mask, so the first pass registers all four LiveData and binds all
        // four fields. If no view model is set yet, every text is null.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        String passwordErrorText;
        String cardNumberErrorText;
        String securityCodeErrorText;
        // Taking and clearing the flags under the lock means that a change arriving during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CardInputViewModel cardInputViewModel = this.viewModel;
        String confirmPasswordErrorText = null;
        // 63 covers bits 1 through 32. If none of them is set, nothing is read or registered, and
        // every bind below is skipped, because each mask lies within 63.
        if ((flags & 63) == 0) {
            passwordErrorText = null;
            cardNumberErrorText = null;
            securityCodeErrorText = null;
        } else {
            // 49 is 32|16|1, so the password error is rebound on a full invalidate, a new model or
            // its own change. Example: flags = 16 after setViewModel matches 49, 50, 52 and 56, so
            // all four sources are re-registered against the new model.
            if ((flags & 49) != 0) {
                MutableLiveData<String> passwordError = cardInputViewModel != null ? cardInputViewModel.passwordError : null;
                // Registering in slot 0 moves the observer to the current model's LiveData, or to
                // none when the model is null. onFieldChange maps slot 0 back to bit 1.
                updateLiveDataRegistration(0, passwordError);
                passwordErrorText = passwordError != null ? passwordError.getValue() : null;
            } else {
                passwordErrorText = null;
            }
            if ((flags & 50) != 0) {
                MutableLiveData<String> confirmPasswordError = cardInputViewModel != null ? cardInputViewModel.confirmPasswordError : null;
                updateLiveDataRegistration(1, confirmPasswordError);
                if (confirmPasswordError != null) {
                    confirmPasswordErrorText = confirmPasswordError.getValue();
                }
            }
            if ((flags & 52) != 0) {
                cardNumberErrorText = null;
                MutableLiveData<String> cardNumberError = cardInputViewModel != null ? cardInputViewModel.cardNumberError : null;
                updateLiveDataRegistration(2, cardNumberError);
                if (cardNumberError != null) {
                    cardNumberErrorText = cardNumberError.getValue();
                }
            } else {
                cardNumberErrorText = null;
            }
            if ((flags & 56) != 0) {
                securityCodeErrorText = null;
                MutableLiveData<String> securityCodeError = cardInputViewModel != null ? cardInputViewModel.securityCodeError : null;
                updateLiveDataRegistration(3, securityCodeError);
                if (securityCodeError != null) {
                    securityCodeErrorText = securityCodeError.getValue();
                }
            } else {
                securityCodeErrorText = null;
            }
        }
        // Each bind reuses its source's mask, so one LiveData change touches only its paired
        // field: bit 2 goes to emailField, 4 to numberField, 1 to passwordField and 8 to
        // confirmField.
        if ((50 & flags) != 0) {
            BindingAdapters.bindText(this.emailField, confirmPasswordErrorText);
        }
        if ((flags & 52) != 0) {
            BindingAdapters.bindText(this.numberField, cardNumberErrorText);
        }
        if ((flags & 49) != 0) {
            BindingAdapters.bindText(this.passwordField, passwordErrorText);
        }
        if ((flags & 56) != 0) {
            BindingAdapters.bindText(this.confirmField, securityCodeErrorText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, which includes the state right after construction.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the full bit alone. Earlier source bits need no keeping, because
            // 32 matches every mask.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot given to updateLiveDataRegistration, and fieldId 0 means the
        // whole value changed. Only that case sets the slot's bit (slot n gives bit 1<<n) and
        // returns true, so that a rebind follows.
        boolean changed = false;
        if (localFieldId == 0) {
            MutableLiveData passwordError = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                    changed = true;
                }
            }
            return changed;
        }
        if (localFieldId == 1) {
            MutableLiveData confirmPasswordError = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        if (localFieldId == 2) {
            MutableLiveData cardNumberError = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                    changed = true;
                }
            }
            return changed;
        }
        // Slots above 3 are never registered here, so they report no change.
        if (localFieldId != 3) {
            return false;
        }
        MutableLiveData securityCodeError = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                changed = true;
            }
        }
        return changed;
    }

    @Override // app.databinding2.CardFormBinding
    public final void setViewModel(CardInputViewModel cardInputViewModel) {
        this.viewModel = cardInputViewModel;
        synchronized (this) {
            // Bit 16 falls in all four masks, so the next pass re-reads every source from the new
            // model.
            this.dirtyFlags |= 16;
        }
        // Notifies property listeners, then requests the rebind that runs executeBindings.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
}
