/*
 * Abstract data-binding base holding final references to the views of a password entry screen: the
 * password field, a send button, back and close images, and a keyboard action bar with a
 * hide-keyboard text. The subclass constructor sets them once, and the binding observes no fields.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.co.mivivio.core.view.TextInputEditTextHandle;

public abstract class PasswordInputBaseBinding extends ViewDataBinding {

    public final RelativeLayout actionKeyboardLayout;
    public final ImageView backButton;
    public final TextView hideKeyboardText;
    public final AppCompatButton sendButton;
    public final ImageView closeButton;
    public final TextInputEditTextHandle passwordInput;

    public PasswordInputBaseBinding(Object bindingComponent, View root, RelativeLayout actionKeyboardLayout, ImageView backButton, TextView hideKeyboardText, AppCompatButton sendButton, ImageView closeButton, TextInputEditTextHandle passwordInput) {
        // Zero means no observed local fields.
        super(bindingComponent, root, 0);
        this.actionKeyboardLayout = actionKeyboardLayout;
        this.backButton = backButton;
        this.hideKeyboardText = hideKeyboardText;
        this.sendButton = sendButton;
        this.closeButton = closeButton;
        this.passwordInput = passwordInput;
    }
}
