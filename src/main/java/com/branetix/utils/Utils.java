package com.branetix.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.branetix.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Shared static helpers: alerts, the progress dialog, connectivity, dates, files and the log.
 */
public class Utils {

    /** Pattern of every stored and server date-time text. */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static ProgressDialog progressDialog;

    public static void showAlert(Context context, String message) {
        showAlert(context, message, (DialogInterface.OnClickListener) null);
    }

    /**
     * The listener runs when OK is tapped.
     */
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.ok, onOk)
                .show();
    }

    /**
     * The listener runs whenever the alert goes away, by OK or by back.
     */
    public static void showAlert(Context context, String message, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    public static void internetAlert(Context context) {
        showAlert(context, "No internet connection. Please check your connection and try again.");
    }

    public static void serverError(Context context, int code) {
        showAlert(context, "Server error (" + code + "). Please try again later.");
    }

    /**
     * Shows the one shared progress dialog; a dialog still up from an earlier call is closed first.
     */
    public static void showProgress(Context context) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Settings' network button sets NETWORK_MODE to work offline.
        return !new StoreUserData(context).getBoolean(Constants.NETWORK_MODE) && info != null && info.isConnected();
    }

    public static boolean hasPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the view's text is blank.
     */
    public static boolean isEmpty(TextView view) {
        return view.getText().toString().trim().isEmpty();
    }

    /**
     * The service of utils/API, for callers that enqueue their own retrofit2.Callback.
     */
    public static API callApi() {
        return new RetrofitHelper().api();
    }

    /**
     * Appends a time-stamped line to the app log, <external storage>/Futurity/log.txt.
     */
    public static void appendLog(String text) {
        appendLog(text, "log");
    }

    /**
     * Appends a time-stamped line to <external storage>/Futurity/&lt;logName&gt;.txt.
     */
    public static void appendLog(String text, String logName) {
        File dir = new File(Environment.getExternalStorageDirectory() + Constants.PATH);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, logName + ".txt"), true)) {
            writer.append(getCurrentDate()).append(" ").append(text).append("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Now, in device-local time, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    /**
     * Now, in UTC as the server keeps its times, for actions queued offline and sent later.
     */
    public static String getCurrentOfflineDate() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Server UTC yyyy-MM-dd HH:mm:ss to device-local time in the same pattern.
     */
    public static String getLocalDate(String serverDate) {
        return getLocalDate(serverDate, DATE_FORMAT);
    }

    /**
     * Server UTC yyyy-MM-dd HH:mm:ss to device-local time in outPattern. Text that does not parse
     * is returned as it is.
     */
    public static String getLocalDate(String serverDate, String outPattern) {
        SimpleDateFormat utc = new SimpleDateFormat(DATE_FORMAT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(outPattern).format(utc.parse(serverDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return serverDate;
        }
    }

    /**
     * Parses a stored local yyyy-MM-dd HH:mm:ss. Callers use the result unchecked, so text that does
     * not parse gives the current time rather than null.
     */
    public static Date getDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    /**
     * Reformats date from inPattern to outPattern. Text that does not parse is returned as it is.
     */
    public static String ConvertDate(String inPattern, String date, String outPattern) {
        try {
            return new SimpleDateFormat(outPattern).format(new SimpleDateFormat(inPattern).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * The first geocoder match for the address, or null when there is none, no address or no
     * geocoder on the device.
     */
    public static LatLng getLocationFromAddress(Context context, String address) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file path behind a file: URI or a MediaStore content: URI, or null when unknown.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * Size in bytes of the content behind uri, or 0 when it cannot be read.
     */
    public static int getFileSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
