// Stands in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not
// serve.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change of the camera: the position and zoom it moves to. */
public final class CameraUpdate {
    private final CameraPosition target;

    CameraUpdate(CameraPosition target) {
        this.target = target;
    }

    CameraPosition apply(CameraPosition current) {
        return target;
    }
}
