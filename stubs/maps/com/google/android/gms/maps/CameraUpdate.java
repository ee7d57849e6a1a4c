// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK; only AndroidX-era builds are served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: the new target and zoom. A bounds move keeps the zoom (NaN), since the stand-in
 * has no viewport to fit the bounds into.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
