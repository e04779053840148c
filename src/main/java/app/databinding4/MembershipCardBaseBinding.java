/*
 * Abstract data-binding base holding final references to eight views of a membership card screen:
 * six images for navigation, the card, the guard and the two codes, plus two text views for the
 * member's id and code. A subclass locates the views and passes them in once, and nothing here
 * changes after construction.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MembershipCardBaseBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ImageView barCodeImage;
    public final ImageView cardImage;
    public final ImageView closeButton;
    public final ImageView guardImage;
    public final TextView memberCodeText;
    public final TextView memberIdText;
    public final ImageView qrCodeImage;

    public MembershipCardBaseBinding(Object bindingComponent, View root, ImageView backButton, ImageView barCodeImage, ImageView cardImage, ImageView closeButton, ImageView guardImage, TextView memberCodeText, TextView memberIdText, ImageView qrCodeImage) {
        // Zero tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.barCodeImage = barCodeImage;
        this.cardImage = cardImage;
        this.closeButton = closeButton;
        this.guardImage = guardImage;
        this.memberCodeText = memberCodeText;
        this.memberIdText = memberIdText;
        this.qrCodeImage = qrCodeImage;
    }
}
