/*
 * Finds the amenity row's views by id and hands them to IconBaseBinding's constructor in its
 * order: the six icons, then container, feature and featureDescription. With no variables, every
 * binding method is empty and hasPendingBindings always reports false, so a rebind pass never has
 * anything to apply.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_amenity: a spot's amenity row, its title, text and up to six icons (it binds no
 * variables).
 */
public class ItemAmenityBinding extends IconBaseBinding {
    public ItemAmenityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(jp.seibugroup.club.R.id.icon1),
                root.findViewById(jp.seibugroup.club.R.id.icon2), root.findViewById(jp.seibugroup.club.R.id.icon3),
                root.findViewById(jp.seibugroup.club.R.id.icon4), root.findViewById(jp.seibugroup.club.R.id.icon5),
                root.findViewById(jp.seibugroup.club.R.id.icon6), root.findViewById(jp.seibugroup.club.R.id.container),
                root.findViewById(jp.seibugroup.club.R.id.feature),
                root.findViewById(jp.seibugroup.club.R.id.featureDescription));
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
