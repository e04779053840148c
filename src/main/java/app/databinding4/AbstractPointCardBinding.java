/*
 * Holds the view handles and bound variables for a card screen that can show either point-card or
 * payment content, and leaves the binding logic to a concrete subclass. The subclass finds each
 * view, casts it and passes it to the constructor, which stores it in a final public field that
 * callers reach directly. Five bound variables sit in public fields, and the abstract setters are
 * how a subclass updates them and schedules a rebind. Three further fields alias views already
 * held, so other code can reach those views under a second name.
 */
package app.databinding4;

import android.view.View;

import app.model.CardKind;

/**
 * Extends the library's ViewDataBinding, which supplies requestRebind, notifyPropertyChanged and
 * the pending-binding cycle that the subclass drives.
 */
public abstract class AbstractPointCardBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor from the subclass's lookup.
     * Nothing here checks for null, so the subclass must supply each view.
     */
    public final android.widget.ImageView imageHeader;
    public final android.widget.ImageView imageFooter;
    public final androidx.appcompat.widget.AppCompatButton btnPrimary;
    public final androidx.appcompat.widget.AppCompatButton btnEditCard;
    public final android.widget.TextView textShowMembership;
    public final androidx.appcompat.widget.AppCompatButton btnUsePoint;
    public final android.widget.ImageView imageCard;
    public final android.widget.RelativeLayout layoutCard;
    public final android.widget.CheckBox checkboxSpgrPoint;
    public final android.widget.ImageView imagePointIcon;
    public final android.widget.TextView labelExpiredDate;
    public final android.widget.LinearLayout layoutPointInfo;
    public final android.widget.LinearLayout layoutSpgrPointInfo;
    public final android.widget.LinearLayout layoutItemCard;
    public final android.widget.TextView textMemberId;
    public final android.widget.TextView textMemberIdCode;
    /**
     * Typed as NestedScrollView; the shown subclass passes bindings slot 0 here.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.TextView textPointInfo;
    public final android.widget.ImageView imageQrCode;
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.RadioButton radioGeneral;
    public final android.widget.RadioButton radioSpgr;
    public final androidx.appcompat.widget.AppCompatButton btnPaymentSource;
    public final android.widget.ToggleButton toggleSpgrPoint;
    public final android.widget.TextView textGeneralPointValue;
    public final android.widget.TextView textSpgrPointLabel;
    public final android.widget.TextView textSpgrPointValue;
    public final android.widget.TextView textTotalPoint;
    public final android.widget.TextView textTotalPointOwnedValue;
    public final android.widget.TextView textValidPointForYear;
    public final android.widget.TextView textValidPointForYearValue;
    /** The names the member card's listeners use: the limited-points box, the entered points, the total. */
    public final android.widget.CheckBox switchView;
    /**
     * pointInput is a button, not a text field: it holds the same object as btnUsePoint, and
     * pointText holds the same object as textTotalPoint.
     */
    public final androidx.appcompat.widget.AppCompatButton pointInput;
    public final android.widget.TextView pointText;
    // variables
    public String buttonText;
    /**
     * Boxed Booleans allow null, which the subclass unboxes as false. Writing these fields
     * directly marks nothing dirty and schedules no rebind, so views change only when the matching
     * setter is called.
     */
    public Boolean spgrPointChecked;
    public CardKind cardKind;
    public Boolean showPointInfo;
    public Boolean toggleEnabled;
    // methods
    public abstract void setButtonText(String buttonText);
    /**
     * Each implementation stores the value, sets one dirty bit and requests a rebind. The views
     * themselves change later in executeBindings, not inside the setter.
     */
    public abstract void setToggleEnabled(Boolean toggleEnabled);
    public abstract void setSpgrPointChecked(Boolean spgrPointChecked);
    public abstract void setCardKind(CardKind cardKind);
    public abstract void setShowPointInfo(Boolean showPointInfo);
    /**
     * Both bodies are empty in the shown subclass, so calling either one changes no view.
     */
    public abstract void onRebind();
    public abstract void refreshAll();

    /**
     * Receives the 31 views in the same order as the fields. The subclass passes them by position,
     * so inserting a view means changing both lists in step, or every later argument shifts into
     * the wrong field.
     */
    public AbstractPointCardBinding(Object bindingComponent, View root, android.widget.ImageView imageHeader
                                    ,android.widget.ImageView imageFooter
                                    ,androidx.appcompat.widget.AppCompatButton btnPrimary
                                    ,androidx.appcompat.widget.AppCompatButton btnEditCard
                                    ,android.widget.TextView textShowMembership
                                    ,androidx.appcompat.widget.AppCompatButton btnUsePoint
                                    ,android.widget.ImageView imageCard
                                    ,android.widget.RelativeLayout layoutCard
                                    ,android.widget.CheckBox checkboxSpgrPoint
                                    ,android.widget.ImageView imagePointIcon
                                    ,android.widget.TextView labelExpiredDate
                                    ,android.widget.LinearLayout layoutPointInfo
                                    ,android.widget.LinearLayout layoutSpgrPointInfo
                                    ,android.widget.LinearLayout layoutItemCard
                                    ,android.widget.TextView textMemberId
                                    ,android.widget.TextView textMemberIdCode
                                    ,androidx.core.widget.NestedScrollView scrollView
                                    ,android.widget.TextView textPointInfo
                                    ,android.widget.ImageView imageQrCode
                                    ,android.widget.RadioGroup radioGroup
                                    ,android.widget.RadioButton radioGeneral
                                    ,android.widget.RadioButton radioSpgr
                                    ,androidx.appcompat.widget.AppCompatButton btnPaymentSource
                                    ,android.widget.ToggleButton toggleSpgrPoint
                                    ,android.widget.TextView textGeneralPointValue
                                    ,android.widget.TextView textSpgrPointLabel
                                    ,android.widget.TextView textSpgrPointValue
                                    ,android.widget.TextView textTotalPoint
                                    ,android.widget.TextView textTotalPointOwnedValue
                                    ,android.widget.TextView textValidPointForYear
                                    ,android.widget.TextView textValidPointForYearValue
                                   ) {
        // The third argument is the number of observable fields this binding tracks. Zero matches
        // the subclass's onFieldChange, which ignores every change.
        super(bindingComponent, root, 0);
        this.imageHeader = imageHeader;
        this.imageFooter = imageFooter;
        this.btnPrimary = btnPrimary;
        this.btnEditCard = btnEditCard;
        this.textShowMembership = textShowMembership;
        this.btnUsePoint = btnUsePoint;
        this.imageCard = imageCard;
        this.layoutCard = layoutCard;
        this.checkboxSpgrPoint = checkboxSpgrPoint;
        this.imagePointIcon = imagePointIcon;
        this.labelExpiredDate = labelExpiredDate;
        this.layoutPointInfo = layoutPointInfo;
        this.layoutSpgrPointInfo = layoutSpgrPointInfo;
        this.layoutItemCard = layoutItemCard;
        this.textMemberId = textMemberId;
        this.textMemberIdCode = textMemberIdCode;
        this.scrollView = scrollView;
        this.textPointInfo = textPointInfo;
        this.imageQrCode = imageQrCode;
        this.radioGroup = radioGroup;
        this.radioGeneral = radioGeneral;
        this.radioSpgr = radioSpgr;
        this.btnPaymentSource = btnPaymentSource;
        this.toggleSpgrPoint = toggleSpgrPoint;
        this.textGeneralPointValue = textGeneralPointValue;
        this.textSpgrPointLabel = textSpgrPointLabel;
        this.textSpgrPointValue = textSpgrPointValue;
        this.textTotalPoint = textTotalPoint;
        this.textTotalPointOwnedValue = textTotalPointOwnedValue;
        this.textValidPointForYear = textValidPointForYear;
        this.textValidPointForYearValue = textValidPointForYearValue;
        // The aliases take the very parameters stored above. A listener or text set through
        // switchView, pointInput or pointText therefore acts on checkboxSpgrPoint, btnUsePoint or
        // textTotalPoint.
        this.switchView = checkboxSpgrPoint;
        this.pointInput = btnUsePoint;
        this.pointText = textTotalPoint;
    }

}
