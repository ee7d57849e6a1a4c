// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK; only AndroidX-era builds are served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
