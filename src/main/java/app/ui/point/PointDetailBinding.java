/*
 * Holds final references to the views of a popup layout that shows a name, user ID, point
 * balances, expiration dates and three status rows, so callers can fill them without looking views
 * up. The abstract class only stores the views. A concrete subclass resolves them from the
 * inflated hierarchy and passes them to the constructor in a fixed order. The static inflate
 * helper returns whatever binding the data binding library creates for that layout, so callers get
 * the subclass through it instead of constructing one.
 */
package app.ui.point;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that the implementing subclass supplies both the views and the rebind logic; every
 * field below is final and set once in the constructor.
 */
public abstract class PointDetailBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final TextView expirationDate1;

    public final TextView expirationDate1Note;

    public final TextView expirationDate2;

    public final TextView expirationDateAdditional1;

    public final TextView expirationDateAdditional2;

    public final TextView expirationDateAdditional3;

    public final TextView expirationDateAdditional4;

    /**
     * Containers for the additional expiration rows of the general and spgr point blocks, so a
     * whole block can be shown or hidden through one view.
     */
    public final LinearLayout expirationDateAdditionalGeneral;

    public final LinearLayout expirationDateAdditionalSpgr;

    public final TextView expirationDateSpgr1;

    public final TextView expirationDateSpgr2;

    public final TextView generalPoint;

    public final LinearLayout generalPointView;

    public final TextView medal2;

    public final TextView medal3;

    public final LinearLayout medalInfoRow2;

    public final LinearLayout medalInfoRow3;

    public final TextView name;

    public final TextView princeStatus1;

    public final TextView princeStatus2;

    public final TextView princeStatus3;

    /**
     * Row containers for the three status entries, kept apart from their label and value
     * TextViews.
     */
    public final LinearLayout princeStatusRow1;

    public final LinearLayout princeStatusRow2;

    public final LinearLayout princeStatusRow3;

    public final TextView princeStatusValidPeriod2;

    public final TextView princeStatusValidPeriod3;

    public final TextView princeStatusValue1;

    public final TextView princeStatusValue2;

    public final TextView princeStatusValue3;

    /**
     * Typed as plain View, since nothing here needs more than the base class.
     */
    public final View separator;

    public final TextView spgrPoint;

    public final LinearLayout spgrPointView;

    public final LinearLayout statusArea;

    public final TextView userId;

    public final TextView validPoint1;

    public final TextView validPoint2;

    public final TextView validSpgrPoint1;

    public final TextView validSpgrPoint2;

    /**
     * Parameters are positional: the n-th TextView or LinearLayout argument lands in a fixed
     * field, so reordering arguments of the same type swaps views silently with no compile error.
     * For example, the first TextView becomes expirationDate1 and the tenth becomes generalPoint.
     */
    public PointDetailBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView8, TextView textView9, TextView textView10, LinearLayout linearLayout3, TextView textView11, TextView textView12, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView13, TextView textView14, TextView textView15, TextView textView16, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, View view2, TextView textView22, LinearLayout linearLayout9, LinearLayout linearLayout10, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27) {
        // The zero is the number of observable local fields the base class tracks; this binding
        // listens to none.
        super(obj, view, 0);
        this.expirationDate1 = textView;
        this.expirationDate1Note = textView2;
        this.expirationDate2 = textView3;
        this.expirationDateAdditional1 = textView4;
        this.expirationDateAdditional2 = textView5;
        this.expirationDateAdditional3 = textView6;
        this.expirationDateAdditional4 = textView7;
        this.expirationDateAdditionalGeneral = linearLayout;
        this.expirationDateAdditionalSpgr = linearLayout2;
        this.expirationDateSpgr1 = textView8;
        this.expirationDateSpgr2 = textView9;
        this.generalPoint = textView10;
        this.generalPointView = linearLayout3;
        this.medal2 = textView11;
        this.medal3 = textView12;
        this.medalInfoRow2 = linearLayout4;
        this.medalInfoRow3 = linearLayout5;
        this.name = textView13;
        this.princeStatus1 = textView14;
        this.princeStatus2 = textView15;
        this.princeStatus3 = textView16;
        this.princeStatusRow1 = linearLayout6;
        this.princeStatusRow2 = linearLayout7;
        this.princeStatusRow3 = linearLayout8;
        this.princeStatusValidPeriod2 = textView17;
        this.princeStatusValidPeriod3 = textView18;
        this.princeStatusValue1 = textView19;
        this.princeStatusValue2 = textView20;
        this.princeStatusValue3 = textView21;
        this.separator = view2;
        this.spgrPoint = textView22;
        this.spgrPointView = linearLayout9;
        this.statusArea = linearLayout10;
        this.userId = textView23;
        this.validPoint1 = textView24;
        this.validPoint2 = textView25;
        this.validSpgrPoint1 = textView26;
        this.validSpgrPoint2 = textView27;
    }

    /** Inflates view_point_status_popup (the status popup opened from the home screen). */
    public static PointDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding registered for this layout and casts it generically;
        // with attachToParent true the root is added to parent at once.
        return androidx.databinding.DataBindingUtil.inflate(inflater, jp.seibugroup.club.R.layout.view_point_status_popup, parent, attachToParent);
    }
}
