/*
 * Abstract data-binding holder for a card confirmation layout. Its constructor passes the root
 * view to ViewDataBinding and stores six child views in public final fields, so callers use them
 * directly. The generated subclass decides which inflated view fills each field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class CardConfirmBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final ImageView headerIcon;

    public final TextView expirationLabel;

    public final TextView numberLabel;

    public CardConfirmBinding(Object obj, View view, ImageView imageView, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView2, TextView textView, TextView textView2) {
        // The 0 is the number of observable local fields, and this binding registers none.
        super(obj, view, 0);
        this.closeIcon = imageView;
        this.primaryButton = appCompatButton;
        this.secondaryButton = appCompatButton2;
        this.headerIcon = imageView2;
        this.expirationLabel = textView;
        this.numberLabel = textView2;
    }
}
