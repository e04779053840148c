// Stands in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not
// serve.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** A marker on the map, with the tag its owner gives it. */
public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private Object tag;

    public Marker(GoogleMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** A tap on the marker: the map's marker listener gets it. */
    public boolean performClick() {
        // Not in the Maps SDK, where only taps on the map reach the listener.
        return map.clickMarker(this);
    }
}
