/*
 * Abstract data-binding class for a layout with two buttons, an image and three nested bindings,
 * all held as final fields set once by the constructor. It also holds two view-model references,
 * and a concrete subclass must implement their setters.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.membership2.MembershipViewModel;
import app.membership2.PointViewModel;

public abstract class ActionBindingBase extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton okButton;

    public final androidx.appcompat.widget.AppCompatButton cancelButton;

    public final android.widget.ImageView iconImage;

    public final app.databinding4.MembershipCardBaseBinding pointHeader;

    public final app.databinding4.RegisterReleaseBaseBinding keypad;

    public final app.databinding4.AbstractPointCardBinding bottomBar;

    public MembershipViewModel titleModel;

    public app.membership2.PointViewModel statusModel;

    public ActionBindingBase(Object obj, View view, androidx.appcompat.widget.AppCompatButton okButton_,
        androidx.appcompat.widget.AppCompatButton cancelButton_, android.widget.ImageView iconImage_,
        MembershipCardBaseBinding pointHeader_, app.databinding4.RegisterReleaseBaseBinding keypad_,
        app.databinding4.AbstractPointCardBinding bottomBar_) {
        // The third argument is the number of local observable-field slots ViewDataBinding
        // reserves for this binding; 12 slots are available to a subclass for LiveData or
        // observable registrations.
        super(obj, view, 12);

        okButton = okButton_;
        cancelButton = cancelButton_;
        iconImage = iconImage_;
        pointHeader = pointHeader_;
        keypad = keypad_;
        bottomBar = bottomBar_;
    }

    public abstract void setTitleModel(MembershipViewModel model);

    public abstract void setStatusModel(PointViewModel model);

}
