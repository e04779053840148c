/*
 * Base binding for a shop detail screen. It holds twelve final view fields: name, address, image,
 * close control, telephone and web buttons, privilege-info button, facility comment, and the
 * coupon and promotion sections with their lists. Subclasses pass the views by position, and no
 * observed fields are reserved.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShopDetailBaseBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    public final TextView address;

    @SuppressWarnings("unused")
    public final ImageView close;

    @SuppressWarnings("unused")
    public final TextView facilityCommentText;

    @SuppressWarnings("unused")
    public final ImageView image;

    @SuppressWarnings("unused")
    public final LinearLayout lnCoupon;

    @SuppressWarnings("unused")
    public final LinearLayout lnPromotion;

    @SuppressWarnings("unused")
    public final AppCompatButton privilegeInfoButton;

    @SuppressWarnings("unused")
    public final TextView name;

    @SuppressWarnings("unused")
    public final RecyclerView rvCoupon;

    @SuppressWarnings("unused")
    public final RecyclerView rvPromotion;

    @SuppressWarnings("unused")
    public final AppCompatButton telephoneButton;

    @SuppressWarnings("unused")
    public final AppCompatButton visitWebSiteButton;

    /**
     * Some parameter names differ from the fields: facility goes to facilityCommentText,
     * memberPrivilegeInfo to privilegeInfoButton, telContact to telephoneButton and visitWebSite
     * to visitWebSiteButton. Callers must follow this parameter order, not the field order.
     */
    public ShopDetailBaseBinding(
            Object bindingComponent,
            View root,
            TextView address,
            ImageView close,
            TextView facility,
            ImageView image,
            LinearLayout lnCoupon,
            LinearLayout lnPromotion,
            AppCompatButton memberPrivilegeInfo,
            TextView name,
            RecyclerView rvCoupon,
            RecyclerView rvPromotion,
            AppCompatButton telContact,
            AppCompatButton visitWebSite
    ) {
        super(bindingComponent, root, 0);

        this.address = address;
        this.close = close;
        this.facilityCommentText = facility;
        this.image = image;
        this.lnCoupon = lnCoupon;
        this.lnPromotion = lnPromotion;
        this.privilegeInfoButton = memberPrivilegeInfo;
        this.name = name;
        this.rvCoupon = rvCoupon;
        this.rvPromotion = rvPromotion;
        this.telephoneButton = telContact;
        this.visitWebSiteButton = visitWebSite;
    }
}
