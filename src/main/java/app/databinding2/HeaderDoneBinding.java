/*
 * Abstract binding for a header with a done button and a close icon. Its constructor takes the
 * view first and the component last, and registers no observable slots.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderDoneBinding extends ViewDataBinding {

    public final AppCompatButton doneButton;

    public final ImageView closeIcon;

    public HeaderDoneBinding(View view, ImageView imageView, AppCompatButton appCompatButton, Object obj) {
        super(obj, view, 0);
        this.doneButton = appCompatButton;
        this.closeIcon = imageView;
    }
}
