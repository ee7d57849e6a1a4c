// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK; only AndroidX-era builds are served).
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public LatLng position;
    public float anchorU = 0.5f, anchorV = 1f;
    public String title, snippet;
    public BitmapDescriptor icon;

    /**
     * A null position is simply stored here, unlike the Maps SDK, which throws
     * IllegalArgumentException.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
