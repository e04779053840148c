// Stands in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not
// serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map a MapView hands out. It has no map engine and draws nothing: it keeps its markers and its
 * camera position, and a tap on a marker reaches the listener through {@link Marker#performClick}.
 */
public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new com.google.android.gms.maps.model.LatLng(0, 0), 0f);
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        return marker;
    }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public boolean clickMarker(Marker marker) {
        // With no listener, or a listener that returns false, the Maps SDK moves the camera to the
        // marker and opens its info window; here nothing else happens.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Unlike the Maps SDK, which throws SecurityException without location permission, this
        // does no permission check.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
