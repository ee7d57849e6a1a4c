package com.branetix.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.database.DBClients;
import com.branetix.utils.Constants;
import com.branetix.utils.StoreUserData;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * "Live Map": the device's last known location and the stored clients of the local jobs as
 * markers, with the camera on all of them.
 */
public class FragmentMap extends Fragment implements OnMapReadyCallback {
    StoreUserData storeUserData;
    GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        storeUserData = new StoreUserData(getActivity());
        // The map is a nested fragment, so it sits in the child fragment manager.
        ((WorkaroundMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // The last location the location service stored; null until it has a fix.
        Double lat = storeUserData.getDouble(Constants.CURRENT_LATITUTE);
        Double lon = storeUserData.getDouble(Constants.CURRENT_LONGITUDE);
        if (lat != null && lon != null) {
            LatLng latLng = new LatLng(lat, lon);
            mMap.addMarker(new MarkerOptions().position(latLng).title("Current location"));
            builder.include(latLng);
        }

        // Clients without usable coordinates are left off the map.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.customer_blue);
        List<DBClients> clients = new Select().from(DBClients.class).where("client_id IN (SELECT client_id FROM DBClientJobs)").execute();
        for (DBClients client : clients) {
            try {
                LatLng latLng = new LatLng(Double.parseDouble(client.client_latitude), Double.parseDouble(client.client_longitude));
                mMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).title(client.client_name).snippet(client.address).icon(icon));
                builder.include(latLng);
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // As on the job screen, the bounds are applied once the map has loaded; with no marker
        // build() throws and the camera stays put.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                try {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
