// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK; only AndroidX-era builds are served).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
