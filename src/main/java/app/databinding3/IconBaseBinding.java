/*
 * Base binding for an amenity row with six icon images, a container and two feature texts, all
 * passed in by position from a subclass. Its static bind resolves the binding for an already
 * inflated row view through the row layout's ID.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final LinearLayout container;

    public final TextView feature;

    public final TextView featureDescription;

    public final ImageView icon1;

    public final ImageView icon2;

    public final ImageView icon3;

    public final ImageView icon4;

    public final ImageView icon5;

    public final ImageView icon6;

    public IconBaseBinding(
            Object bindingComponent,
            View root,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            ImageView icon4,
            ImageView icon5,
            ImageView icon6,
            LinearLayout container,
            TextView feature,
            TextView featureDescription
    ) {
        super(bindingComponent, root, 0);

        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.container = container;
        this.feature = feature;
        this.featureDescription = featureDescription;
    }

    /** The binding of an amenity row inflated without DataBindingUtil. */
    public static IconBaseBinding bind(View view) {
        // The inherited static bind picks the binding class from the layout ID, with a null
        // component so the default applies. The cast needs that class to extend this one.
        return (IconBaseBinding) bind(null, view, jp.seibugroup.club.R.layout.item_amenity);
    }
}
