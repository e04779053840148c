/*
 * Abstract binding for the card layout that keeps eleven views as final fields set once by the
 * constructor, plus the two models that a subclass's executeBindings reads. Models are meant to be
 * set through the abstract setters, which a subclass implements to mark bindings dirty.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.membership2.BarcodeViewModel;
import app.membership2.MembershipViewModel;

public abstract class CardBindingBase extends ViewDataBinding {

    public final ImageView backImage;

    public final AppCompatButton actionButton;

    public final ImageView closeImage;

    public final LinearLayout containerLayout;

    public final TextView firstText;

    public final ImageView barcodeImage;

    public final AppCompatImageView barcodeView;

    public final ImageView animationImage;

    public final TextView secondText;

    public final TextView thirdText;

    public final View spaceView;

    /**
     * Public so a subclass can read it during binding; assigning the field directly sets no dirty
     * bit, so no rebind follows, unlike setPointModel in CardBinding.
     */
    public BarcodeViewModel pointModel;

    public MembershipViewModel titleModel;

    public CardBindingBase(Object obj, View view, ImageView backImage_,
        AppCompatButton actionButton_, ImageView closeImage_, LinearLayout containerLayout_,
        ImageView barcodeImage_, AppCompatImageView barcodeView_, ImageView animationImage_, TextView firstText_,
        TextView secondText_, TextView thirdText_, View spaceView_) {
        // Reserves two local observable slots, matching slot 0 (pointModel.message) and slot 1
        // (titleModel.title) that CardBinding registers.
        super(obj, view, 2);

        backImage = backImage_;
        actionButton = actionButton_;
        closeImage = closeImage_;
        containerLayout = containerLayout_;
        firstText = firstText_;
        barcodeImage = barcodeImage_;
        barcodeView = barcodeView_;
        animationImage = animationImage_;
        secondText = secondText_;
        thirdText = thirdText_;
        spaceView = spaceView_;
    }

    public abstract void setPointModel(BarcodeViewModel model);

    public abstract void setTitleModel(MembershipViewModel model);

}
