// Stands in for Google Maps (com.google.android.gms:play-services-maps), which Maven Central does not
// serve.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain view in the map's place. The host passes its lifecycle on; with no map engine there is
 * nothing to start or stop. getMapAsync hands the view's one map to the callback on the main
 * thread.
 */
public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /**
     * The Maps SDK requires this call on the main thread; this one accepts a call from any thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> {
            if (map == null) {
                map = new GoogleMap();
            }
            callback.onMapReady(map);
        });
    }
}
