/*
 * Holds name and address and writes them to nameText and addressText on the library's rebind pass,
 * not in the setters. A setter stores the value and calls invalidateAll, which marks the binding
 * dirty and asks for a rebind; executeBindings then clears the flag and applies both texts.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of view_spot_info_list_item: a spot of the list with its picture, its name and address
 * (variables) and the info and map buttons.
 */
public class ViewSpotInfoListItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView addressText;
    public final View infoButton;
    public final View mapButton;

    private String name;
    private String address;
    /**
     * Starts true so that the first pass writes the texts; they are null until set, which shows
     * them empty.
     */
    private boolean dirty = true;

    public ViewSpotInfoListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        imageView = root.findViewById(jp.seibugroup.club.R.id.imageView);
        nameText = root.findViewById(jp.seibugroup.club.R.id.nameText);
        addressText = root.findViewById(jp.seibugroup.club.R.id.addressText);
        infoButton = root.findViewById(jp.seibugroup.club.R.id.infoButton);
        mapButton = root.findViewById(jp.seibugroup.club.R.id.mapButton);
        root.setTag(jp.cyvotec.sppay.sdk.R.id.dataBinding, this);
        // Requests the first pass right away, so the texts are written without waiting for a
        // setter.
        requestRebind();
    }

    public static ViewSpotInfoListItemBinding bind(View view) {
        return (ViewSpotInfoListItemBinding) bind(null, view, jp.seibugroup.club.R.layout.view_spot_info_list_item);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        invalidateAll();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the texts are read, so a setter running
        // meanwhile marks it dirty again and its value is applied on the next pass.
        synchronized (this) {
            dirty = false;
        }
        TextViewBindingAdapter.setText(nameText, name);
        TextViewBindingAdapter.setText(addressText, address);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports the dirty flag so the library can tell whether a pass is due.
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
