/*
 * Shows one accepted job read from the local ActiveAndroid tables, puts the client and store
 * locations on a map, and carries out the job's actions: status changes, clock in and out, calls,
 * photo attachments and rejection. onCreate loads the job, client and saved photos, then routes
 * button taps to onClick, which either opens another screen or starts a server call. A status
 * change to close or cancel first goes through check_oli_open, which leads to showCancelDialog,
 * the signature screen or uploadImage; every path ends in callUpdateOrderStatus, which saves the
 * new status locally and may clock out. The activity fields job, client, selectedPos, lst,
 * mLastLocation and targetLocation are shared across these callbacks, and the stored keys
 * IS_CLOCKED_IN, CURRENT_JOB_ID and CLOCKIN_JOB_ID carry the clock state to and from other
 * screens. lst is filled only by onMapReady, so the store route in openMap has stops only after
 * the map has loaded.
 */
package com.branetix.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.branetix.Adapter.OpenImage;
import com.branetix.R;
import com.branetix.controls.CButton;
import com.branetix.controls.CEditText;
import com.branetix.controls.CTextView;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.database.DBHoldCat;
import com.branetix.database.DBMedication;
import com.branetix.database.DBOLICancelCat;
import com.branetix.database.DBOrderLineItems;
import com.branetix.database.DBSMS;
import com.branetix.database.DBTask;
import com.branetix.database.DBUploadClockStatus;
import com.branetix.database.DBWOPhotos;
import com.branetix.database.DBWorkOrderStatus;
import com.branetix.databinding.ActivityAcceptedJobDetailBinding;
import com.branetix.fragment.WorkaroundMapFragment;
import com.branetix.pojo.RejectJob;
import com.branetix.pojo.UploadWoImage;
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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AcceptedJobDetailActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag taken from the runtime class's simple name, used by most Log and appendLog calls
     * here.
     */
    private final String TAG = getClass().getSimpleName();
    ActivityAcceptedJobDetailBinding binding;
    Activity activity;
    StoreUserData storeUserData;
    /**
     * Id from the "jobId" intent extra; every local query and server call in this activity is
     * keyed by it.
     */
    public String jobId;
    /**
     * The job row and its client row, both loaded in onCreate; when either lookup fails onCreate
     * returns early and nothing below the load is set up.
     */
    DBClientJobs job;
    DBClients client;
    /**
     * Held in a field so the add-time dialog's choice listener can retitle the dialog; it is
     * assigned before show(), and choice clicks can only arrive after that.
     */
    AlertDialog alertDialog;
    /**
     * Minutes for the add-time request, kept as text because addOt sends it as a string; reset to
     * "10" each time the dialog opens.
     */
    String mins;
    /**
     * Status ids as held in job.order_status_id and DBWorkOrderStatus.order_id: 1 en route, 2 on
     * site, 3 closed, 5 cancelled. The guards elsewhere compare against the strings "3" and "5".
     */
    private final int ENROUTE = 1;
    private final int ONSITE = 2;
    private final int CANCELLED = 5;
    /**
     * SIGN is the request code for SignatureActivity. The value 111 is also passed to
     * requestPermissions, but permission results and activity results come back through separate
     * callbacks, so the codes do not meet.
     */
    private final int CLOSE = 3, SIGN = 111;
    /**
     * Reason categories parsed by rejectCat; RejectDialog builds its popup menu from this object's
     * list.
     */
    RejectJob rejectJob;
    /**
     * Reject category id chosen in RejectDialog's popup; stays -1 until a category is picked and
     * is sent with reject_accepted_job.
     */
    int catId = -1;
    /**
     * Latest location fix, set in onConnected and by every update after it; null until the
     * location client connects, and openMap refuses to build a route while it is null.
     */
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request codes for the attachment results, also passed to showFileChooser to pick the intent
     * type.
     */
    private int CAMERA = 1, GALLERY = 2;
    /**
     * Path of the file the camera is told to write to; set by getFilePath while the capture intent
     * is built and read back in onActivityResult.
     */
    private String imgPath;
    /**
     * URI of the most recently added attachment; its text becomes the row's path label, which
     * callUploadImages parses.
     */
    private Uri attachmentUri;
    private String signaturePath;
    /**
     * Starts as the job's status id, but the status dialog overwrites it with the current status's
     * priority before comparing, and a successful update sets it back to the new status id.
     * onResume also reloads it from the job.
     */
    private int selectedPos = -1;
    /**
     * Order line items of this job, filled only in onMapReady; openMap reads it for the store
     * route, so it is empty until the map is ready.
     */
    private ArrayList<DBOrderLineItems> lst = new ArrayList<>();
    /**
     * Parallel lists: the photo at index i is described by descList at index i. Both are filled
     * from DBWOPhotos in onCreate and extended after an upload.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> descList = new ArrayList<>();
    /**
     * Gallery adapter; built only when at least one photo exists, and rebuilt after each
     * successful upload.
     */
    private OpenImage adapter;


    /**
     * Loads the job and client, shows contacts, the saved photo gallery, the date and time block
     * and the map, and wires the buttons. The load sits in a try so a missing row or a non-numeric
     * status stops setup early instead of failing later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accepted_job_detail);
        activity = AcceptedJobDetailActivity.this;
        storeUserData = new StoreUserData(activity);

        // A missing extra gives null; the job query then finds no row and the client lookup below
        // throws, which the catch turns into an early return.
        jobId = getIntent().getStringExtra("jobId");

        // Without Play services the location client is never built, so onStart and onStop skip it
        // and mLastLocation stays null.
        if (isGooglePlayServicesAvailable()) {
            buildGoogleApiClient();
        }

        // These listeners are set before the load, so the buttons respond even when onCreate
        // returns early from its catch.
        binding.btnClockIn.setOnClickListener(this);

        binding.btnJobStatus.setOnClickListener(this);
        binding.btnOrderLineItems.setOnClickListener(this);
        binding.tvClientNumber.setOnClickListener(this);

        binding.tvClientNumber2.setOnClickListener(this);
        binding.ivCall2.setOnClickListener(this);

        binding.ivCallContactDisp.setOnClickListener(this);
        binding.ivCallContactSupervisor.setOnClickListener(this);
        binding.btnOliStatus.setOnClickListener(this);
        binding.tvContactDisp.setOnClickListener(this);
        binding.tvContactSupervisor.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

        Utils.appendLog(" Job Detail jobId : " + jobId);
        try
        {
            // executeSingle gives null when no row matches; the next line then throws on
            // job.client_id and the catch ends setup.
            job = new Select().from(DBClientJobs.class).where("job_id = ?", jobId).executeSingle();
            client = new Select().from(DBClients.class).where("client_id = ?", job.client_id).executeSingle();

            // The status id must be numeric; parseInt throws otherwise and the catch ends setup.
            selectedPos = Integer.parseInt(job.order_status_id);

            // The number goes into both the text and the tag of the row; onClick dials from
            // tvContactDisp's tag for both the text and the icon.
            if (job.contact_dispatch != null && !job.contact_dispatch.isEmpty()) {
                binding.relContactDis.setVisibility(View.VISIBLE);
                binding.tvContactDisp.setText(job.contact_dispatch);
                binding.tvContactDisp.setTag(job.contact_dispatch);
                binding.ivCallContactDisp.setTag(job.contact_dispatch);
            }
            else
            {
                binding.relContactDis.setVisibility(View.GONE);
            }

            if (job.contact_supervisor != null && !job.contact_supervisor.isEmpty()) {
                binding.relContactSup.setVisibility(View.VISIBLE);
                binding.tvContactSupervisor.setText(job.contact_supervisor);
                binding.tvContactSupervisor.setTag(job.contact_supervisor);
                binding.ivCallContactSupervisor.setTag(job.contact_supervisor);
            }
            else
            {
                binding.relContactSup.setVisibility(View.GONE);
            }

            // setOnClickListener above made the button clickable, so setClickable(false) has to
            // come after it to take effect; the button and its label are also greyed.
            if (!job.has_oli) {
                binding.btnOrderLineItems.setClickable(false);
                binding.btnOrderLineItems.setColorFilter(getResources().getColor(R.color.grey));
                binding.labelOli.setTextColor(getResources().getColor(R.color.grey));

            } else {
                binding.btnOrderLineItems.setClickable(true);
            }

            // A missing or blank contact number hides its call row.
            if (client.contact_no == null || client.contact_no.trim().isEmpty()) {
                binding.call1.setVisibility(View.GONE);
            }
            if (job.client_contact_no2 == null || job.client_contact_no2.trim().isEmpty()) {
                binding.call2.setVisibility(View.GONE);
            }


            // The "" + prefix turns a null image or description into the text "null" so both lists
            // stay the same length.
            List<DBWOPhotos> woPhotos = new Select().from(DBWOPhotos.class).where("job_id = ?", jobId).execute();
            for (int i = 0; i < woPhotos.size(); i++) {
                imageList.add("" + woPhotos.get(i).image);
                descList.add("" + woPhotos.get(i).img_desc);
            }

            // The gallery and its label are shown only when at least one saved photo exists.
            if (imageList != null && imageList.size() > 0) {
                adapter = new OpenImage(imageList, descList, binding.recyclerView, activity);
                binding.labelFiles.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            // Any failure in the load above (no job row, no client row, non-numeric status) ends
            // onCreate here, before the map and date setup.
            e.printStackTrace();
            Log.i("TAG", "onCreate: returned due to exception");
            return;
        }


        // IS_CLOCKED_IN is shared across jobs; the button is enabled only when the clocked-in job
        // is this one, so it can't clock out another job from here.
        if (storeUserData.getBoolean("IS_CLOCKED_IN")) {
            DBUploadClockStatus dbUploadClockStatus = new Select().from(DBUploadClockStatus.class).where("job_id = ?", jobId).where("out_lat is null and in_lat is not null").executeSingle();
            binding.btnClockIn.setEnabled(jobId.equals(storeUserData.getString("CLOCKIN_JOB_ID")));
            binding.btnClockIn.setText("Clock out");
        }

        // getMapAsync calls onMapReady once the map exists; that is where markers are drawn and
        // lst is filled.
        WorkaroundMapFragment mf = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mf.getMapAsync(this);

        ((WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // Stops the scroll view from taking the touch, so dragging inside the map pans it
                // instead of scrolling the page.
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // Route button: refused for closed ("3") or cancelled ("5") jobs, then GPS must be on;
        // otherwise a list offers the client route and, when the job has line items, the store
        // route.
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (job.order_status_id.equalsIgnoreCase("3")) {
                    Utils.showAlert(activity, "Job is already closed ");
                    return;
                } else if (job.order_status_id.equalsIgnoreCase("5")) {
                    Utils.showAlert(activity, "Job is already cancelled ");
                    return;
                }
                LocationManager lm = (LocationManager)
                        getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked; network location being on does not pass this
                // test.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showSettingsAlert();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line);
                    arrayAdapter.add("Client location");
                    if (job.has_oli)
                        arrayAdapter.add("Store location");

                    builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the list index in add order: 0 is the client route, 1 the
                            // store route, which exists only when has_oli is true.
                            switch (which) {
                                case 0:
                                    openMap("http://maps.google.com/maps?", false);
                                    break;
                                case 1:
                                    openMap("http://maps.google.com/maps?", true);
                                    break;
                            }
                        }
                    });
                    builder.show();

                }
            }
        });
        // Hands the job and client rows to the data-bound layout, which fills the fields it binds.
        binding.setClient(client);
        binding.setJob(job);

        // Group members are shown only when client_names has text; the label is bold through
        // Html.fromHtml.
        if (job.client_names != null && job.client_names.length() > 0) {
            binding.tvClientMember.setVisibility(View.VISIBLE);
            binding.tvClientMember.setText(Html.fromHtml("<b>Group Member: </b>" + job.client_names));
        } else {
            binding.tvClientMember.setVisibility(View.GONE);
        }

        binding.tvJobId.setText(Html.fromHtml("<b>Job Id: </b>#" + job.job_id));
        binding.tvOrderId.setText(Html.fromHtml("<b>Order Id: </b>#" + job.order_id));
        binding.tvOrderType.setText(job.order_type);


        binding.tvClientNumber2.setText(job.client_contact_no2);

        binding.btnNotes.setOnClickListener(this);
        binding.ivRejectJob.setOnClickListener(this);
        binding.ivCall.setOnClickListener(this);
        binding.btnTasks.setOnClickListener(this);
        binding.layoutToolbar.btnBack.setOnClickListener(this);
        // The clock button is hidden on this screen; the clock code in onClick and the receivers
        // still change its text.
        binding.btnClockIn.setVisibility(View.GONE);

        // The map row is shown only when the SHOW_MAP setting is on and the device is online; the
        // map itself is still requested above either way.
        if (storeUserData.getBoolean("SHOW_MAP") && Utils.isOnline(activity)) {
            binding.llMap.setVisibility(View.VISIBLE);
        } else {
            binding.llMap.setVisibility(View.GONE);
        }

        Date dateFrom = Utils.getDate(job.fromdatetime);
        Date dateTo = Utils.getDate(job.todatetime);

        String date;
        // getDate compares day of month. When the days differ the text is the from-weekday, month
        // and year followed by both days, e.g. a job from the 2nd to the 3rd ends in "-02/03";
        // otherwise one full date is shown.
        if (dateFrom.getDate() != dateTo.getDate()) {
            SimpleDateFormat monthFormat = new SimpleDateFormat("EEEE, MMM yyyy");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

            date = monthFormat.format(dateFrom) + "-" + dayFormat.format(dateFrom) + "/" + dayFormat.format(dateTo);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd yyyy");
            date = dateFormat.format(dateFrom);
        }


        // 24-hour times, so a job from nine to half past five reads "09:00 to 17:30".
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String time = timeFormat.format(dateFrom) + " to " + timeFormat.format(dateTo);

        binding.tvDate.setText(Html.fromHtml("<b>Date:</b> " + date + "<br/><b>Time:</b> " + time));

    }

    /**
     * Builds the cancel dialog: a spinner of hold categories, an optional spinner of line-item
     * cancel reasons, and a note. Its OK button needs a note and then sends status 5 with the
     * chosen category ids.
     */
    private void showCancelDialog(final boolean isOLIReasonRequired) {
        Utils.appendLog("showCancelDialog" + isOLIReasonRequired);
        List<DBHoldCat> holdCatList = new Select().from(DBHoldCat.class).execute();
        // The array is sized from the category list and filled by index, so spinner position i
        // names holdCatList entry i; a null row leaves a null label at its index.
        String[] cancelCatArray = new String[holdCatList.size()];
        try {
            for (int i = 0; i < holdCatList.size(); i++) {
                DBHoldCat holdCat = holdCatList.get(i);
                Utils.appendLog(holdCat.toString());
                if (null != holdCat) {
                    cancelCatArray[i] = holdCat.reason_title;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_item, cancelCatArray);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater1 = activity.getLayoutInflater();
        View dialogView = inflater1.inflate(R.layout.custom_order_status, null);

        builder.setView(dialogView);

        final Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinner_order_status);
        CTextView tvTitle = (CTextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText("Job Status: Cancelled");
        spinner.setAdapter(adapter);


        // The line-item reason row starts hidden and is shown only below.
        dialogView.findViewById(R.id.layOliReasonCode).setVisibility(View.GONE);
        final Spinner olispinner = (Spinner) dialogView.findViewById(R.id.spinner_oli_status);
        final List<DBOLICancelCat> dboliCancelCatList = new Select().from(DBOLICancelCat.class).execute();

        // The second spinner appears only when open line items require a reason and at least one
        // such reason is stored locally.
        if (isOLIReasonRequired && dboliCancelCatList.size()!=0) {

            String[] oliCancelCatArray = new String[dboliCancelCatList.size()];
            try {
                for (int i = 0; i < dboliCancelCatList.size(); i++) {
                    DBOLICancelCat oliCancelCat = dboliCancelCatList.get(i);
                    Utils.appendLog(oliCancelCat.toString());
                    if (null != oliCancelCat) {
                        oliCancelCatArray[i] = oliCancelCat.reason_title;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayAdapter<String> oliadapter = new ArrayAdapter<>(activity, R.layout.spinner_item, oliCancelCatArray);
            dialogView.findViewById(R.id.layOliReasonCode).setVisibility(View.VISIBLE);
            olispinner.setAdapter(oliadapter);
        }

        // The dialog is created and shown before the note field is looked up; the field belongs to
        // the inflated view, which already exists at this point.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final CEditText editText = (CEditText) dialogView.findViewById(R.id.edtNote);


        // A plain button, not a dialog button, so an empty note shows an alert and leaves the
        // dialog open.
        dialogView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = editText.getText().toString().trim();
                Utils.appendLog("OK Press with CancelSelection");
                if (Utils.isEmpty(editText))
                    Utils.showAlert(activity, getString(R.string.alert_empty_note));
                else {
                    // The spinner position indexes holdCatList directly because both follow the
                    // same order.
                    Log.d("TAG", "onClick:Note for hold: " + note + "   hold id= " + holdCatList.get(spinner.getSelectedItemPosition()).cat_id);
                    alertDialog.dismiss();
                    // With a line-item reason required, the cat_id of the chosen line-item reason
                    // goes along as well; otherwise that argument is empty. The signature argument
                    // is always empty here.
                    if (isOLIReasonRequired)
                        callUpdateOrderStatus(CANCELLED, note, holdCatList.get(spinner.getSelectedItemPosition()).cat_id, dboliCancelCatList.get(olispinner.getSelectedItemPosition()).cat_id,"");
                    else
                        callUpdateOrderStatus(CANCELLED, note, holdCatList.get(spinner.getSelectedItemPosition()).cat_id,"","");

                }
            }
        });


    }

    private void openMap(String uri, boolean isOli) {
        if (mLastLocation == null) {
            Utils.showAlert(this, "Current location not found");
            return;
        }
        // saddr is the current fix; each destination below adds its own "&daddr=lat,long" part.
        uri += "saddr=";
        uri += mLastLocation.getLatitude();
        uri += ",";
        uri += mLastLocation.getLongitude();
        try {
            if (isOli) {
                for (int i = 0; i < lst.size(); i++) {
                    DBOrderLineItems item = lst.get(i);
                    // Coordinates stored as text can hold "null", so both the Java null and that
                    // text fall through to geocoding the address.
                    if (null != item.store_longitude && null != item.store_latitude && (!item.store_latitude.equalsIgnoreCase("null")) && (!item.store_longitude.equalsIgnoreCase("null"))) {

                        // A store is added only when neither its latitude nor its longitude text
                        // already appears in the URI, so several items at one store give one stop.
                        // This check runs only for stored coordinates, not geocoded ones.
                        if ((!uri.contains(item.store_latitude)) && (!uri.contains(item.store_longitude))) {
                            uri += "&daddr=";
                            uri += item.store_latitude;
                            uri += ",";
                            uri += item.store_longitude;
                        }
                    } else {
                        // The address is geocoded; when no location comes back the item adds no
                        // stop.
                        LatLng latLng = Utils.getLocationFromAddress(activity, item.store_address);
                        if (latLng != null) {
                            uri += "&daddr=";
                            uri += latLng.latitude;
                            uri += ",";
                            uri += latLng.longitude;
                        }
                    }
                }
            } else {

                if (client.client_latitude != null && client.client_longitude != null && (!client.client_longitude.equalsIgnoreCase("null")) && (!client.client_latitude.equalsIgnoreCase("null"))) {
                    uri += "&daddr=";
                    uri += client.client_latitude;
                    uri += ",";
                    uri += client.client_longitude;
                } else {
                    LatLng latLng = Utils.getLocationFromAddress(activity, client.address);
                    if (latLng != null) {
                        uri += "&daddr=";
                        uri += latLng.latitude;
                        uri += ",";
                        uri += latLng.longitude;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure keeps the URI built so far, and Maps is still opened with it.
            e.printStackTrace();
        }

        Log.d(TAG, uri);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uri));
        // The intent is tied to the Maps app; when no such app can handle it a toast asks the user
        // to install it.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(activity, "Google Maps application not found, Please install from Play store", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers add-time choices in ten-minute steps: list position 0 means 10 minutes, position 2
     * means 30. Submit posts the chosen minutes through addOt.
     */
    public void showOTDialog(Activity activity, Button btnOt, final ArrayList<String> DailogItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.single_selection_ot, DailogItem);

        // Resets the choice, so submitting without touching the list sends 10, matching the
        // pre-checked first row.
        mins = "10";
        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retitles the dialog held in the alertDialog field, assigned below before it is
                // shown.
                alertDialog.setTitle("Job Add Time: " + ((which + 1) * 10) + " minutes");
                mins = "" + ((which + 1) * 10);

            }
        });

        // Sets mins from the item position by the same (position + 1) * 10 rule.
        builder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mins = "" + ((position + 1) * 10);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sends whatever mins holds at the moment Submit is pressed.
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addOt("" + mins);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The initial title matches the pre-checked first row, 10 minutes.
        alertDialog = builder.setTitle("Job Add Time: " + 10 + " Minutes").create();
        alertDialog.show();
    }

    /**
     * Dispatches every tap in this activity, including the attachment remove icons, which register
     * this listener in onActivityResult. Most job actions are refused once the job is closed ("3")
     * or cancelled ("5").
     */
    @Override
    public void onClick(View v) {

        if (v == binding.btnJobStatus) {
            if (job.order_status_id.equalsIgnoreCase("3")) {
                Utils.showAlert(activity, "Job is already closed ");
                return;
            } else if (job.order_status_id.equalsIgnoreCase("5")) {
                Utils.showAlert(activity, "Job is already cancelled ");
                return;
            }
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // Statuses come from the local table; itemValues[i] names workOrderStatuses entry i,
            // so list positions index both.
            final List<DBWorkOrderStatus> workOrderStatuses = new Select().from(DBWorkOrderStatus.class).execute();
            final String[] itemValues = new String[workOrderStatuses.size()];
            int tempInt = 0;

            for (int i = 0; i < workOrderStatuses.size(); i++) {

                itemValues[i] = workOrderStatuses.get(i).status_name;
                // Finds the job's current status by order_id and records its priority and list
                // index. With no match, selectedPos keeps its value and index 0 is pre-checked.
                if (job.order_status_id.equalsIgnoreCase(workOrderStatuses.get(i).order_id)) {
                    selectedPos = workOrderStatuses.get(i).priority; // holding priority
                    tempInt = i;   //holding position
                }

            }

            // One-element arrays let the dialog listeners below change these values, which
            // captured locals can't do.
            final int[] tempChk = {tempInt};
            final int[] priority = {selectedPos};
            builder.setSingleChoiceItems(itemValues, tempChk[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Records the picked index and that status's priority; the choice takes effect
                    // only when Ok is pressed.
                    if (which != -1) {
                        if (tempChk[0] != which) {
                            tempChk[0] = which;    //position
                            priority[0] = workOrderStatuses.get(which).priority;
                        }
                    }
                }
            });

            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing happens when the picked status has the current priority. A lower
                    // priority is refused unless the current one is 4 or 5: from priority 3,
                    // picking priority 2 shows the reverse-direction alert, while from priority 4
                    // it is allowed.
                    if (selectedPos > -1 && workOrderStatuses.get(tempChk[0]).priority != selectedPos) {
                        if (workOrderStatuses.get(tempChk[0]).priority < selectedPos && selectedPos != 4 && selectedPos != 5) {

                            dialog.dismiss();
                            Utils.showAlert(activity, getString(R.string.validation_reverse_dir));
                            return;
                        } else {

                            // Asks for confirmation before anything is sent; the status id comes
                            // from the picked row's order_id only once the user agrees.
                            final String selection = itemValues[tempChk[0]];
                            Utils.appendLog("Order status selection: " + selection + " position: " + tempChk[0] + " Job id=" + jobId);
                            final String title = "Do you want to change status to " + selection + "?";
                            Utils.showAlert(activity, title,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            final int statusId = Integer.parseInt(workOrderStatuses.get(tempChk[0]).order_id);

                                            // The online check runs after confirmation, so going
                                            // offline while the dialog is open is still caught.
                                            if (!Utils.isOnline(activity)) {
                                                dialog.dismiss();
                                                Utils.internetAlert(activity);
                                            } else {

                                                // Cancel first asks the server for open line items;
                                                // check_oli_open then opens the cancel dialog.
                                                if (statusId == CANCELLED) {
                                                    check_oli_open(statusId);
                                                } else if (statusId == ONSITE) {
                                                    // The distance logged here is kept current by the
                                                    // location updates in onConnected.
                                                    Utils.appendLog(TAG + " distance for onsite = " + distance);
                                                    callUpdateOrderStatus(statusId, "", "", "","");



                                                } else if (statusId == ENROUTE)
                                                    callUpdateOrderStatus(statusId, "", "", "","");

                                                else if (statusId == CLOSE) {

                                                    ArrayList<String> nalist = new ArrayList<>();
                                                    // Line items of this job whose pick-up or
                                                    // not-available flag is "1" and whose oli_status is
                                                    // still "0".
                                                    List<DBOrderLineItems> orderLineItems = new Select().from(DBOrderLineItems.class).
                                                            where("job_id= ? and (pick_up_status = ? OR na_status = ?) and oli_status = ? ", jobId, "1", "1", "0").execute();



                                                    // With line items, the close stops with an alert
                                                    // when oli_pickup_status is not 1; otherwise any
                                                    // matching items stop it, with their count put
                                                    // before the message.
                                                    if (job.has_oli) {
                                                        if (orderLineItems != null && job.oli_pickup_status != 1) {
                                                            Utils.showAlert(activity, getResources().getString(R.string.validate_pickup_na_checked));
                                                            return;
                                                        } else if (orderLineItems != null && orderLineItems.size() > 0) {

                                                            String na_items = "";
                                                            for (DBOrderLineItems item : orderLineItems) {
                                                                na_items += item.product_name + "\n";
                                                            }

                                                            if (na_items.endsWith(","))
                                                                na_items = na_items.substring(0, (na_items.lastIndexOf(",")));

                                                            na_items = getResources().getString(R.string.validate_pickup_na_checked);

                                                            // The message shown is the item count followed by
                                                            // the pick-up text from resources.
                                                            Utils.showAlert(activity, orderLineItems.size() + na_items);

                                                            return;

                                                        }
                                                    }

                                                    // Close goes through check_oli_open, which checks
                                                    // open items on the server and then asks for or
                                                    // uploads the signature.
                                                    if (null != job) {
                                                        check_oli_open(statusId);
                                                    }
                                                } else {
                                                    // Any other status is sent straight away with empty
                                                    // note, reasons and signature.
                                                    callUpdateOrderStatus(statusId, "", "", "","");
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                    // Closes the status list once Ok has been handled; the confirmation dialog
                    // opened above is separate and stays.
                    dialog.dismiss();
                }
            });
            builder.show();

        } else if (v == binding.btnOliStatus) {

            // Line-item status screen, refused for closed or cancelled jobs.
            if (job.order_status_id.equalsIgnoreCase("3")) {
                Utils.showAlert(activity, "Job is already closed ");
                return;
            } else if (job.order_status_id.equalsIgnoreCase("5")) {
                Utils.showAlert(activity, "Job is already cancelled ");
                return;
            }

            startActivity(new Intent(activity, OliStatusActivity.class).putExtra("jobId", job.job_id));

        } else if (v == binding.ivAdd) {
            // Attachment source picker. Camera needs camera and write-storage access and gallery
            // needs read access; without them permissions are requested and no chooser opens on
            // that tap.
            final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(AcceptedJobDetailActivity.this);
            builder.setTitle("Select Option");
            builder.setCancelable(false);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        if ((!Utils.hasPermission(Manifest.permission.CAMERA, activity)) ||
                                (!Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity))) {
                            // requestPermissions on the activity needs API 23, hence the
                            // @RequiresApi on this handler.
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);

                        } else {
                            showFileChooser(CAMERA);
                        }
                        dialog.dismiss();
                    }
                    if (options[item].equals("Choose From Gallery")) {
                        if (Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity)) {
                            showFileChooser(GALLERY);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                        }
                        dialog.dismiss();

                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            }).create().show();

        } else if (v == binding.btnNotes) {

            // Notes screen for this client and job, refused for closed or cancelled jobs.
            if (job.order_status_id.equalsIgnoreCase("3")) {
                Utils.showAlert(activity, "Job is already closed ");
                return;
            } else if (job.order_status_id.equalsIgnoreCase("5")) {
                Utils.showAlert(activity, "Job is already cancelled ");
                return;
            }

            startActivity(new Intent(activity, NotesActivity.class)
                    .putExtra("clientId", client.client_id + "")
                    .putExtra("jobId", job.job_id + ""));


        } else if (v == binding.btnOrderLineItems) {

            // Line-item list screen, refused for closed or cancelled jobs.
            if (job.order_status_id.equalsIgnoreCase("3")) {
                Utils.showAlert(activity, "Job is already closed ");
                return;
            } else if (job.order_status_id.equalsIgnoreCase("5")) {
                Utils.showAlert(activity, "Job is already cancelled ");
                return;
            }

            Intent intent = new Intent(activity, ActivityOrderLineItems.class);
            intent.putExtra("jobId", jobId);
            startActivity(intent);

        } else if (v == binding.layoutToolbar.btnBack) {
            finish();
        } else if (v == binding.ivRejectJob) {
            // Rejection first fetches reason categories; rejectCat then opens the reject dialog.
            if (Utils.isOnline(activity)) {
                rejectCat();

            } else
                Utils.internetAlert(activity);

        } else if (v == binding.btnTasks) {
            // Task screen for this job and client; it has no closed or cancelled guard.
            startActivity(new Intent(activity, DynamicTaskActivity.class)
                    .putExtra("jobId", job.job_id + "")
                    .putExtra("clientId", client.client_id)
            );
        } else if (v == binding.btnClockIn) {
            Log.i("TAG", "onClick: btnclock");
            Utils.appendLog("btnClockIn clicked ");
            // Clocking in or out needs GPS; checkGPS shows the settings prompt and this tap ends.
            if (!checkGPS()) {
                Utils.appendLog("return from checkGPS() ");
                return;
            }

            // When clocked in to any job, the open record for CURRENT_JOB_ID is closed, not
            // necessarily this job's.
            if (storeUserData.getBoolean("IS_CLOCKED_IN")) {
                Utils.appendLog("do clock out");
                Log.i("TAG", "CURRENT_JOB_ID =>" + storeUserData.getString("CURRENT_JOB_ID"));
                doClockOut();
            } else {
                Log.i("TAG", "onClick: clockin");
                Utils.appendLog("doing clock in");
                // Records every job ever clocked in as a comma-joined list: "" becomes ",42", then
                // ",42,57".
                String clockedInIds = storeUserData.getString("ONCE_CLOCKED_IN_IDS");
                if (clockedInIds == null || clockedInIds.isEmpty())
                    clockedInIds = "";
                if (!clockedInIds.contains(jobId))
                    storeUserData.setString("ONCE_CLOCKED_IN_IDS", clockedInIds + "," + jobId);

                // Walks all stored jobs but acts only on the row for this job; a row whose dates
                // fail to parse is skipped by the ParseException catch, so this job clocks in only
                // if its own dates parse.
                List<DBClientJobs> list = new Select().from(DBClientJobs.class).execute();
                if (list != null && list.size() > 0) {
                    for (DBClientJobs jobs : list) {


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


                        try {
                            Log.i("TAG", "onClick:fromdatetime " + jobs.fromdatetime);
                            Log.i("TAG", "onClick:todatetime " + jobs.todatetime);
                            Date dateFrom = sdf.parse(jobs.fromdatetime);
                            Date dateTo = sdf.parse(jobs.todatetime);
                            long now = System.currentTimeMillis();

                            if (jobs.job_id.equalsIgnoreCase(jobId)) {
                                // These three keys mark the clock state for this and other
                                // screens; doClockOut and callUpdateOrderStatus read them back.
                                storeUserData.setBoolean("IS_CLOCKED_IN", true);
                                storeUserData.setString("CURRENT_JOB_ID", jobs.job_id);
                                storeUserData.setString("CLOCKIN_JOB_ID", jobs.job_id);

                                // New clock record for this job with the clock-in time, address
                                // and coordinates taken from the stored CURRENT_* values.
                                DBUploadClockStatus dbUploadClockStatus = new DBUploadClockStatus();
                                dbUploadClockStatus.job_id = jobs.job_id;
                                dbUploadClockStatus.client_id = jobs.client_id;

                                dbUploadClockStatus.call_in_datetime = Utils.getCurrentOfflineDate();
                                dbUploadClockStatus.in_address = storeUserData.getString("CURRENT_ADDRESS");
                                dbUploadClockStatus.in_lat = String.valueOf(storeUserData.getDouble("CURRENT_LATITUTE"));
                                dbUploadClockStatus.in_long = String.valueOf(storeUserData.getDouble("CURRENT_LONGITUDE"));

                                dbUploadClockStatus.save();


                                Utils.appendLog("clock in -> " + dbUploadClockStatus.toString());

                                binding.btnClockIn.setText("Clock Out");

                                // These replacements run after save(), so they change only this
                                // object; the stored row keeps its null out fields, which the
                                // "out_lat is null" query in doClockOut depends on.
                                if (dbUploadClockStatus.clockInOut_id == null)
                                    dbUploadClockStatus.clockInOut_id = "";
                                if (dbUploadClockStatus.in_lat == null || dbUploadClockStatus.in_lat.equals("null"))
                                    dbUploadClockStatus.in_lat = "";
                                if (dbUploadClockStatus.in_long == null || dbUploadClockStatus.in_long.equals("null"))
                                    dbUploadClockStatus.in_long = "";
                                if (dbUploadClockStatus.in_address == null)
                                    dbUploadClockStatus.in_address = "";
                                if (dbUploadClockStatus.call_in_datetime == null)
                                    dbUploadClockStatus.call_in_datetime = "";
                                if (dbUploadClockStatus.out_lat == null || dbUploadClockStatus.out_lat.equals("null"))
                                    dbUploadClockStatus.out_lat = "";
                                if (dbUploadClockStatus.out_long == null || dbUploadClockStatus.out_long.equals("null"))
                                    dbUploadClockStatus.out_long = "";
                                if (dbUploadClockStatus.out_address == null)
                                    dbUploadClockStatus.out_address = "";
                                if (dbUploadClockStatus.call_out_datetime == null)
                                    dbUploadClockStatus.call_out_datetime = "";


                                // Asset type 4 skips the distance check below.
                                if (storeUserData.getInt("ASSET_TYPE_ID") != 4) {

                                    DBClients client = new Select().from(DBClients.class).where("client_id = ?", jobs.client_id).executeSingle();
                                    if (client == null) {
                                        Log.i("TAG", "onClick: client not found");
                                    } else {
                                            try {
                                                // A client without numeric coordinates throws here
                                                // and the catch skips the distance check.
                                                double latitude = Double.parseDouble(client.client_latitude);
                                                double longitude = Double.parseDouble(client.client_longitude);
                                                Location currentLocation = new Location("c");
                                                currentLocation.setLatitude(storeUserData.getDouble("CURRENT_LATITUTE"));
                                                currentLocation.setLongitude(storeUserData.getDouble("CURRENT_LONGITUDE"));
                                                Location clientLocation = new Location("a");
                                                clientLocation.setLatitude(latitude);
                                                clientLocation.setLongitude(longitude);

                                                // Only the first clock-in of a job is checked: more
                                                // than 1000 m from the client, e.g. 1500 m, sends a
                                                // text to SUPERVISOR_NUMBER and shows the late
                                                // notice.
                                                if (!jobs.is_clocked_in) {
                                                    if (currentLocation.distanceTo(clientLocation) > 1000) {
                                                        String msg = storeUserData.getString("USER_FIRST_NAME") + " " + storeUserData.getString("USER_LAST_NAME") + " clock in to " + client.client_name + " but no gps found.";
                                                        SmsManager smsManager = SmsManager.getDefault();
                                                        smsManager.sendTextMessage(storeUserData.getString("SUPERVISOR_NUMBER"), null, msg, null, null);
                                                        Utils.showAlert(activity, "Clocked in successfully. However, it is marked late as your current location is out of client address.");
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                        }
                                    }
                                }
                                // Marks the job so later clock-ins skip the distance check.
                                jobs.is_clocked_in = true;
                                jobs.save();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        } else if (v == binding.ivCall || v == binding.tvClientNumber) {
            // Opens the dialer with the number held in the call icon's tag; an empty or missing
            // tag shows an alert instead.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            if (binding.ivCall.getTag() != null && (binding.ivCall.getTag().toString().length() > 0)) {
                intent.setData(Uri.parse("tel:" + binding.ivCall.getTag().toString()));

                // From API 23, without CALL_PHONE granted the permission is requested and the
                // dialer is not opened on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                Utils.showAlert(activity, "Unable to place call.");
            }

        } else if (v == binding.ivCall2 || v == binding.tvClientNumber2) {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            // Second client number, read from ivCall2's tag.
            if (binding.ivCall2.getTag() != null && (binding.ivCall2.getTag().toString().length() > 0)) {
                intent.setData(Uri.parse("tel:" + binding.ivCall2.getTag().toString()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                Utils.showAlert(activity, "Unable to place call.");
            }
        } else if (v == binding.ivCallContactDisp || v == binding.tvContactDisp) {

            final Intent intent = new Intent(Intent.ACTION_DIAL);
            // Dispatch number, read from tvContactDisp's tag, which onCreate sets together with
            // the icon's tag.
            if (binding.tvContactDisp.getTag() != null && (binding.tvContactDisp.getTag().toString().length() > 0)) {
                intent.setData(Uri.parse("tel:" + binding.tvContactDisp.getTag().toString()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                Utils.showAlert(activity, "Unable to place call.");
            }

        } else if (v == binding.ivCallContactSupervisor || v == binding.tvContactSupervisor) {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            // Supervisor number, read from tvContactSupervisor's tag.
            if (binding.tvContactSupervisor.getTag() != null && (binding.tvContactSupervisor.getTag().toString().length() > 0)) {
                intent.setData(Uri.parse("tel:" + binding.tvContactSupervisor.getTag().toString()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                Utils.showAlert(activity, "Unable to place call.");
            }
        } else if (v.getId() == R.id.imgremoveFile) {
            // Remove icon of an attachment row; its tag is the row layout, set in
            // onActivityResult, and the row is removed only after the user confirms.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    View view1 = (View) v.getTag();
                    if (view1 != null) {
                        binding.linAttach.removeView(view1);
                        binding.linAttach.invalidate();
                    }
                    // Save is hidden once no attachment rows remain.
                    if (binding.linAttach.getChildCount() == 0) {
                        binding.btnSave.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            android.support.v7.app.AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(getString(R.string.confirm_delete));
            alertDialog.setMessage(getString(R.string.confirm_delete_attachment));

            alertDialog.show();

            // Runs before the user answers, so it logs the count from before any removal.
            Log.d(TAG, "lin attach child count " + binding.linAttach.getChildCount());

        } else if (v == binding.btnSave) {

            // Upload needs at least one row, and every row must have a description; the first
            // empty one stops with an alert.
            if (binding.linAttach.getChildCount() <= 0) {
                Utils.showAlert(activity, "No photo to upload.");
                return;
            }

            //validation for file description

            for (int i = 0; i < binding.linAttach.getChildCount(); i++) {
                EditText meedtDesc = binding.linAttach.getChildAt(i).findViewById(R.id.edtDesc);
                if (TextUtils.isEmpty(meedtDesc.getText().toString().trim())) {
                    Utils.showAlert(activity, getString(R.string.alert_empty_desc));
                    return;
                }
            }

            callUploadImages();
        }
    }

    /**
     * Closes the open clock record of CURRENT_JOB_ID: fills the out coordinates, address and time,
     * saves, and clears the clock keys. With no open record it only logs, and the keys stay set.
     */
    private void doClockOut() {
        // The open record is the one for the stored job with no out_lat yet.
        DBUploadClockStatus dbUploadClockStatus = new Select().from(DBUploadClockStatus.class).where("job_id = ?", storeUserData.getString("CURRENT_JOB_ID")).where("out_lat is null").executeSingle();

        // Logs every clock record for diagnosis only.
        List<DBUploadClockStatus> list = new Select().from(DBUploadClockStatus.class).execute();
        for (DBUploadClockStatus upl : list) {
            Utils.appendLog("in for: " + upl.toString());
        }

        if (dbUploadClockStatus != null) {
            Utils.appendLog("nnot null===> " + dbUploadClockStatus.toString());
            dbUploadClockStatus.out_lat = String.valueOf(storeUserData.getDouble("CURRENT_LATITUTE"));
            dbUploadClockStatus.out_long = String.valueOf(storeUserData.getDouble("CURRENT_LONGITUDE"));
            dbUploadClockStatus.out_address = storeUserData.getString("CURRENT_ADDRESS");

            dbUploadClockStatus.call_out_datetime = Utils.getCurrentOfflineDate();

            // A record without in coordinates takes the out coordinates, so the saved row has
            // both.
            if (dbUploadClockStatus.in_lat == null) {
                dbUploadClockStatus.in_lat = dbUploadClockStatus.out_lat;
                dbUploadClockStatus.in_long = dbUploadClockStatus.out_long;
            }
            if (dbUploadClockStatus.in_address == null) {
                dbUploadClockStatus.in_address = dbUploadClockStatus.out_address;
            }

            // The clock keys are cleared only after the record is saved.
            dbUploadClockStatus.save();

            Utils.appendLog("clock out==> " + dbUploadClockStatus.toString());
            binding.btnClockIn.setText("Clock In");
            storeUserData.setBoolean("IS_CLOCKED_IN", false);
            storeUserData.setString("CURRENT_JOB_ID", "");
            storeUserData.setString("CLOCKIN_JOB_ID", "");

            // These replacements come after save(), so only this object changes, not the stored
            // row.
            if (dbUploadClockStatus.clockInOut_id == null)
                dbUploadClockStatus.clockInOut_id = "";
            if (dbUploadClockStatus.in_lat == null || dbUploadClockStatus.in_lat.equals("null"))
                dbUploadClockStatus.in_lat = "";
            if (dbUploadClockStatus.in_long == null || dbUploadClockStatus.in_long.equals("null"))
                dbUploadClockStatus.in_long = "";
            if (dbUploadClockStatus.in_address == null)
                dbUploadClockStatus.in_address = "";
            if (dbUploadClockStatus.call_in_datetime == null)
                dbUploadClockStatus.call_in_datetime = "";
            if (dbUploadClockStatus.out_lat == null || dbUploadClockStatus.out_lat.equals("null"))
                dbUploadClockStatus.out_lat = "";
            if (dbUploadClockStatus.out_long == null || dbUploadClockStatus.out_long.equals("null"))
                dbUploadClockStatus.out_long = "";
            if (dbUploadClockStatus.out_address == null)
                dbUploadClockStatus.out_address = "";
            if (dbUploadClockStatus.call_out_datetime == null)
                dbUploadClockStatus.call_out_datetime = "";
        } else {
            Utils.appendLog(TAG + " else onClick clockout: dbUploadClockStatus is null" + getClass().getName() + "|" + storeUserData.getString("CURRENT_JOB_ID"));

            // Looks up any record of the stored job, open or not, just for the log line.
            DBUploadClockStatus checkTemp = new Select().from(DBUploadClockStatus.class).where("job_id = ?", storeUserData.getString("CURRENT_JOB_ID")).executeSingle();
            Utils.appendLog(TAG + " else onClick clockout: " + checkTemp + " Job id=" + jobId + " order id = " + job.order_id);
            Log.i("TAG", "onClick clockout: dbUploadClockStatus is null for Job id=" + jobId + " order id = " + job.order_id);
        }
    }

    /**
     * Uploads a signature file as the form field "userfile" and, when the server accepts it,
     * stores the returned file name on the job and closes the job with that name. Every failure
     * path shows the same close-failed alert.
     */
    public void uploadImage(final String image) {
        Log.i(TAG, "uploadImage: API");
        Utils.appendLog("uploadImage()" + image);

        try {
            // The part is sent as image/jpeg whatever the file's actual type.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), new File(image));

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("userfile", new File(image).getName(), requestFile);


            // enqueue runs the call in the background and calls back here with the response.
            retrofit2.Call<ResponseBody> request = Utils.callApi().upload_file(body);

            request.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        // The body can be read once; res holds it for the log and the JSON parse.
                        String res = response.body().string();

                        Log.i("API_Response", res);
                        Utils.appendLog(image + "API_Response -> " + res);

                        JSONObject jsonObject = new JSONObject(res);
                        if (jsonObject.getBoolean("result")) {
                            String signName = jsonObject.getString("file_name");
                            try {
                                // Keeps the text after the last slash: "uploads/sign/abc.png"
                                // becomes "/abc.png" and then "abc.png". A name without any slash
                                // makes substring(-1) throw, the inner catch takes it, and the job
                                // is not closed.
                                signName = signName.substring(signName.lastIndexOf("/"));
                                signName = signName.replace("/", "");
                                Log.d(getClass().getSimpleName(), "onResponse: Signature file name = " + signName);

                                job.signature = signName;
                                job.save();

                                // The close request carries only the signature name; note and
                                // reasons are empty.
                                callUpdateOrderStatus(CLOSE, "", "", "", signName);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            Log.i(TAG, "onResponse:failed to upload file ");
                            Utils.showAlert(activity, "Cannot close work order as Signature uploading failed.");
                        }
                    } catch (IOException | JSONException e) {
                        // Unreadable body or malformed JSON shows the close-failed alert.
                        e.printStackTrace();
                        Utils.appendLog(image + "uploadImage() 1" + e.getMessage());
                        Utils.showAlert(activity, "Cannot close work order as Signature uploading failed.");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.appendLog(image + "uploadImage() 1" + e.getMessage());
                        Utils.showAlert(activity, "Cannot close work order as Signature uploading failed.");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failure also leaves the job open with the same alert.
                    t.printStackTrace();
                    Log.i("TAG", "onFailure: " + t.getMessage());

                    Utils.showAlert(activity, "Cannot close work order as Signature uploading failed.");
                }
            });
        } catch (Exception e) {
            // Catches failures building the request, before anything is sent.
            e.printStackTrace();
            Utils.showAlert(activity, "Cannot close work order as Signature uploading failed.");
            Utils.appendLog(image + "uploadImage()" + e.toString());
        }
    }

    /**
     * Posts a status change with the device id, job id, note, hold reason, line-item reason and
     * signature name. On a true result it saves the status locally, clocks out of this job for any
     * status but on-site, and marks closed or cancelled jobs with a visibility time.
     */
    private void callUpdateOrderStatus(final int statusId, final String note, final String reasonId, String oliReasonId, String signature) {

        // Offline, nothing is sent and no progress dialog is shown.
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }

        Utils.showProgress(activity);

        RetrofitHelper retrofitHelper = new RetrofitHelper();
        // USER_IMEI identifies the device in each request; the request text is logged before
        // sending.
        Call<ResponseBody> call = retrofitHelper.api().order_status_update(storeUserData.getString("USER_IMEI"), statusId, jobId, note, reasonId,oliReasonId,signature);
        Utils.appendLog("callUpdateOrderStatus " + statusId + ", note:" + note + ", reasonId: " + reasonId+" , OLIReasonId: "+oliReasonId +  " request: " + call.request().toString());



        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {


                // Any response code other than 200 ends here with the server error alert.
                if (response.code() != 200) {
                    Utils.dismissProgress();
                    Utils.serverError(activity, response.code());
                    return;
                }
                // Set before the body is read, so it holds the new id even when the server refuses
                // the change.
                selectedPos = statusId;

                try {


                    String res = response.body().string();

                    Utils.appendLog("callUpdateOrderStatus = > " + res);
                    StringReader sr = new StringReader(res);
                    Gson googleJson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                    JSONObject jsonObject = new JSONObject(res);
                    String msg = jsonObject.getString("msg");


                    // getString turns a JSON boolean into "true", so a boolean and a string result
                    // both pass this test.
                    if (jsonObject.getString("result").equalsIgnoreCase("true")) {
                        // Closing the result alert finishes the screen for close and cancel,
                        // returning to the caller.
                        Utils.showAlert(activity, msg, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (statusId == CLOSE || statusId == CANCELLED)
                                    finish();

                            }
                        });
                        // selectedPos equals statusId here, so the job keeps the new status id as
                        // text.
                        job.order_status_id = selectedPos + "";
                        job.save();
                        // Reaching the site stamps the client's geo_time with the current time in
                        // milliseconds.
                        if (statusId == ONSITE) {
                            client.geo_time = System.currentTimeMillis();
                            client.save();
                        }
                        // Every status except on-site clocks out, but only when the clock-in
                        // belongs to this job.
                        if (statusId != ONSITE) {
                            if (storeUserData.getBoolean("IS_CLOCKED_IN") && storeUserData.getString("CLOCKIN_JOB_ID").equals(job.job_id)) {
                                doClockOut();
                            }
                            if (statusId == CLOSE || statusId == CANCELLED) {
                                job.order_status_id = statusId + "";
                                // Keeps the job around for 30 s: 30 * 1000 = 30000 ms added to
                                // now.
                                job.visibleTime = System.currentTimeMillis() + (30 * 1000);
                                job.save();
                                Log.d(TAG, "onSuccess: " + job);
                                Utils.appendLog("Job status closed or cancelled " + job);
                            }
                        }

                    } else {
                        // A false result shows the server's message and changes nothing locally.
                        Utils.showAlert(activity, msg);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Utils.dismissProgress();

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Error path only removes the progress dialog.
                Utils.dismissProgress();
            }


        });


    }


    /**
     * Asks the server how many line items are still open, then continues the close or cancel flow.
     * Close needs zero open items and goes on to the signature; cancel opens the cancel dialog and
     * asks for a line-item reason when items are open.
     */
    private void check_oli_open(final int statusId) {
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }

        Utils.showProgress(activity);

        RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<ResponseBody> call = retrofitHelper.api().check_oli_open(storeUserData.getString("USER_IMEI"), jobId);
        Utils.appendLog("Order status selection: " + statusId + " check_oli_open" + jobId);

        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // Progress is removed first so every branch below runs without it.
                Utils.dismissProgress();
                if (response.code() != 200) {
                    Utils.serverError(activity, response.code());
                    return;
                }

                try {
                    String res = response.body().string();

                    Utils.appendLog("check_oli_open = > " + res);

                    JSONObject jsonObject = new JSONObject(res);

                    // A response without total_open_oli is treated as a refusal and shows its msg.
                    if (jsonObject.has("total_open_oli")) {
                        int opens = jsonObject.getInt("total_open_oli");

                        if (statusId == CLOSE) {

                            // Zero or fewer open items allow the close; one or more show the
                            // pick-up alert.
                            if (opens <= 0) {
                                // The app's private imageDir; a saved signature is reused only
                                // when the job has one and this folder holds at least one file.
                                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                                if (job.signature != null && !job.signature.isEmpty() && (directory.list().length != 0)) {
                                    // A signature holding that marker text is treated as a local
                                    // file and uploaded first; any other value is sent as an
                                    // already stored name.
                                    if (job.signature.contains("com.golden.octopus")) {
                                        uploadImage(job.signature);
                                    } else callUpdateOrderStatus(CLOSE, "", "", "", job.signature);
                                } else {
                                    // Without a usable signature the signature screen opens; its
                                    // result arrives in onActivityResult under SIGN and goes to
                                    // uploadImage.
                                    Intent intent = new Intent(activity, SignatureActivity.class);
                                    intent.putExtra("name", client.client_name);
                                    startActivityForResult(intent, SIGN);
                                }
                            } else {
                                String msg = getResources().getString(R.string.validate_pickup_na_checked);
                                Utils.showAlert(activity, msg);
                            }
                        } else if (statusId == CANCELLED) {
                            // Open items make the line-item reason required in the cancel dialog.
                            showCancelDialog(opens > 0 ? true : false);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        Utils.showAlert(activity, msg);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Error path only removes the progress dialog.
                Utils.dismissProgress();
            }
        });

    }


    /**
     * Meters from the latest fix to targetLocation. Updated on every location change once the
     * map is ready, and only logged.
     */
    private float distance = 0;

    /**
     * Needs both location permissions: takes the last known fix, then asks for high-accuracy
     * updates. Without them, from API 23 it requests the permissions, and no updates start until
     * the client connects again.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (Utils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity) && Utils.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity)) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Updates about every 30 s, but no faster than every 5 s when fixes arrive sooner.
            locationRequest.setInterval(30000);
            locationRequest.setFastestInterval(5000);
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mLastLocation = location;
                    Utils.appendLog("Service Location: " + location);
                    // targetLocation is assigned in onMapReady, so each fix is measured against
                    // the client's location once the map is ready.
                    if (targetLocation != null)
                        distance = mLastLocation.distanceTo(targetLocation);
                }
            });
            Log.d(TAG, "onConnected: location " + mLastLocation);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 111);
        }
    }

    /**
     * Builds the location client with this activity as its connection callbacks; onStart connects
     * it.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }


    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    /**
     * Failed connections are ignored, so mLastLocation stays as it was.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    protected void onStart() {
        // Connects on every start; the client is null when Play services were unavailable in
        // onCreate.
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnecting drops the location updates requested in onConnected. onStart connects
        // again, and onConnected requests them again.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }


    /**
     * Posts the extra minutes for this job; a "false" result shows the server message, anything
     * else marks the job's add-time as done locally and shows the message.
     */
    private void addOt(String mins) {
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        retrofitHelper.callApi(retrofitHelper.api().ot_timer_by_staff(storeUserData.getString("USER_IMEI"), job.job_id, mins), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();

                try {
                    if (response.code() != 200) {
                        Utils.serverError(activity, response.code());
                        return;
                    }

                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);
                    JSONObject jsonObject = new JSONObject(res);
                    // Compared case-sensitively here, unlike the status calls, so only the exact
                    // text "false" counts as refused.
                    if (jsonObject.getString("result").equals("false")) {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    } else {

                        job.is_ot_done = true;
                        job.save();
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }

                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Rejects the job on the server with the typed reason and the chosen catId, then deletes the
     * job's local rows, closes any open clock record for it and finishes once the user confirms.
     */
    private void rejectJob(String reason) {

        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }

        Utils.showProgress(activity);

        RetrofitHelper retrofitHelper = new RetrofitHelper();
        retrofitHelper.callApi(retrofitHelper.api().reject_accepted_job(storeUserData.getString("USER_IMEI"), job.job_id, reason, catId), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();

                try {
                    if (response.code() != 200) {
                        Utils.serverError(activity, response.code());
                        return;
                    }
                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);
                    JSONObject jsonObject = new JSONObject(res);
                    // Local rows are deleted only when the server reports the rejection done.
                    // Otherwise its message is shown and the job stays.
                    if (!jsonObject.getString("result").equalsIgnoreCase("true")) {
                        Utils.showAlert(activity, jsonObject.getString("msg"));
                        return;
                    }
                    // Medication rows for the job are deleted here and again below.
                    new Delete().from(DBClientJobs.class).where("job_id = ?", job.job_id).execute();
                    new Delete().from(DBMedication.class).where("job_id = ?", job.job_id).execute();
                    // Only when clocked in to this very job: its open clock record is closed like
                    // in doClockOut and the clock keys are reset.
                    if (storeUserData.getBoolean("IS_CLOCKED_IN")) {
                        if (job.job_id.equals(storeUserData.getString("CURRENT_JOB_ID"))) {

                            DBUploadClockStatus dbUploadClockStatus = new Select().from(DBUploadClockStatus.class).where("job_id = ?", storeUserData.getString("CURRENT_JOB_ID")).where("out_lat is null").executeSingle();
                            if (dbUploadClockStatus != null) {
                                dbUploadClockStatus.out_lat = String.valueOf(storeUserData.getDouble("CURRENT_LATITUTE"));
                                dbUploadClockStatus.out_long = String.valueOf(storeUserData.getDouble("CURRENT_LONGITUDE"));
                                dbUploadClockStatus.out_address = storeUserData.getString("CURRENT_ADDRESS");

                                dbUploadClockStatus.call_out_datetime = Utils.getCurrentOfflineDate();
                                // A record without in coordinates takes the out coordinates, so
                                // the saved row has both.
                                if (dbUploadClockStatus.in_lat == null) {
                                    dbUploadClockStatus.in_lat = dbUploadClockStatus.out_lat;
                                    dbUploadClockStatus.in_long = dbUploadClockStatus.out_long;
                                }
                                if (dbUploadClockStatus.in_address == null) {
                                    dbUploadClockStatus.in_address = dbUploadClockStatus.out_address;
                                }

                                dbUploadClockStatus.save();
                            }

                            storeUserData.setBoolean("IS_CLOCKED_IN", false);
                            storeUserData.setString("CURRENT_JOB_ID", "");

                            // These replacements come after save(), so only this object changes.
                            if (dbUploadClockStatus != null) {
                                if (dbUploadClockStatus.clockInOut_id == null)
                                    dbUploadClockStatus.clockInOut_id = "";
                                if (dbUploadClockStatus.in_lat == null || dbUploadClockStatus.in_lat.equals("null"))
                                    dbUploadClockStatus.in_lat = "";
                                if (dbUploadClockStatus.in_long == null || dbUploadClockStatus.in_long.equals("null"))
                                    dbUploadClockStatus.in_long = "";
                                if (dbUploadClockStatus.in_address == null)
                                    dbUploadClockStatus.in_address = "";
                                if (dbUploadClockStatus.call_in_datetime == null)
                                    dbUploadClockStatus.call_in_datetime = "";
                                if (dbUploadClockStatus.out_lat == null || dbUploadClockStatus.out_lat.equals("null"))
                                    dbUploadClockStatus.out_lat = "";
                                if (dbUploadClockStatus.out_long == null || dbUploadClockStatus.out_long.equals("null"))
                                    dbUploadClockStatus.out_long = "";
                                if (dbUploadClockStatus.out_address == null)
                                    dbUploadClockStatus.out_address = "";
                                if (dbUploadClockStatus.call_out_datetime == null)
                                    dbUploadClockStatus.call_out_datetime = "";
                            }

                        }
                    }


                    List<DBClients> clients = new Select().from(DBClients.class).execute();
                    for (DBClients client : clients) {

                        List<DBClientJobs> jobsList = new Select().from(DBClientJobs.class).where("client_id = ?", client.client_id).execute();
                        if (jobsList == null)
                            client.delete();
                    }

                    // Removes the job's tasks and, again, its medication rows.
                    new Delete().from(DBTask.class).where("job_id = ?", job.job_id).execute();
                    new Delete().from(DBMedication.class).where("job_id = ?", job.job_id).execute();

                    // The screen finishes when the user presses the alert's button.
                    Utils.showAlert(activity, jsonObject.getString("msg"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });


                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Stores the text as a DBSMS row and sends it to SMS_NUMBER prefixed with the row id, e.g. row
     * 17 sends "17$" followed by the text. Without a usable SMS_NUMBER it shows the administrator
     * alert instead.
     */
    void sentSMS(String sms_text, long mobileNumber) {
        Log.d("TAG", "sentSMS: "+sms_text);
        Utils.appendLog("SMS sent on: " + storeUserData.getString("SMS_NUMBER") + "\nSMS Text:" + sms_text + "\n\n\n", "sms_log");

        // Empty text or the text "null" both count as no SMS number.
        if (!storeUserData.getString("SMS_NUMBER").isEmpty() && !storeUserData.getString("SMS_NUMBER").equals("null")) {

            try {
                DBSMS dbsms = new DBSMS();
                dbsms.sms_text = sms_text;
                dbsms.sentTime = System.currentTimeMillis();
                dbsms.no_of_try = 1;
                // Saved twice: the first save yields the row id, which is then written into the
                // row's no field.
                long smsRowId = dbsms.save();
                dbsms.no = smsRowId;
                dbsms.save();

                SmsManager smsManager = SmsManager.getDefault();
                // The row id prefix ties any reply or log line to this stored row.
                smsManager.sendTextMessage(storeUserData.getString("SMS_NUMBER"), null, smsRowId + "$" + sms_text, null, null);
                Utils.appendLog("SMS sent on: " + storeUserData.getString("SMS_NUMBER") + "\nSMS Text:" + smsRowId + "$" + sms_text + "\n\n\n", "sms_log");
                Toast.makeText(activity, "SMS sent", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                // Any send failure shows its message in a toast; the stored row remains.
                Toast.makeText(activity, e.getMessage().toString(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Utils.showAlert(activity, "Please contact administrator for your twilio account details.");
        }
    }


    /**
     * Draws the client and store markers, keeps the client point in targetLocation for the
     * distance updates, fills lst for openMap, and fits the camera to all drawn points once the
     * map has loaded.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Hides the map's own toolbar; routes go through openMap instead.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Collects every drawn point; the camera fit uses it in onMapLoaded.
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        try {
            // Created even when no client point is found below, in which case it keeps latitude
            // and longitude 0.
            targetLocation = new Location("");
            LatLng latLng;
            BitmapDescriptor icon1 = BitmapDescriptorFactory.fromResource(R.drawable.customer_blue);
            // Stored coordinates are used only when neither is null or "null" and each has more
            // than two characters after trimming; "0" or a blank value goes to geocoding.
            if (client.client_latitude != null && client.client_longitude != null && (!client.client_longitude.equalsIgnoreCase("null")) && (!client.client_latitude.equalsIgnoreCase("null"))
                    && client.client_latitude.trim().length() > 2 && client.client_longitude.trim().length() > 2) {
                latLng = new LatLng(Double.parseDouble(client.client_latitude), Double.parseDouble(client.client_longitude));
                createMarker(latLng.latitude, latLng.longitude, client.client_name, client.address, icon1);
                targetLocation.setLatitude(Double.parseDouble(client.client_latitude));
                targetLocation.setLongitude(Double.parseDouble(client.client_longitude));
                builder.include(latLng);
            } else {
                latLng = Utils.getLocationFromAddress(activity, client.address);
                if (latLng != null) {
                    Log.d(TAG, "client location from address " + latLng.latitude + "," + latLng.longitude);
                    // A geocoded client point is saved back to the client row, so the next load
                    // uses the stored coordinates.
                    client.client_latitude = "" + latLng.latitude;
                    client.client_longitude = "" + latLng.longitude;
                    client.save();
                    targetLocation.setLatitude(latLng.latitude);
                    targetLocation.setLongitude(latLng.longitude);
                    createMarker(latLng.latitude, latLng.longitude, client.client_name, client.address, icon1);
                    Utils.appendLog("Client Location 1: " + targetLocation);
                    builder.include(latLng);
                }
            }

            Utils.appendLog("Client Location : "+targetLocation);

            List<DBOrderLineItems> orderLineItems = new Select().from(DBOrderLineItems.class).where("job_id = ?", jobId).execute();
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.store_green);

            // Every line item goes into lst, whether or not it gets a marker.
            for (DBOrderLineItems dbOrderLineItems : orderLineItems) {
                if (orderLineItems != null && orderLineItems.size() > 0) {
                    Log.d("TAG", "onMapReady: jobs: " + dbOrderLineItems.toString());
                }
                lst.add(dbOrderLineItems);
                if (null != dbOrderLineItems.store_latitude && null != dbOrderLineItems.store_longitude && (!dbOrderLineItems.store_latitude.equalsIgnoreCase("null")) && (!dbOrderLineItems.store_longitude.equalsIgnoreCase("null"))) {
                    latLng = new LatLng(Double.parseDouble(dbOrderLineItems.store_latitude), Double.parseDouble(dbOrderLineItems.store_longitude));
                    createMarker(Double.parseDouble(dbOrderLineItems.store_latitude), Double.parseDouble(dbOrderLineItems.store_longitude), dbOrderLineItems.store_name, dbOrderLineItems.store_address, bitmapDescriptor);
                    builder.include(latLng);

                } else {
                    // Stores without coordinates are geocoded from their address; a failed lookup
                    // draws no marker.
                    latLng = Utils.getLocationFromAddress(activity, dbOrderLineItems.store_address);
                    if (latLng != null) {
                        Log.d(TAG, "Store location from address " + latLng.latitude + "," + latLng.longitude);
                        createMarker(latLng.latitude, latLng.longitude, dbOrderLineItems.store_name, dbOrderLineItems.store_address, bitmapDescriptor);
                        builder.include(latLng);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                try {
                    // Fits all points with 100 px padding; with no point included build() throws,
                    // the catch takes it, and the camera stays where it was.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offers the system location settings when GPS is off; Cancel closes the alert.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the device's location settings; on return the user taps the route button
                // again.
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

    private Location targetLocation;

    /**
     * Fetches the reject reason categories, parses them into rejectJob and opens the reject
     * dialog; the dialog needs rejectJob, so it is shown only after the parse succeeds.
     */
    private void rejectCat() {
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();

        Call<ResponseBody> call = retrofitHelper.api().get_reason_categorized(storeUserData.getString("USER_IMEI"));
        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {


                    if (response.code() != 200) {
                        Utils.serverError(activity, response.code());
                        return;
                    }

                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);
                    StringReader sr = new StringReader(res);
                    // Fields marked final, transient or static are skipped when parsing.
                    Gson googleJson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                    rejectJob = googleJson.fromJson(sr, RejectJob.class);
                    RejectDialog rejectDialog = new RejectDialog(AcceptedJobDetailActivity.this);
                    rejectDialog.show();
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.dismissProgress();
            }

        });

    }

    /**
     * True when the GPS provider is on. Otherwise it shows an alert whose OK opens location
     * settings and returns false, so callers stop.
     */
    boolean checkGPS() {
        LocationManager lm = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("It seems GPS is not ON. Please check GPS.");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

            Log.i("TAG", "checkGPS: false");
            return false;
        } else {
            Log.i("TAG", "checkGPS: true");
            return true;
        }
    }

    /**
     * Receivers are registered only while the screen is in front; onPause removes them. One
     * receiver is registered three times with different filters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(activity).registerReceiver((mMessageReceiver), new IntentFilter("custom_event_auto_clock_out"));
        LocalBroadcastManager.getInstance(activity).registerReceiver((locationInOutReceiver), new IntentFilter("com.gold.location_in"));
        LocalBroadcastManager.getInstance(activity).registerReceiver((locationInOutReceiver), new IntentFilter("com.gold.location_out"));
        LocalBroadcastManager.getInstance(activity).registerReceiver((locationInOutReceiver), new IntentFilter("com.gold.autoclockin"));


        // Reloads the status id, since the job row may have been changed while this screen was in
        // the background.
        if (job != null) {
            selectedPos = Integer.parseInt(job.order_status_id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver drops all filters it was registered with.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(locationInOutReceiver);
    }

    /**
     * Reject dialog: a button opens a popup of reason categories, and OK needs both a chosen
     * category and a typed reason before calling rejectJob.
     */
    class RejectDialog extends Dialog implements View.OnClickListener {
        CEditText edText;
        CButton btnOk, btnCancel, btnReason;

        public RejectDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("Reject Job");
            setContentView(R.layout.reject_medicine_dialog);

            btnOk = (CButton) findViewById(R.id.btn_ok);
            btnCancel = (CButton) findViewById(R.id.btn_cancel);
            btnReason = (CButton) findViewById(R.id.btn_reason);
            edText = (CEditText) findViewById(R.id.ed_text);

            btnOk.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnReason.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            if (v == btnOk) {
                // The category button's text shows the chosen category, so it stays empty until a
                // popup item is picked.
                if (Utils.isEmpty(btnReason)) {
                    Utils.showAlert(activity, "Please select reason category.");
                } else if (Utils.isEmpty(edText)) {
                    Utils.showAlert(activity, getString(R.string.alert_empty_reason));
                } else {
                    dismiss();
                    rejectJob(edText.getText().toString());
                }


            } else if (v == btnCancel) {
                dismiss();

            } else if (v == btnReason) {
                // Each menu item's id is the category id parsed from its text, so the picked
                // item's id becomes catId; items keep the list order through i.
                PopupMenu popup = new PopupMenu(activity, v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Log.i("TAG", "onMenuItemClick: " + item.getItemId());
                        Log.i("TAG", "onMenuItemClick: " + item.getTitle());
                        // The picked category id; rejectJob sends it with the reason.
                        catId = item.getItemId();
                        btnReason.setText(item.getTitle());
                        return true;
                    }
                });
                int i = 0;
                for (RejectJob.ClientPOJO pojo : rejectJob.list) {
                    Log.i("TAG", "onClick: " + pojo.reason_category);
                    popup.getMenu().add(Menu.FIRST, Integer.parseInt(pojo.id), i, pojo.reason_category);
                    i++;
                }

                popup.show(); //showing popup menu
            }
        }
    }


    /**
     * Sets the clock button text from the shared IS_CLOCKED_IN flag when the auto clock-out event
     * arrives.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (storeUserData.getBoolean("IS_CLOCKED_IN")) {
                binding.btnClockIn.setText("Clock Out");
            } else {
                binding.btnClockIn.setText("Clock In");
            }
        }
    };

    private LocationInOutReceiver locationInOutReceiver = new LocationInOutReceiver();

    public class LocationInOutReceiver extends BroadcastReceiver {

        Context context;

        @Override
        public void onReceive(Context context, Intent intent) {

            String job_id = intent.getStringExtra("jobId");
            if (job_id != null && (!job_id.isEmpty()))
                job_id.equals(jobId);
        }
    }

    /**
     * Adds a marker centred on its point (anchor 0.5, 0.5); mMap must already be set by
     * onMapReady.
     */
    protected Marker createMarker(double latitude, double longitude, String title, String snippet, BitmapDescriptor icon) {

        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(icon));
    }


    GoogleMap mMap;

    /**
     * On failure shows the Play services error dialog and returns false, so onCreate skips
     * building the location client.
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            return false;
        }
        return true;
    }


    //Attachment Code..................................................
    private void showFileChooser(int type) {
        // Camera captures go to a timestamped file under /Futurity/Image on external storage,
        // shared through the FileProvider authority package name + ".provider"; gallery picks an
        // image from the media store. The request code is the type, so onActivityResult can tell
        // them apart.
        Intent intent = new Intent();
        if (type == CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File file = new File(Environment.getExternalStorageDirectory(), "/Futurity/Image");
            // getFilePath also records the target path in imgPath, which onActivityResult reads
            // back.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", getFilePath(file)));

        } else if (type == GALLERY) {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        startActivityForResult(Intent.createChooser(intent, "Select file"), type);
    }

    /**
     * Creates the folder when needed and names the file by the current time in yyyyMMdd'T'HHmmss
     * form, e.g. a capture at 09:30:05 ends in "T093005.jpg"; two captures within one second share
     * a name.
     */
    @NonNull
    private File getFilePath(File file) {

        if (!file.exists())
            file.mkdirs();

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
        String timestamp = sdf.format(new Date());
        File mediaFile = new File(file.getPath(), timestamp + ".jpg");

        imgPath = mediaFile.getPath();
        return mediaFile;
    }

    /**
     * Handles only successful results. A signature result stores its path on the job and uploads
     * it; a camera or gallery result adds an attachment row with its URI and shows Save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri filepath = null;
            // Gallery results carry the picked URI in data; camera results with EXTRA_OUTPUT may
            // carry none, so filepath can stay null.
            if (data != null && data.getData() != null)
                filepath = data.getData();


            if (requestCode == SIGN) {
                // The signature screen returns the file path in the "sign" extra.
                signaturePath = data.getStringExtra("sign");

                Log.d(TAG, "====== Signature =======" + signaturePath);
                job.signature = signaturePath;
                job.save();
                // uploadImage closes the job once the server accepts the signature.
                uploadImage(signaturePath);

            } else {

                // The row tag stays null for gallery picks; only camera captures set it.
                Uri tagUri = null;

                if (requestCode == CAMERA) {
                    try {
                        Log.d("TAG", "onActivityResult: " + imgPath);
                        // The camera result is read through imgPath and turned into a content URI.
                        // A NullPointerException here shows "Unable to Capture Image" and adds no
                        // row.
                        attachmentUri = OliDetailsActivity.getImageContentUri(activity, new File(imgPath));
                        tagUri = attachmentUri;

                        Log.d(TAG, attachmentUri + "=========");
                    } catch (Exception ex) {
                        if (ex instanceof NullPointerException) {
                            Utils.showAlert(activity, "Unable to Capture Image");
                        }
                        return;
                    }
                    // getImageContentUri gives null when the camera left no file.
                    if (tagUri == null) {
                        Utils.showAlert(activity, "Unable to Capture Image");
                        return;
                    }

                } else if (requestCode == GALLERY) {
                    // The picked URI becomes the attachment.
                    attachmentUri = filepath;
                    String path = Utils.getPath(activity, data.getData());
                    // A picture the media store gives no path for is still listed; its upload
                    // then stops with "Error fetching file".
                    String extension = path == null ? "" : path.substring(path.lastIndexOf("."));
                }

                Log.d("octopus", "onActivityResult: " + filepath + ";;" + Utils.getFileSize(activity, filepath));
                // Each attachment is one inflated row; its label text is the URI that
                // callUploadImages later parses.
                RelativeLayout layout = (RelativeLayout) View.inflate(this, R.layout.custom_attach_file, null);
                View view = layout.findViewById(R.id.imgremoveFile);

                TextView txtFilePath = (TextView) layout.findViewById(R.id.txtFilePath);
                txtFilePath.setText(attachmentUri.toString());
                txtFilePath.setTag(tagUri);

                // The remove icon carries its row so the delete handler in onClick knows which
                // view to remove.
                view.setTag(layout);
                view.setOnClickListener(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 10, 0, 0);

                binding.linAttach.addView(layout, params);

                // Posted so the scroll runs after the new row has been laid out.
                binding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                    }
                });

                Log.d("octopus", "onActivityResult: getChildCount= " + binding.linAttach.getChildCount());

                // Save is shown once there is at least one row to upload.
                if (!(binding.btnSave.isShown()) || (binding.btnSave.getVisibility() != View.VISIBLE))
                    binding.btnSave.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uploads every attachment row in one multipart request, pairing each file with its
     * description by index. On success it clears the rows, saves the returned photos locally and
     * rebuilds the gallery.
     */
    private void callUploadImages() {

        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);

            return;
        }

        // Plain-text parts identify the device and the job.
        RequestBody RB_imei = RequestBody.create(MediaType.parse("text/plain"), storeUserData.getString("USER_IMEI"));
        RequestBody RB_job_id = RequestBody.create(MediaType.parse("text/plain"), jobId);

        // One file part and one description part per row, both at the same index.
        MultipartBody.Part[] uploadImagesParts = new MultipartBody.Part[binding.linAttach.getChildCount()];
        MultipartBody.Part[] describePart = new MultipartBody.Part[binding.linAttach.getChildCount()];

        try {
            for (int index = 0; index < binding.linAttach.getChildCount(); index++) {

                TextView timgPath = binding.linAttach.getChildAt(index).findViewById(R.id.txtFilePath);
                String filePath = timgPath.getText().toString();

                // The row's URI text is resolved to a file path; a missing file stops the whole
                // upload before anything is sent.
                String imgpath = Utils.getPath(activity, Uri.parse(filePath));
                File file = new File(imgpath);
                Log.d("File", "addWorkOrderNotes: " + filePath + " path:" + file.getPath() + "  tag=>filepath " + filePath);


                if (!file.exists()) {
                    Utils.showAlert(activity, "Error fetching file");
                    return;
                }

                EditText medt = binding.linAttach.getChildAt(index).findViewById(R.id.edtDesc);

                String desc = medt.getText().toString().trim();

                // The MIME type comes from the content resolver for the row's URI; an unknown type
                // makes this throw, and the catch below stops the upload.
                RequestBody mFile = RequestBody.create(MediaType.parse(getContentResolver().getType(Uri.parse(filePath))), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("userfile[]", file.getName(), mFile);

                uploadImagesParts[index] = body;
                // Array form field names, so the server receives the files and descriptions as
                // lists in the same order.
                describePart[index] = MultipartBody.Part.createFormData("wo_img_description[]", desc);
            }
        } catch (Exception e) {
            e.printStackTrace();

            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            System.err.println(sw);
            Log.d("ACtivity", "addWorkOrderNotes: " + sw);
            // A file whose path or MIME type can't be read stops the upload, like a missing one.
            Utils.showAlert(activity, "Error fetching file");
            return;
        }



        Utils.showProgress(activity);

        RetrofitHelper retrofitHelper = new RetrofitHelper();

        retrofitHelper.callApi(retrofitHelper.api().upload_work_order_images(RB_imei, RB_job_id, describePart, uploadImagesParts), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();

                // A response code other than 200 ends with the server error alert, and the rows
                // stay for another try.
                if (response.code() != 200) {
                    Utils.serverError(activity, response.code());
                    return;
                }
                try {


                    String res = response.body().string();
                    Log.i(TAG, "onSuccess: " + res);
                    StringReader sr = new StringReader(res);
                    Gson googleJson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                    UploadWoImage object = googleJson.fromJson(sr, UploadWoImage.class);
                    if (object.getResult().equalsIgnoreCase("true")) {
                        // Rows are cleared only after a true result.
                        binding.linAttach.removeAllViews();
                        Toast.makeText(activity, "Image uploaded successfully", Toast.LENGTH_SHORT).show();

                        imageList.addAll(object.getWoFullPathArray());
                        descList.addAll(object.getWoDisArray());

                        binding.labelFiles.setVisibility(View.VISIBLE);

                        // Pairs the k-th returned path with the k-th returned description in a new
                        // DBWOPhotos row.
                        for (int k = 0; k < object.getWoFullPathArray().size(); k++) {
                            DBWOPhotos dbwoPhotos = new DBWOPhotos();
                            dbwoPhotos.job_id = jobId;
                            dbwoPhotos.image = object.getWoFullPathArray().get(k);
                            dbwoPhotos.img_desc = object.getWoDisArray().get(k);
                            dbwoPhotos.save();
                        }

                        // The adapter is rebuilt over the extended lists so the new photos appear.
                        AcceptedJobDetailActivity.this.adapter = new OpenImage(imageList, descList, binding.recyclerView, activity);
                        binding.btnSave.setVisibility(View.GONE);


                    } else
                        Utils.showAlert(activity, object.file_name);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Utils.dismissProgress();
            }

        });

    }

    /**
     * Uploads a signature file with status "1" and, when the server accepts it, stores the first
     * returned path on the job and closes the job with the given note.
     */
    public void callUploadSign(String signaturePath, final String note) {
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);

            return;
        }

        RequestBody RB_imei = RequestBody.create(MediaType.parse("text/plain"), storeUserData.getString("USER_IMEI"));
        RequestBody RB_job_id = RequestBody.create(MediaType.parse("text/plain"), jobId);
        // The status part is the fixed text "1".
        RequestBody RB_status = RequestBody.create(MediaType.parse("text/plain"), "1");

        MultipartBody.Part[] uploadImagesParts = new MultipartBody.Part[1];

        // A missing file stops before any request is made.
        File file = new File(signaturePath);

        if (!file.exists()) {
            Utils.showAlert(activity, "Error signature fetching file");
            return;
        }

        RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("userfile[]", file.getName(), mFile);
        uploadImagesParts[0] = body;

        Utils.showProgress(activity);

        RetrofitHelper retrofitHelper = new RetrofitHelper();

        retrofitHelper.callApi(retrofitHelper.api().upload_signature(RB_imei, RB_job_id, RB_status, uploadImagesParts), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();

                if (response.code() != 200) {
                    Utils.serverError(activity, response.code());
                    return;
                }
                try {


                    String res = response.body().string();
                    Log.i(TAG, "onSuccess: " + res);
                    StringReader sr = new StringReader(res);
                    Gson googleJson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                    UploadWoImage object = googleJson.fromJson(sr, UploadWoImage.class);
                    if (object.getResult().equalsIgnoreCase("true")) {

                        // The first returned path becomes the job's signature.
                        job.signature = object.getWoFullPathArray().get(0);
                        job.save();

                        // The close carries the note but no signature name; the signature was
                        // already sent with this upload.
                        callUpdateOrderStatus(CLOSE, note, "", "", "");

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Error path removes the progress dialog and leaves the job open.
                Utils.dismissProgress();
                Log.d(TAG, "Signature not uploaded ;[");
            }

        });
    }


}
