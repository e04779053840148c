/*
 * Abstract data-binding base holding final references to a nested scroll view and two buttons,
 * register and release. A subclass supplies them once at construction, and the zero passed to
 * ViewDataBinding means no local fields are observed.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class RegisterReleaseBaseBinding extends ViewDataBinding {

    public final NestedScrollView scrollView;
    public final AppCompatButton registerButton;
    public final AppCompatButton releaseButton;

    public RegisterReleaseBaseBinding(Object bindingComponent, View root, NestedScrollView scrollView, AppCompatButton registerButton, AppCompatButton releaseButton) {
        super(bindingComponent, root, 0);
        this.scrollView = scrollView;
        this.registerButton = registerButton;
        this.releaseButton = releaseButton;
    }
}
