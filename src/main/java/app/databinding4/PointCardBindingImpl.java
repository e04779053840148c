/*
 * Binds five variables onto a card layout that switches between a point-card and a payment
 * presentation. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under a lock, computes visibilities, colours
 * and enabled states only for the groups whose bits are set, and writes them to the views. Bit
 * 0x100 is in every group mask, so invalidateAll, which the constructor calls, makes every group
 * run once. The views come from mapBindings, which fills a 43-slot array that the constructor
 * unpacks into fields.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.model.CardKind;

public final class PointCardBindingImpl extends AbstractPointCardBinding  {

    /**
     * Maps layout ids to slots 15–42 of the bindings array. Slots 0–14 are filled from the views'
     * binding tags instead, which is why the constructor clears the tag on exactly the views taken
     * from those low slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(jp.seibugroup.club.R.id.card, 15);
        sViewsWithIds.put(jp.seibugroup.club.R.id.qr_code, 16);
        sViewsWithIds.put(jp.seibugroup.club.R.id.paymentSource, 17);
        sViewsWithIds.put(jp.seibugroup.club.R.id.linearItemCard, 18);
        sViewsWithIds.put(jp.seibugroup.club.R.id.btnEditCard, 19);
        sViewsWithIds.put(jp.seibugroup.club.R.id.label_expired_date, 20);
        sViewsWithIds.put(jp.seibugroup.club.R.id.line, 21);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvUsePoints, 22);
        sViewsWithIds.put(jp.seibugroup.club.R.id.layoutPointInfo, 23);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvTotalPointOwned, 24);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvTotalPointOwnedValue, 25);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvValidPointForYear, 26);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvValidPointForYearValue, 27);
        sViewsWithIds.put(jp.seibugroup.club.R.id.layoutSpgrPointInfo, 28);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvGeneralPointOwned, 29);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvGeneralPointOwnedValue, 30);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvSpgrPointOwned, 31);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvSpgrPointValue, 32);
        sViewsWithIds.put(jp.seibugroup.club.R.id.layoutSpgrPointCheckBox, 33);
        sViewsWithIds.put(jp.seibugroup.club.R.id.checkboxSpgrPoint, 34);
        sViewsWithIds.put(jp.seibugroup.club.R.id.radioGroup, 35);
        sViewsWithIds.put(jp.seibugroup.club.R.id.tvTotalPoint, 36);
        sViewsWithIds.put(jp.seibugroup.club.R.id.btnUsePoint, 37);
        sViewsWithIds.put(jp.seibugroup.club.R.id.member_id_title, 38);
        sViewsWithIds.put(jp.seibugroup.club.R.id.member_id, 39);
        sViewsWithIds.put(jp.seibugroup.club.R.id.member_code_text, 40);
        sViewsWithIds.put(jp.seibugroup.club.R.id.member_id_code, 41);
        sViewsWithIds.put(jp.seibugroup.club.R.id.btnShowMembershipCard, 42);
    }
    // pending binding bits; -1 marks everything as pending
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout layoutUsePoints;
    /**
     * These three views are held only in this class. layoutUsePoints follows the POINT_CARD check,
     * while layoutCardInfo and layoutPaymentSource follow the PAYMENT check.
     */
    public final android.widget.RelativeLayout layoutCardInfo;
    public final android.widget.RelativeLayout layoutPaymentSource;

    /**
     * mapBindings walks root and returns one slot for each index 0–42, 43 in all, which the
     * private constructor then unpacks.
     */
    public PointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects, so a layout whose view at a slot has
     * another type fails here with ClassCastException.
     */
    private PointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (android.widget.TextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatButton) bindings[37]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RadioGroup) bindings[35]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        this.imageHeader.setTag(null);
        this.imageFooter.setTag(null);
        this.btnPrimary.setTag(null);
        this.layoutCard.setTag(null);
        this.imagePointIcon.setTag(null);
        this.layoutUsePoints = (android.widget.LinearLayout) bindings[1];
        this.layoutUsePoints.setTag(null);
        this.layoutCardInfo = (android.widget.RelativeLayout) bindings[14];
        this.layoutCardInfo.setTag(null);
        this.layoutPaymentSource = (android.widget.RelativeLayout) bindings[5];
        this.layoutPaymentSource.setTag(null);
        this.scrollView.setTag(null);
        this.textPointInfo.setTag(null);
        this.radioGeneral.setTag(null);
        this.radioSpgr.setTag(null);
        this.btnPaymentSource.setTag(null);
        this.toggleSpgrPoint.setTag(null);
        this.textSpgrPointLabel.setTag(null);
        // Storing this binding on root under the dataBinding key lets code that holds only the
        // root view get the binding back.
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Replaces the initial -1 with 0x100, which every group mask includes, and schedules the
        // first executeBindings so that all views get their bound state.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // The flags are read and zeroed in one synchronized step. A setter that runs on another
        // thread either lands in this pass or sets fresh bits that request a later pass, so no bit
        // is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String buttonText = this.buttonText;
        java.lang.Boolean toggleEnabled = this.toggleEnabled;
        java.lang.Boolean spgrPointChecked = this.spgrPointChecked;
        CardKind cardKind = this.cardKind;
        // The results start at 0, which is View.VISIBLE, or false. Each is written to a view only
        // under the same mask that computed it, so a default never reaches a view.
        int cardKindValVISIBLECardKindValINVISIBLEInt3 = 0;
        java.lang.Boolean showPointInfo = this.showPointInfo;
        int cardKindValPAYMENTBoolean1FlagCardKindPAYMENTInt2 = 0;
        boolean spgrPointCheckedBoolean3 = false;
        int colorRadioGeneraljpSeibugroupClubRColorText_greyradioGeneralGetColorR_colorText_disableInt4 = 0;
        boolean showPointInfoBoolean6 = false;
        int colorRadioSpgrjpSeibugroupClubRColorText_greyradioSpgrGetColorR_colorText_disableInt5 = 0;
        boolean cardKindValVISIBLECardKindValINVISIBLE = false;
        boolean cardKindPointCard = false;
        int cardKindValVISIBLECardKindValINVISIBLECardKindValVISIBLEInt7 = 0;
        int showPointInfoValINVISIBLEShowPointInfoValVISIBLEInt8 = 0;
        int pointInfoVisibility = 0;
        boolean btnPrimarybuttonText = false;
        boolean toggleEnabledandroidDatabindingViewDataBindingSafeUnboxToggleEnabled = false;

        // Group masks pair one setter bit with 0x100: 0x1 buttonText, 0x4 toggleEnabled, 0x8
        // spgrPointChecked, 0x10 cardKind, 0x40 showPointInfo. No setter here sets 0x2, so this
        // group runs only after invalidateAll, and safeUnbox of a null Boolean yields false.
        if ((dirtyFlags & 0x102L) != 0) {

                // read ViewDataBinding.safeUnbox of a null Boolean
                btnPrimarybuttonText = ViewDataBinding.safeUnbox((java.lang.Boolean) null);
        }
        // A null toggleEnabled unboxes to false, which leaves the toggle disabled.
        if ((dirtyFlags & 0x104L) != 0) {

                // read ViewDataBinding.safeUnbox(toggleEnabled)
                toggleEnabledandroidDatabindingViewDataBindingSafeUnboxToggleEnabled = ViewDataBinding.safeUnbox(toggleEnabled);
        }
        // Example: a null spgrPointChecked unboxes to false. Both radios are then disabled and
        // take the text_disable colour, and the toggle is set to unchecked.
        if ((dirtyFlags & 0x108L) != 0) {

                // read ViewDataBinding.safeUnbox(spgrPointChecked)
                spgrPointCheckedBoolean3 = ViewDataBinding.safeUnbox(spgrPointChecked);
            if((dirtyFlags & 0x108L) != 0) {
                if(spgrPointCheckedBoolean3) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
            }


                // read spgrPointChecked ? R.color.text_grey : R.color.text_disable
                colorRadioGeneraljpSeibugroupClubRColorText_greyradioGeneralGetColorR_colorText_disableInt4 = spgrPointCheckedBoolean3 ? ViewDataBinding.getColorFromResource(radioGeneral, jp.seibugroup.club.R.color.text_grey) : ViewDataBinding.getColorFromResource(radioGeneral, jp.seibugroup.club.R.color.text_disable);

                // read spgrPointChecked ? R.color.text_grey : R.color.text_disable
                colorRadioSpgrjpSeibugroupClubRColorText_greyradioSpgrGetColorR_colorText_disableInt5 = spgrPointCheckedBoolean3 ? ViewDataBinding.getColorFromResource(radioSpgr, jp.seibugroup.club.R.color.text_grey) : ViewDataBinding.getColorFromResource(radioSpgr, jp.seibugroup.club.R.color.text_disable);
        }
        // With cardKind = PAYMENT, layoutCard and layoutPaymentSource are VISIBLE, layoutCardInfo
        // is GONE, and the POINT_CARD views (header, footer, layoutUsePoints, btnPaymentSource)
        // are GONE. With POINT_CARD the first two are GONE and the rest are VISIBLE. A null kind
        // matches neither check, so layoutCardInfo is the only one of these shown.
        if ((dirtyFlags & 0x110L) != 0) {



                // read cardKind == CardKind.PAYMENT
                cardKindValVISIBLECardKindValINVISIBLE = ((cardKind) == (CardKind.PAYMENT));
                // read cardKind == CardKind.POINT_CARD
                cardKindPointCard = ((cardKind) == (CardKind.POINT_CARD));
            if((dirtyFlags & 0x110L) != 0) {
                if(cardKindValVISIBLECardKindValINVISIBLE) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x110L) != 0) {
                if(cardKindPointCard) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read cardKind == CardKind.PAYMENT ? View.VISIBLE : View.GONE
                cardKindValVISIBLECardKindValINVISIBLEInt3 = ((cardKindValVISIBLECardKindValINVISIBLE) ? (View.VISIBLE) : (View.GONE));
                // read cardKind == CardKind.PAYMENT ? View.GONE : View.VISIBLE
                cardKindValPAYMENTBoolean1FlagCardKindPAYMENTInt2 = ((cardKindValVISIBLECardKindValINVISIBLE) ? (View.GONE) : (View.VISIBLE));
                // read cardKind == CardKind.POINT_CARD ? View.VISIBLE : View.GONE
                cardKindValVISIBLECardKindValINVISIBLECardKindValVISIBLEInt7 = ((cardKindPointCard) ? (View.VISIBLE) : (View.GONE));
        }
        // True shows imagePointIcon and textPointInfo and hides textSpgrPointLabel. False or null
        // does the reverse, so only one side is visible at a time.
        if ((dirtyFlags & 0x140L) != 0) {

                // read ViewDataBinding.safeUnbox(showPointInfo)
                showPointInfoBoolean6 = ViewDataBinding.safeUnbox(showPointInfo);
            if((dirtyFlags & 0x140L) != 0) {
                if(showPointInfoBoolean6) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }


                // read showPointInfo ? View.GONE : View.VISIBLE
                showPointInfoValINVISIBLEShowPointInfoValVISIBLEInt8 = ((showPointInfoBoolean6) ? (View.GONE) : (View.VISIBLE));
                // read showPointInfo ? View.VISIBLE : View.GONE
                pointInfoVisibility = ((showPointInfoBoolean6) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x110L) != 0) {

            // The header, footer, layoutUsePoints and btnPaymentSource share one value, so they
            // always appear or vanish together.
            this.imageHeader.setVisibility(cardKindValVISIBLECardKindValINVISIBLECardKindValVISIBLEInt7);
            this.imageFooter.setVisibility(cardKindValVISIBLECardKindValINVISIBLECardKindValVISIBLEInt7);
            this.layoutCard.setVisibility(cardKindValVISIBLECardKindValINVISIBLEInt3);
            this.layoutUsePoints.setVisibility(cardKindValVISIBLECardKindValINVISIBLECardKindValVISIBLEInt7);
            this.layoutCardInfo.setVisibility(cardKindValPAYMENTBoolean1FlagCardKindPAYMENTInt2);
            this.layoutPaymentSource.setVisibility(cardKindValVISIBLECardKindValINVISIBLEInt3);
            this.btnPaymentSource.setVisibility(cardKindValVISIBLECardKindValINVISIBLECardKindValVISIBLEInt7);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.btnPrimary.setEnabled(btnPrimarybuttonText);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.imagePointIcon.setVisibility(pointInfoVisibility);
            this.textPointInfo.setVisibility(pointInfoVisibility);
            this.textSpgrPointLabel.setVisibility(showPointInfoValINVISIBLEShowPointInfoValVISIBLEInt8);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // Both radios follow the one flag. Checked enables them with text_grey, and unchecked
            // disables them with text_disable.
            this.radioGeneral.setEnabled(spgrPointCheckedBoolean3);
            this.radioGeneral.setTextColor(colorRadioGeneraljpSeibugroupClubRColorText_greyradioGeneralGetColorR_colorText_disableInt4);
            this.radioSpgr.setEnabled(spgrPointCheckedBoolean3);
            this.radioSpgr.setTextColor(colorRadioSpgrjpSeibugroupClubRColorText_greyradioSpgrGetColorR_colorText_disableInt5);
            // only touch the toggle when its state actually changes
            if (this.toggleSpgrPoint.isChecked() != spgrPointCheckedBoolean3) {
                // The comparison is against the view's current state, so a toggle the user has
                // already flipped to the bound value is left as it is.
                this.toggleSpgrPoint.setChecked(spgrPointCheckedBoolean3);
            }
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // The text goes through a shared binding adapter rather than setText. buttonText may
            // be null here, and how that shows depends on the adapter.
            adapters.BindingAdapters.setButtonText(this.btnPaymentSource, buttonText);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Only the enabled state is set here; the checked state belongs to the 0x108 group
            // above.
            this.toggleSpgrPoint.setEnabled(toggleEnabledandroidDatabindingViewDataBindingSafeUnboxToggleEnabled);
        }
    }

    /**
     * setButtonText
     */
    @Override
    public final void setButtonText(String ButtonText) {
        // The field is written before its bit is set, and executeBindings copies the fields only
        // after clearing the bits. Either this pass sees the new value, or the bit set afterwards
        // brings another pass.
        this.buttonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Passes this variable's property id to registered observers. requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(8);
        requestRebind();
    }
    /**
     * setShowPointInfo
     */
    @Override
    public final void setShowPointInfo(Boolean showPointInfo) {
        // Bit 0x40 selects only the 0x140 group, the point-info visibility.
        this.showPointInfo = showPointInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
    /**
     * refreshAll
     */
    @Override
    public final void refreshAll() {
    }
    /**
     * setToggleEnabled
     */
    @Override
    public final void setToggleEnabled(Boolean toggleEnabled) {
        // Bit 0x4 selects only the 0x104 group, the toggle's enabled state.
        this.toggleEnabled = toggleEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    /**
     * setCardKind
     */
    @Override
    public final void setCardKind(CardKind cardKind) {
        this.cardKind = cardKind;
        synchronized(this) {
            // Example: bit 0x10 AND 0x110 is nonzero, so the card-visibility group reruns, while
            // 0x10 AND 0x108 and 0x10 AND 0x140 are both 0, so those groups are skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }
    /**
     * setSpgrPointChecked
     */
    @Override
    public final void setSpgrPointChecked(Boolean spgrPointChecked) {
        this.spgrPointChecked = spgrPointChecked;
        synchronized(this) {
            // Bit 0x8 reruns the radio and toggle-checked group. It does not touch the toggle's
            // enabled state, which needs 0x4.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
    /**
     * onRebind
     */
    @Override
    public final void onRebind() {
    }
    /**
     * hasPendingBindings
     */
    @Override
    public final boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags, and
        // again after any setter or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * l2
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returns false for every change, because with zero tracked fields there is nothing here
        // that can change.
        return false;
    }
    /**
     * invalidateAll
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending setter bits are replaced. Nothing is lost,
            // because 0x100 alone selects every group.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
}
