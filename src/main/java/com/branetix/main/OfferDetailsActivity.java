/*
 * Shows one job offer, loaded from the server by the "offerId" intent extra, and lets the user
 * call the client, get driving directions in Google Maps, or accept or reject the job. onCreate
 * starts the details request and the asynchronous map load together, so either one can finish
 * first. For that reason onMapReady runs both from the map fragment and again after the details
 * arrive. The fields `offer` and `mMap` are shared by the click handlers, the map code and the
 * accept/reject call. A Play services location client connects in onStart and disconnects in
 * onStop, and onConnected stores the device position that the directions button uses as the start
 * point.
 */
package com.branetix.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.branetix.R;
import com.branetix.databinding.ActivityOfferDetailsBinding;
import com.branetix.fragment.WorkaroundMapFragment;
import com.branetix.pojo.Offers;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class OfferDetailsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    ActivityOfferDetailsBinding binding;
    Activity activity;
    StoreUserData storeUserData;
    /**
     * Parsed job details, null until callApi gets a 200 response. The directions button,
     * acceptRejectJob and onMapReady each check it or read it.
     */
    Offers.OfferPojo offer;
    /**
     * Set only in onMapReady, so it is null until the map fragment reports ready.
     */
    GoogleMap mMap;

    /**
     * Stays null when Play services is unavailable, which is why onStart and onStop check it
     * before connecting or disconnecting.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Written by onConnected and by its one-shot location listener; it stays null when there is no
     * permission, no fix yet, or no client.
     */
    private Location mLastLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer_details);
        activity = this;

        storeUserData = new StoreUserData(activity);

        // The location client is built only when Play services is present; otherwise the
        // directions button later reports that the current location was not found.
        if (isGooglePlayServicesAvailable()) {
            buildGoogleApiClient();
        }

        // The details request goes out before getMapAsync, but the two callbacks can arrive in
        // either order; the success handler calls onMapReady itself to cover the case where the
        // map was ready first.
        callApi();
        ((WorkaroundMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMapAsync(this);

        // Keep the scroll view from intercepting touches meant for the map.
        ((WorkaroundMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // All four call controls go to onClick, which picks the number from the tag of ivCall or
        // ivCall2 rather than from the clicked view.
        binding.ivCall.setOnClickListener(this);
        binding.ivCall2.setOnClickListener(this);
        binding.tvClientNumber.setOnClickListener(this);
        binding.tvClientNumber2.setOnClickListener(this);

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Directions need the GPS provider on; if it is off, a settings prompt replaces
                // the whole flow.
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showSettingsAlert();
                } else {
                    String url = "http://maps.google.com/maps?";
                    if (mLastLocation == null) {
                        Utils.showAlert(activity, "Current location not found");
                    } else {
                        url += "saddr=" + mLastLocation.getLatitude() + "," + mLastLocation.getLongitude();
                    }
                    // The destination uses the server coordinates only when they are non-null,
                    // non-empty and not the text "null". Otherwise the address is geocoded. If
                    // that also fails, or the details have not loaded, no daddr is added.
                    if (offer != null && offer.client_latitude != null && offer.client_longitude != null && !offer.client_latitude.isEmpty() && !offer.client_longitude.isEmpty() && !offer.client_latitude.equalsIgnoreCase("null") && !offer.client_longitude.equalsIgnoreCase("null")) {
                        url += "&daddr=" + offer.client_latitude + "," + offer.client_longitude;
                    } else if (offer != null) {
                        LatLng location = Utils.getLocationFromAddress(activity, offer.address);
                        if (location != null) {
                            url += "&daddr=" + location.latitude + "," + location.longitude;
                        }
                    }
                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Pinning the package makes only the Google Maps app handle the URL, and
                    // resolveActivity returns null when that app is not installed, which leads to
                    // the toast.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    } else {
                        Toast.makeText(activity, "Google Maps application not found, Please install from Play store", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        binding.layoutToolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.appendLog(TAG + " accept btn clicked");
                // Accept needs no reason, so an empty string is passed and only the reject
                // endpoint receives a reason.
                acceptRejectJob(true, "");
            }
        });
        binding.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.appendLog(TAG + " reject btn clicked");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View v;
                // The reject dialog uses a custom layout; its OK button checks the reason itself,
                // so a blank reason keeps the dialog open.
                v = inflater.inflate(R.layout.custom_reject_dialog, null);
                builder.setView(v);
                AlertDialog dialog = builder.create();
                dialog.show();
                EditText edtReason = v.findViewById(R.id.edtReason);
                v.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The trimmed text is what gets sent, while Utils.isEmpty decides
                        // emptiness from the EditText itself.
                        String reason = edtReason.getText().toString().trim();
                        if (Utils.isEmpty(edtReason)) {
                            Utils.showAlert(activity, getString(R.string.alert_empty_reason));
                        } else {
                            Log.d("TAG", "onClick: Reason to reject: " + reason);
                            // The dialog is closed before the request starts, so the progress
                            // indicator from acceptRejectJob is not hidden behind it.
                            dialog.dismiss();
                            acceptRejectJob(false, reason);
                        }
                    }
                });

            }
        });

        // A stored "SHOW_MAP" flag only hides or shows the map section; the map is still loaded
        // and onMapReady still runs when it is hidden.
        if (storeUserData.getBoolean("SHOW_MAP")) {
            binding.llMap.setVisibility(View.VISIBLE);
        } else {
            binding.llMap.setVisibility(View.GONE);
        }
    }

    public String getCurrentTimeZone() { //This function will return a string like "+05:30" or "-10:00". Pass the data accordingly to API call
        // The raw offset of the default zone gets the DST savings added when DST is in effect now.
        // Example: a raw offset of -34200000 ms gives -9 hours and -30 minutes after truncation,
        // so the result is "-09:30".
        TimeZone tz = Calendar.getInstance().getTimeZone();
        int time = TimeZone.getDefault().getRawOffset();
        if (tz.inDaylightTime(new Date())) {
            time = time + tz.getDSTSavings();
        }
        // Java's / and % truncate toward zero, so for negative offsets both parts come out
        // negative; Math.abs strips the sign and the ternary adds it back once.
        String timeAdd = String.format("%02d:%02d", Math.abs(time / 3600000), Math.abs((time / 60000) % 60));
        return time >= 0 ? "+" + timeAdd : "-" + timeAdd;
    }
    protected synchronized void buildGoogleApiClient() {
        // Building the client does not connect it; onStart connects it, and onConnected and
        // onConnectionSuspended receive the callbacks on this activity.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void callApi() {
        Log.d(TAG, "get details api call");
        // Every path through the callback calls dismissProgress first, including onError, so the
        // indicator never stays on.
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        // The request sends the stored "USER_IMEI", the offer id from the intent, and the device
        // UTC offset from getCurrentTimeZone.
        retrofitHelper.callApi(retrofitHelper.api().get_details(storeUserData.getString("USER_IMEI"),
                getIntent().getStringExtra("offerId"),getCurrentTimeZone()), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    if (response.code() == 200) {
                        // The body can be read only once, so it is kept in `json` and parsed
                        // twice: by Gson into the POJO and by JSONObject for the "result" and
                        // "msg" flags.
                        String json = response.body().string();
                        Log.i(TAG, "onSuccess: " + json);
                        StringReader reader = new StringReader(json);
                        GsonBuilder b = new GsonBuilder();
                        // This list replaces Gson's default exclusions, which are transient and
                        // static, so final fields are now skipped as well.
                        b.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                        b.serializeNulls();
                        Gson gson = b.create();
                        // `offer` is assigned before "result" is checked, so it is non-null even
                        // when the server reports failure and the screen then closes.
                        offer = gson.fromJson(reader, Offers.OfferPojo.class);

                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getBoolean("result")) {
                            binding.tvClientName.setText(offer.client_name.trim());
                            // client_name, client_list, client_contact_no and client_contact_no2
                            // are dereferenced directly, so a null in any of them stops filling
                            // the views at that point, and the exception goes to the outer catch.
                            if (offer.client_list.trim().length() > 0) {
                                binding.tvClientList.setText(offer.client_list.trim());
                                binding.tvClientList.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvClientList.setVisibility(View.GONE);
                            }
                            binding.txtClientId.setText("Job ID: #" + offer.job_id);
                            binding.txtClientId.setVisibility(View.GONE);
                            binding.tvOrderId.setText("Order ID: #" + offer.order_id);
                            // Html.fromHtml renders the bold labels and puts date and time on
                            // separate lines in a single TextView.
                            binding.tvDate.setText(Html.fromHtml("<b>Date: </b>" + offer.line1 + "<br/><b>Time: </b>" + offer.line2));
                            // When no address text is sent, the coordinates are reverse-geocoded.
                            // A null, "null" or non-numeric coordinate makes parseDouble throw,
                            // and the view then shows "N/A".
                            if (offer.address != null && offer.address.length() > 0) {
                                binding.tvClientAddress.setText(offer.address);
                            } else {
                                try {
                                    binding.tvClientAddress.setText(getAddress(Double.parseDouble(offer.client_latitude), Double.parseDouble(offer.client_longitude)));
                                } catch (Exception e) {
                                    binding.tvClientAddress.setText("N/A");
                                }
                            }
                            binding.tvClientNumber.setText(offer.client_contact_no);
                            binding.tvEmergencyName.setText(offer.emergency_name);
                            binding.tvEmergencyAddress.setText(offer.emergency_address);
                            binding.tvEmergencyNumber.setText(offer.emergency_phone);
                            binding.tvEmergencyRelationship.setText(offer.emergency_relationship);
                            binding.txtSpecialNotes.setText(offer.special_notes);
                            binding.txtAllergies.setText(offer.allergies);
                            binding.txtMedicationNotes.setText(offer.medication_notes);
                            binding.tvOrderType.setText(offer.order_type);
                            binding.tvClientNumber2.setText(offer.client_contact_no2);
                            // The numbers are stored as view tags because onClick reads the tags,
                            // not the text, to build the tel: URI.
                            binding.ivCall.setTag(offer.client_contact_no);
                            binding.ivCall2.setTag(offer.client_contact_no2);

                            // A blank number hides its whole call row; the tag is still set, but
                            // it is an empty string, so onClick would refuse it anyway.
                            if(offer.client_contact_no.trim().isEmpty()){
                                binding.call.setVisibility(View.GONE);
                            }
                            if(offer.client_contact_no2.trim().isEmpty()){
                                binding.call2.setVisibility(View.GONE);
                            }
                            // This places the client marker once the details exist, for the case
                            // where the map callback arrived while `offer` was still null.
                            onMapReady(mMap);
                        } else {
                            // On "result" false the server's "msg" is shown, and pressing the
                            // button closes the screen, since there is nothing to display.
                            Utils.showAlert(activity, new JSONObject(json).getString("msg"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            });
                        }

                    } else {
                        // Non-200 codes go to Utils.serverError with the status code; the views
                        // stay empty and `offer` stays null.
                        Utils.serverError(activity, response.code());
                    }
                } catch (Exception e) {
                    // Parse failures and null fields are only printed, which leaves the screen
                    // partly filled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String message) {
                // Network failures only clear the progress indicator; `offer` stays null, so
                // accept and reject stay inert.
                Utils.dismissProgress();
            }
        });
    }

    private String getAddress(double lat, double lon) {
        try {
            // Only the first geocoder match is used. An IOException from the geocoder or a null
            // list is caught below, and the method then returns null.
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);

            if (addresses.size() > 0) {
                String sublocality = addresses.get(0).getSubLocality();
                String address = addresses.get(0).getAddressLine(0);
                String locality = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();

                // Parts that are non-null and non-empty are joined with ", " in a fixed order.
                // Example: line "12 Main St", locality "Springfield", country "X" gives "12 Main
                // St, Springfield, X"; if the address line is empty, the result starts with ", ".
                String fAdd = "";
                if (address != null && address.length() > 0) fAdd = address;
                if (sublocality != null && sublocality.length() > 0) fAdd += ", " + sublocality;
                if (locality != null && locality.length() > 0) fAdd += ", " + locality;
                if (state != null && state.length() > 0) fAdd += ", " + state;
                if (postalCode != null && postalCode.length() > 0) fAdd += ", " + postalCode;
                if (country != null && country.length() > 0) fAdd += ", " + country;
                Log.d("Address", lat + "," + lon + " -- " + fAdd);
                return fAdd;
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        // Null means no match or a geocoder error; the caller passes it to setText unchanged.
        return null;
    }

    /**
     * `status` true accepts the job and false rejects it with `reason`. It does nothing until
     * `offer` is loaded, because it reads offer.job_id.
     */
    private void acceptRejectJob(final boolean status, final String reason) {
        if (offer == null) {
            return;
        }
        // The online check runs before the progress indicator, so an offline tap shows only the
        // internet alert.
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<ResponseBody> call;
        // Both endpoints take the stored IMEI and offer.job_id; only reject also sends the reason.
        if (status) {
            call = retrofitHelper.api().accept_job(storeUserData.getString("USER_IMEI"), offer.job_id);
        } else {
            call = retrofitHelper.api().reject_job(storeUserData.getString("USER_IMEI"), offer.job_id, reason);
        }
        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    if (response.code() == 200) {
                        String json = response.body().string();
                        Log.i(TAG, "onSuccess: " + json);
                        // The raw response is written with Utils.appendLog, and the rejection
                        // reason is included so the two outcomes can be told apart.
                        if (status) {
                            Utils.appendLog(TAG + " Job accepted:  " + json);
                        } else {
                            Utils.appendLog(TAG + " Job rejected:  reason : " + reason + "  resp= " + json);
                        }
                        JSONObject jsonObject = new JSONObject(json);
                        // The "result" flag is not read here; whatever the message says,
                        // confirming the dialog finishes the activity.
                        Utils.showAlert(activity, jsonObject.getString("msg"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        });
                    } else {
                        // On a non-200 status the screen stays open, so the user can try again.
                        Utils.serverError(activity, response.code());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String message) {
                Utils.dismissProgress();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady========");
        mMap = googleMap;
        // The toolbar is turned off so tapping a marker does not show the map's own buttons for
        // leaving the app; directions go through btnShow instead.
        mMap.getUiSettings().setMapToolbarEnabled(false);

        // These stay 0,0 when neither the coordinates nor the address give a position, and the
        // camera below still moves to that point.
        double clientLat = 0, clientLon = 0;
        try {
            BitmapDescriptor blueBitmap = BitmapDescriptorFactory.fromResource(R.drawable.customer_blue);
            // This test, unlike the one on the directions button, lets empty strings through;
            // parseDouble then throws, and the catch skips both the marker and the camera move.
            if (!(offer.client_latitude == null || offer.client_longitude == null || offer.client_latitude.equalsIgnoreCase("null") || offer.client_longitude.equalsIgnoreCase("null"))) {
                clientLat = Double.parseDouble(offer.client_latitude);
                clientLon = Double.parseDouble(offer.client_longitude);

                createMarker(Double.parseDouble(offer.client_latitude), Double.parseDouble(offer.client_longitude), offer.client_name, offer.address, blueBitmap);

            } else {
                // If the coordinates are missing or the text "null", the address is geocoded with
                // Utils.getLocationFromAddress; a null result leaves no marker.
                LatLng location = Utils.getLocationFromAddress(activity, offer.address);
                if (location != null) {
                    clientLat = location.latitude;
                    clientLon = location.longitude;
                    Log.d(TAG, "client location from address " + location.latitude + "," + location.longitude);

                    createMarker(location.latitude, location.longitude, offer.client_name, offer.address, blueBitmap);
                }
            }
            // Zoom 18 is close enough to show the streets around the client.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(clientLat, clientLon), 18));

        } catch (Exception e) {
            // This also catches the exception thrown while `offer` is still null, which happens
            // when the map becomes ready before the details.
            e.printStackTrace();
        }
    }

    public void showSettingsAlert() {
        // The prompt only opens the system location settings; nothing re-checks on return, so the
        // user taps the directions button again.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    // Adds a marker to the map
    protected Marker createMarker(double latitude, double longitude, String title, String snippet, BitmapDescriptor bitmap) {

        // Anchor 0.5,0.5 puts the centre of the icon on the position instead of its bottom edge;
        // mMap must already be set.
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(bitmap));
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(@Nullable Bundle bundle) {
        // Both location permissions must be granted; otherwise, on API 23 and later, they are
        // requested with code 111, the same code the call permission uses.
        if (Utils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity) && Utils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity)) {
            // The last known location may be null or old, so a fresh fix is also requested below.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            LocationRequest mLocationRequest = LocationRequest.create();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // High accuracy, wanted every 30 s but accepted as often as every 5 s; in practice
            // only the first fix matters.
            mLocationRequest.setInterval(30 * 1000);
            mLocationRequest.setFastestInterval(5 * 1000);
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient,
                            mLocationRequest, new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    mLastLocation = location;
                                    // The listener removes itself after the first fix, making the
                                    // request a one-shot refresh of mLastLocation.
                                    LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient,
                                            this);
                                }
                            });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 111);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // After a suspension the client is reconnected at once, and onConnected then runs again
        // and requests a new fix.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting here matches the disconnect in onStop, so each visible period gets one
        // connection and one onConnected.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnecting also drops a location request still waiting for its fix; onStart connects
        // again.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onClick(View v) {
        // The image and the number text of each contact share one branch, and the number always
        // comes from the image view's tag.
        if (v == binding.ivCall || v == binding.tvClientNumber) {
            Intent i = new Intent(Intent.ACTION_DIAL);
            if (binding.ivCall.getTag() != null && binding.ivCall.getTag().toString().length() > 0) {
                i.setData(Uri.parse("tel:" + binding.ivCall.getTag().toString()));
                // Without CALL_PHONE granted on API 23 and later, the permission is requested and
                // the method returns; the dialer opens only on a later tap after it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    return;
                }
                startActivity(i);
            } else {
                Utils.showAlert(activity, "Unable to place call.");
            }

        } else if (v == binding.ivCall2 || v == binding.tvClientNumber2) {
            Intent i = new Intent(Intent.ACTION_DIAL);
            if (binding.ivCall2.getTag() != null && binding.ivCall2.getTag().toString().length() > 0) {
                i.setData(Uri.parse("tel:" + binding.ivCall2.getTag().toString()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    return;
                }
                startActivity(i);
            } else {
                Utils.showAlert(activity, "Unable to place call.");
            }
        }
    }

    private boolean isGooglePlayServicesAvailable() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Only SUCCESS counts as available; any other code shows the Play services error dialog
        // and returns false, so no location client is built.
        if (ConnectionResult.SUCCESS == resultCode) {
            return true;
        } else {
            // Get the error dialog from Google Play services
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);
            // The dialog lets the user act on the Play services problem, while this screen keeps
            // working without a device location.
            errorDialog.show();
            return false;
        }
    }

}
