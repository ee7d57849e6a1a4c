/*
 * Shows one order line item passed in the launching intent as "item": its product, store address
 * and delivery method, a map marker for the store, and the pictures already saved for it in the
 * local DBOLIPics table. The user adds photos from the camera or gallery, and each accepted result
 * in onActivityResult becomes a row in linAttach holding the image URI and a description box. Save
 * checks that every description is filled, then callUploadImages sends all rows in one multipart
 * request and, on a "true" result, stores the returned paths locally and rebuilds the picture
 * list. imgPath is set by getFilePath before the camera starts and read back in onActivityResult,
 * and it survives recreation through the saved instance state.
 */
package com.branetix.main;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.branetix.Adapter.OpenImage;
import com.branetix.R;
import com.branetix.database.DBOLIPics;
import com.branetix.database.DBOrderLineItems;
import com.branetix.databinding.ActivityOliDetailsBinding;
import com.branetix.fragment.WorkaroundMapFragment;
import com.branetix.pojo.UploadOliImage;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Serves as click listener for the add, remove and save buttons, told apart by view id, and as the
 * callback that receives the map.
 */
public class OliDetailsActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    private final String TAG = getClass().getSimpleName();
    private ActivityOliDetailsBinding binding;
    private Activity activity;
    /**
     * URI of the latest accepted result; its text becomes the new row's path and later the upload
     * source.
     */
    private Uri attachedUri;
    /**
     * Path of the file the camera writes to, set by getFilePath and read when the camera result
     * arrives.
     */
    private String imgPath;
    /**
     * Request codes for startActivityForResult; showFileChooser receives one as its argument and
     * passes it straight through as the request code, so onActivityResult can tell camera from
     * gallery.
     */
    private int CAMERA = 1, GALLERY = 2;
    private DBOrderLineItems oliItem;
    private StoreUserData storeUserData;
    /**
     * imageList and descList are parallel: index i in each belongs to the same picture, and both
     * are handed together to OpenImage.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ArrayList<String> descList = new ArrayList<>();
    private OpenImage adapter;
    private GoogleMap mMap;
    private LinearLayoutManager layoutManager;

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oli_details);
        activity = OliDetailsActivity.this;
        // With no "item" extra, the text fields, buttons and picture list below are left unset and
        // only the back button and map are wired.
        oliItem = (DBOrderLineItems) getIntent().getSerializableExtra("item");
        storeUserData = new StoreUserData(OliDetailsActivity.this);
        // A photo being taken while the screen was recreated is still found on return.
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
        }
        if (oliItem != null) {
            binding.tvProductName.setText(oliItem.product_name);
            binding.tvClientAddress.setText(oliItem.store_address);
            binding.tvDeliveryMethod.setText(oliItem.oli_delivery_method);

            binding.addPic.setOnClickListener(this);
            binding.btnSave.setOnClickListener(this);
            // Save stays hidden until onActivityResult adds the first attachment row.
            binding.btnSave.setVisibility(View.GONE);

            // Each saved picture adds one entry to both lists, keeping their indexes aligned.
            List<DBOLIPics> addedList = new Select().from(DBOLIPics.class).where("oli_id = ?", oliItem.oli_id).execute();

            for (int i = 0; i < addedList.size(); i++) {
                imageList.add("" + addedList.get(i).image);
                descList.add("" + addedList.get(i).img_desc);
            }
            if (imageList != null && imageList.size() > 0) {
                // Built only when at least one picture exists; otherwise labelFiles keeps its
                // layout visibility.
                adapter = new OpenImage(imageList, descList, binding.recyclerView, activity);
                binding.labelFiles.setVisibility(View.VISIBLE);
            }
        }
        binding.layoutToolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Obtain the MapFragment and set the async listener to be notified when the map is ready.
        WorkaroundMapFragment mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // While the map is touched the scroll view is told not to intercept the touch, so dragging
        // pans the map instead of scrolling the page.
        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.addPic:
                // The dialog handler compares these labels by text, so any change here must be
                // made there as well.
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(OliDetailsActivity.this);
                builder.setTitle("Select Option");
                builder.setCancelable(false);
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            // The camera needs both camera and storage-write permission; if either
                            // is missing both are requested with code 111 and the camera is not
                            // opened on this tap.
                            if (!Utils.hasPermission(Manifest.permission.CAMERA, activity) || !Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                            } else {
                                showFileChooser(CAMERA);
                            }
                            dialog.dismiss();
                        }
                        // This is a separate if rather than else-if, so it is also checked after
                        // "Take Photo", where the label simply does not match.
                        if (options[item].equals("Choose From Gallery")) {
                            if (Utils.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, activity))
                                showFileChooser(GALLERY);
                            else
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                            dialog.dismiss();
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.create().show();
                break;
            // The remove button's tag is the row layout it sits in, set in onActivityResult, which
            // tells the handler which row to take out; removing the last row hides Save again.
            case R.id.imgremoveFile:
                AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        View viewToRemove = (View) v.getTag();
                        if (viewToRemove != null) {
                            binding.linAttach.removeView(viewToRemove);
                            binding.linAttach.invalidate();
                        }
                        if (binding.linAttach.getChildCount() == 0) {
                            binding.btnSave.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
                adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog ad = adb.create();
                ad.setTitle(getString(R.string.confirm_delete));
                ad.setMessage(getString(R.string.confirm_delete_attachment));
                ad.show();
                break;
            case R.id.btn_save:
                // The first row with a blank description stops everything with an alert, so with
                // three rows and the second blank no request is sent.
                if (binding.linAttach.getChildCount() > 0) {
                    for (int x = 0; x < binding.linAttach.getChildCount(); x++) {
                        EditText edtDesc = binding.linAttach.getChildAt(x).findViewById(R.id.edtDesc);
                        String desc = edtDesc.getText().toString().trim();
                        if (TextUtils.isEmpty(desc)) {
                            Utils.showAlert(activity, getString(R.string.alert_empty_desc));
                            return;
                        }
                    }
                    callUploadImages();
                } else {
                    Utils.showAlert(activity, "No photo to upload.");
                }
                break;
        }

    }

    /**
     * For the camera, getFilePath creates a new timestamped file under Futurity/Image on external
     * storage and records its path in imgPath; the capture intent gets that file's FileProvider
     * URI as EXTRA_OUTPUT. The authority is the package name plus ".provider", which must match a
     * FileProvider declared for the app. Either intent is wrapped in a chooser and started with
     * the request code equal to from.
     */
    private void showFileChooser(int from) {
        Intent intent = new Intent();
        if (from == CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String dir = Environment.getExternalStorageDirectory() + File.separator + "/" + "Futurity" + "/" + "Image";
            File file = getFilePath(new File(dir));
            Uri photoUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else if (from == GALLERY) {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(Intent.createChooser(intent, "Select file"), from);
    }

    /**
     * Every OK result adds exactly one row, camera or gallery; a cancelled result only hides Save
     * when there are no rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedUri = null;
            if (data != null && data.getData() != null)
                selectedUri = data.getData();
            binding.btnSave.setVisibility(View.VISIBLE);
            Uri capturedUri = null;
            // A capture written to EXTRA_OUTPUT normally returns no data URI, so the URI is
            // rebuilt from imgPath through MediaStore; a failure shows an alert and returns before
            // any row is added.
            if (requestCode == CAMERA) {
                try {
                    Log.d("TAG", "onActivityResult: " + imgPath);
                    attachedUri = getImageContentUri(activity, new File(imgPath));
                    selectedUri = attachedUri;
                    capturedUri = attachedUri;
                    Log.d(TAG, capturedUri + "=========");
                } catch (Exception e) {
                    Utils.showAlert(this, "Unable to Capture Image");
                    return;
                }
            } else if (requestCode == GALLERY) {
                // A gallery row keeps the picked content URI, and capturedUri stays null, so the
                // path view's tag is null for gallery rows.
                attachedUri = selectedUri;
                String path = Utils.getPath(activity, data.getData());
                String extension = path != null && path.contains(".") ? path.substring(path.lastIndexOf(".")) : "";
            }
            // Logs the picked URI with its size from getFileSize.
            Log.d("octopus", "onActivityResult: " + selectedUri + ";;" + getFileSize(selectedUri));
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this, R.layout.custom_attach_file, null);
            View imgremoveFile = relativeLayout.findViewById(R.id.imgremoveFile);
            TextView mtxtFilePath = relativeLayout.findViewById(R.id.txtFilePath);
            // callUploadImages parses this text back into a URI to find the file, so the row's
            // path text is what gets uploaded.
            mtxtFilePath.setText(attachedUri.toString());
            mtxtFilePath.setTag(capturedUri);
            // Links the remove button to its row for the imgremoveFile case in onClick.
            imgremoveFile.setTag(relativeLayout);
            imgremoveFile.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 10, 0, 0);
            binding.linAttach.addView(relativeLayout, lp);
            // Scrolling is posted so it runs after the new row has been laid out; scrolling at
            // once would use the old content height.
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
                }
            });
            Log.d("octopus", "onActivityResult: getChildCount= " + binding.linAttach.getChildCount());
        } else if (binding.linAttach.getChildCount() == 0) {
            binding.btnSave.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps imgPath so a camera result that arrives after the activity was recreated still finds
     * its file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    /**
     * Creates the directory if needed and names the file after the current date and time to the
     * second with a .jpg extension; recording imgPath here is what lets onActivityResult find the
     * photo.
     */
    @NonNull
    private File getFilePath(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
        String date = dateFormat.format(new Date());
        String fileName = date + ".jpg";
        File file = new File(dir.getPath(), fileName);
        imgPath = file.getPath();
        return file;
    }

    /**
     * Reads OpenableColumns.SIZE from the first row the resolver returns for the URI. If the query
     * gives no cursor, the URI's path is tried as a file and queried again through a FileProvider
     * URI. Any exception, including a cursor that is still null, ends in 0, so a row with SIZE
     * 204800 returns 204800 and a failed lookup returns 0.
     */
    public int getFileSize(Uri uri) {
        Cursor returnCursor = null;
        try {
            returnCursor = getContentResolver().query(uri, null, null, null, null);
            if (null == returnCursor) {
                Log.d("TAG", "getFileSize: " + uri);
                File file = new File(uri.getPath());
                if (file.exists()) {
                    Uri photoURI = FileProvider.getUriForFile(activity, "com.golden.octopus.provider", file);
                    returnCursor = getContentResolver().query(photoURI, null, null, null, null);
                } else {
                    Log.d(TAG, "File does not exists");
                }

            }
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            int size = returnCursor.getInt(sizeIndex);
            returnCursor.close();
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return 0;
    }

    /**
     * The stored coordinates are used only when both are non-null, non-empty and not the literal
     * text "null"; otherwise the store address is geocoded, and no marker is added if that gives
     * null. A parse failure is caught and logged, leaving no marker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "onMapReady========");
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        try {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.store_green);
            if (oliItem.store_latitude != null &&
                    oliItem.store_longitude != null &&
                    !oliItem.store_latitude.isEmpty() &&
                    !oliItem.store_longitude.isEmpty() &&
                    !oliItem.store_latitude.equalsIgnoreCase("null") &&
                    !oliItem.store_longitude.equalsIgnoreCase("null")) {
                createMarker(Double.parseDouble(oliItem.store_latitude), Double.parseDouble(oliItem.store_longitude), oliItem.store_name, oliItem.store_address, icon);
            } else {
                LatLng storeLatLng = Utils.getLocationFromAddress(activity, oliItem.store_address);
                if (storeLatLng != null) {
                    Log.d(TAG, "client location from address " + storeLatLng.latitude + "," + storeLatLng.longitude);
                    createMarker(storeLatLng.latitude, storeLatLng.longitude, oliItem.store_name, oliItem.store_address, icon);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Once tiles load, the camera zooms to level 18 on the stored coordinates; when they are
        // missing or unparsable the exception is caught and the camera stays where it is, even if
        // a geocoded marker was placed.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                try {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(oliItem.store_latitude), Double.parseDouble(oliItem.store_longitude)), 18));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The 0.5/0.5 anchor centres the icon on the point instead of placing its bottom edge there.
     */
    protected Marker createMarker(double latitude, double longitude, String title, String snippet, BitmapDescriptor icon) {
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(icon));
    }

    /**
     * Offline, only the internet alert is shown. Otherwise the device id, line item id and shift
     * request id go as text parts, and index i of both part arrays comes from row i so the server
     * can pair each image with its description. A missing file or any exception while building
     * parts aborts the whole upload with an alert before anything is sent.
     */
    private void callUploadImages() {
        if (Utils.isOnline(activity)) {
            RequestBody user_imei = RequestBody.create(MediaType.parse("text/plain"), storeUserData.getString("USER_IMEI"));
            RequestBody oli_id = RequestBody.create(MediaType.parse("text/plain"), oliItem.oli_id);
            RequestBody shift_request_id = RequestBody.create(MediaType.parse("text/plain"), oliItem.shift_request_id);

            MultipartBody.Part[] imageParts = new MultipartBody.Part[binding.linAttach.getChildCount()];
            MultipartBody.Part[] oli_img_decs = new MultipartBody.Part[binding.linAttach.getChildCount()];
            try {
                for (int i = 0; i < binding.linAttach.getChildCount(); i++) {
                    TextView txtFilePath = binding.linAttach.getChildAt(i).findViewById(R.id.txtFilePath);
                    String filepath = txtFilePath.getText().toString();
                    // Resolves the row's URI back to a filesystem path, because the request body
                    // is built from a File.
                    File file = new File(Utils.getPath(activity, Uri.parse(filepath)));
                    Log.d("File", "addWorkOrderNotes: " + filepath + " path:" + file.getPath() + "  tag=>filepath " + filepath);
                    if (!file.exists()) {
                        Utils.showAlert(activity, "Error fetching file");
                        return;
                    }
                    EditText edtDesc = binding.linAttach.getChildAt(i).findViewById(R.id.edtDesc);
                    String desc = edtDesc.getText().toString().trim();
                    ContentResolver cR = getContentResolver();
                    // The MIME type comes from the content resolver for that URI and becomes the
                    // image part's content type.
                    String type = cR.getType(Uri.parse(filepath));
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse(type), file);
                    // The [] field names send several parts under one name, one per row, in row
                    // order.
                    imageParts[i] = MultipartBody.Part.createFormData("userfile[]", file.getName(), requestFile);
                    oli_img_decs[i] = MultipartBody.Part.createFormData("oli_img_description[]", desc);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                System.err.println(errors);
                Log.d("ACtivity", "addWorkOrderNotes: " + errors);
                Utils.showAlert(activity, "Error fetching file");
                return;
            }

            // The progress dialog is shown only once all parts are built, and both callbacks
            // dismiss it.
            Utils.showProgress(activity);
            RetrofitHelper retrofitHelper = new RetrofitHelper();
            retrofitHelper.callApi(retrofitHelper.api().upload_oli_images(user_imei, oli_id, shift_request_id, oli_img_decs, imageParts), new RetrofitHelper.ConnectionCallBack() {
                @Override
                public void onSuccess(Response<ResponseBody> responseBody) {
                    Utils.dismissProgress();
                    // Only a 200 response body is parsed; any other code goes to serverError.
                    if (responseBody.code() == 200) {
                        try {
                            String body = responseBody.body().string();
                            Log.i(TAG, "onSuccess: " + body);
                            StringReader reader = new StringReader(body);
                            // Gson skips final, transient and static fields of UploadOliImage when
                            // filling it; serializeNulls affects only output.
                            UploadOliImage response = new GsonBuilder()
                                    .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                                    .serializeNulls()
                                    .create().fromJson(reader, UploadOliImage.class);
                            // The result text is compared to "true" without regard to case; any
                            // other value shows file_name as the alert message.
                            if (response.getResult().equalsIgnoreCase("true")) {
                                // Clears the attachment rows, appends the returned paths and
                                // descriptions to the in-memory lists, and stores each pair under
                                // oli_id so onCreate lists them next time. Both response arrays
                                // are read by the same index; a path with no description gets an
                                // empty one.
                                binding.linAttach.removeAllViews();
                                Toast.makeText(activity, "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                                imageList.addAll(response.getOliFullPathArray());
                                descList.addAll(response.getOliDisArray());
                                binding.labelFiles.setVisibility(View.VISIBLE);

                                for (int i = 0; i < response.getOliFullPathArray().size(); i++) {
                                    DBOLIPics pics = new DBOLIPics();
                                    pics.oli_id = oliItem.oli_id;
                                    pics.image = (response.getOliFullPathArray().get(i));
                                    pics.img_desc = i < response.getOliDisArray().size() ? response.getOliDisArray().get(i) : "";
                                    pics.save();
                                }
                                // The adapter is rebuilt with the extended lists so the new
                                // pictures appear.
                                adapter = new OpenImage(imageList, descList, binding.recyclerView, activity);
                            } else {
                                Utils.showAlert(activity, response.file_name);
                            }
                        } catch (IOException e) {
                            // A failure reading the body is only logged; the rows stay in place.
                            e.printStackTrace();
                        }
                    } else {
                        Utils.serverError(activity, responseBody.code());
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // Only the spinner is removed; the attachment rows remain so Save can be
                    // pressed again.
                    Utils.dismissProgress();
                }
            });
        } else {
            Utils.internetAlert(activity);
        }
    }
}
