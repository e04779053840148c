/*
 * Abstract binding for the point-entry layout that exposes sixteen views as final fields, among
 * them a confirm button, several arrow images, an EditTextHandle input and a points label. The
 * constructor only stores the views it is given; it declares no variables or setters.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import jp.co.mivivio.core.view.EditTextHandle;

public abstract class EditPointBindingBase extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final ImageView backgroundImage;

    public final AppCompatButton confirmButton;

    public final ImageView plusImage;

    public final ImageView minusImage;

    public final ImageView upImage;

    public final ImageView downImage;

    public final TextView totalText;

    public final ImageView arrowImage;

    public final ImageView keyboardImage;

    public final ImageView hideKeyboardImage;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final EditTextHandle pointInput;

    public final LinearLayout pointContainer;

    public final TextView pointText;

    /**
     * Parameters arrive in the order EditPointBinding passes them from its bindings array;
     * swapping two of the same type would still compile but attach the wrong views.
     */
    public EditPointBindingBase(Object obj, View view, RelativeLayout rootLayout_,
        ImageView backgroundImage_, AppCompatButton confirmButton_, ImageView plusImage_,
        ImageView minusImage_, ImageView upImage_, ImageView downImage_, TextView totalText_,
        ImageView arrowImage_, ImageView keyboardImage_, ImageView hideKeyboardImage_, ImageView leftImage_,
        ImageView rightImage_, EditTextHandle pointInput_, LinearLayout pointContainer_, TextView pointText_) {
        // Zero local observable slots: this binding registers no LiveData or observable fields, so
        // onFieldChange has nothing to receive.
        super(obj, view, 0);

        rootLayout = rootLayout_;
        backgroundImage = backgroundImage_;
        confirmButton = confirmButton_;
        plusImage = plusImage_;
        minusImage = minusImage_;
        upImage = upImage_;
        downImage = downImage_;
        totalText = totalText_;
        arrowImage = arrowImage_;
        keyboardImage = keyboardImage_;
        hideKeyboardImage = hideKeyboardImage_;
        leftImage = leftImage_;
        rightImage = rightImage_;
        pointInput = pointInput_;
        pointContainer = pointContainer_;
        pointText = pointText_;
    }

}
