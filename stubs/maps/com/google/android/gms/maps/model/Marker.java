// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK; only AndroidX-era builds are served).
package com.google.android.gms.maps.model;

/** A placed marker; it keeps the options it was added with. */
public final class Marker {

    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
