// Stands in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not
// serve.
package com.google.android.gms.maps;

/** The map a MapView hands out; it has no map engine behind it. */
public class GoogleMap {
    GoogleMap() {
    }
}
