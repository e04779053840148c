/*
 * Abstract binding for the card entry form. It exposes fifteen child views as public final fields
 * and keeps a CardInputViewModel as its data source. The constructor passes 4 as the local
 * observable count, which matches the four LiveData error sources that the subclass registers in
 * slots 0–3. The subclass implements setViewModel, which stores the model and requests a rebind.
 * getViewModel returns whatever was last set, or null before the first call.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.di.CardInputViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class CardFormBinding extends ViewDataBinding {

    /**
     * Protected so that the subclass can read it in executeBindings. It is null until setViewModel
     * runs, and the bindings then push null texts.
     */
    protected CardInputViewModel viewModel;

    public final ImageView closeIcon;

    public final AppCompatButton nextButton;

    public final ImageView backIcon;

    public final TextInputEditText emailField;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final Spinner monthSpinner;

    public final TextView expirationLabel;

    public final EditText numberField;

    public final TextInputEditText passwordField;

    public final EditText confirmField;

    public final TextView noteText;

    public final TextView notePassword;

    public final TextView titleLabel;

    public final Spinner yearSpinner;

    public CardFormBinding(Object obj, View view, ImageView imageView, AppCompatButton appCompatButton, ImageView imageView2, TextInputEditText textInputEditText, TextView textView, LinearLayout linearLayout, Spinner spinner, TextView textView2, EditText editText, TextInputEditText textInputEditText2, EditText editText2, TextView textView3, TextView textView4, TextView textView5, Spinner spinner2) {
        // Four observable slots: one for each LiveData error the subclass watches.
        super(obj, view, 4);
        this.closeIcon = imageView;
        this.nextButton = appCompatButton;
        this.backIcon = imageView2;
        this.emailField = textInputEditText;
        this.titleText = textView;
        this.contentLayout = linearLayout;
        this.monthSpinner = spinner;
        this.expirationLabel = textView2;
        this.numberField = editText;
        this.passwordField = textInputEditText2;
        this.confirmField = editText2;
        this.noteText = textView3;
        this.notePassword = textView4;
        this.titleLabel = textView5;
        this.yearSpinner = spinner2;
    }

    public CardInputViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind, so all four
     * error texts are read again from the new model.
     */
    public abstract void setViewModel(CardInputViewModel cardInputViewModel);
}
