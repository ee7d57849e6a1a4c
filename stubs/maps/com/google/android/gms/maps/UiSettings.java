// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK; only AndroidX-era builds are served).
package com.google.android.gms.maps;

public final class UiSettings {

    public boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
