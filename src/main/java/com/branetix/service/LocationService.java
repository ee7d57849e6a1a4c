/*
 * Keeps the newest device fix in shared preferences, where other screens read it. onCreate records
 * this service as the running instance and seeds the stored values from each provider's last known
 * fix. It then subscribes to every provider. Each fix, seeded or live, goes through
 * onLocationChanged, which writes latitude, longitude and accuracy and, when a geocoder exists,
 * the first address line. isInstanceCreated reports whether onCreate has run without a matching
 * onDestroy; onDestroy unsubscribes and clears the instance.
 */
package com.branetix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;

import java.io.IOException;
import java.util.List;

/**
 * Tracks the device location with the platform LocationManager and keeps the latest fix in the
 * preferences that clock-in/out and the job screens read: CURRENT_LATITUTE, CURRENT_LONGITUDE,
 * CURRENT_ACCURACY and CURRENT_ADDRESS.
 */
public class LocationService extends Service implements LocationListener {
    /**
     * Set in onCreate and cleared in onDestroy; it is static so isInstanceCreated can answer
     * without a reference to the service.
     */
    private static LocationService instance;
    StoreUserData storeUserData;
    LocationManager locationManager;

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        storeUserData = new StoreUserData(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Each provider's last fix is written in turn, so the non-null fix read last is the
            // one that stays stored until a live update arrives.
            for (String provider : locationManager.getAllProviders()) {
                Location lastLocation = locationManager.getLastKnownLocation(provider);
                if (lastLocation != null) {
                    onLocationChanged(lastLocation);
                }
                // At most one fix a minute, or sooner after 10 m of movement.
                locationManager.requestLocationUpdates(provider, 60 * 1000, 10, this);
            }
        } catch (SecurityException e) {
            // A SecurityException ends the loop at the provider that threw, so providers after it
            // in the list get no subscription.
            Utils.appendLog("LocationService: no location permission. " + e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, and that runs
        // onCreate and its subscriptions again.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        storeUserData.setDouble("CURRENT_LATITUTE", location.getLatitude());
        storeUserData.setDouble("CURRENT_LONGITUDE", location.getLongitude());
        storeUserData.setDouble("CURRENT_ACCURACY", location.getAccuracy());
        if (Geocoder.isPresent()) {
            try {
                // Only one result is requested; a failed lookup is caught below and leaves the
                // previous CURRENT_ADDRESS, while the coordinates above are already updated.
                List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    storeUserData.setString("CURRENT_ADDRESS", addresses.get(0).getAddressLine(0));
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Without this the manager would keep calling back into the destroyed service.
        locationManager.removeUpdates(this);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
