/*
 * Base binding for a map screen with a map view, a result list, and search and current-location
 * images. Subclasses pass these by position; the constructor's map parameter is stored in the
 * field mapView.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

public abstract class MapBaseBinding extends ViewDataBinding {

    public final ImageView currentLocation;

    public final RecyclerView list;

    public final MapView mapView;

    public final ImageView search;

    public MapBaseBinding(
            Object bindingComponent, View root, ImageView currentLocation, RecyclerView list, MapView map, ImageView search) {
        super(bindingComponent, root, 0);
        this.currentLocation = currentLocation;
        this.list = list;
        this.mapView = map;
        this.search = search;
    }
}
