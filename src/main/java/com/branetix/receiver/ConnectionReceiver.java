/*
 * Pushes work stored offline to the server and pulls fresh data back, as one chain of asynchronous
 * calls. When online and asked through the dataUpload extra, note pictures are uploaded one at a
 * time, then the queued tasks, medications, clock records and notes are posted as one JSON
 * payload. Changes since the last sync are then downloaded and upserted into the local tables,
 * adding alert rows and note downloads. The picture callbacks share the notes list and the
 * positionUpload cursor, and onReceive must set context and storeUserData first. Location rows are
 * sent separately, in socket batches.
 */
package com.branetix.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.branetix.R;
import com.branetix.database.DBAlarms;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.database.DBHoldCat;
import com.branetix.database.DBLocationTrack;
import com.branetix.database.DBMedication;
import com.branetix.database.DBNotes;
import com.branetix.database.DBNotesCat;
import com.branetix.database.DBNotification;
import com.branetix.database.DBOLICancelCat;
import com.branetix.database.DBOLIPics;
import com.branetix.database.DBOLIStatus;
import com.branetix.database.DBOrderLineItems;
import com.branetix.database.DBRejectCat;
import com.branetix.database.DBSMS;
import com.branetix.database.DBSubNotesCat;
import com.branetix.database.DBTask;
import com.branetix.database.DBTaskRejectCat;
import com.branetix.database.DBUploadClockStatus;
import com.branetix.database.DBUploadMedication;
import com.branetix.database.DBUploadTask;
import com.branetix.database.DBWOPhotos;
import com.branetix.database.DBWorkOrderStatus;
import com.branetix.main.SplashActivity;
import com.branetix.pojo.Data;
import com.branetix.utils.Constants;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * Set at the start of onReceive and read by later steps, including the network callbacks that
     * finish after onReceive has returned. Those callbacks therefore use the context of the
     * broadcast that started the run.
     */
    Context context;
    /**
     * Pictures still waiting for upload, as selected by startUpload. The upload callbacks index
     * this list with positionUpload, so it must stay the same list until the chain reaches
     * createJSON; replacing it mid-run would make the cursor point at other notes.
     */
    List<DBNotes> notes;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Preference store rebuilt on each broadcast. The sync chain reads the device IMEI,
     * LAST_SYNC_DATE and the clock-in state from it, and writes the LAST_UPLOAD,
     * LAST_LOCATION_UPLOAD and LAST_SYNC_DATE stamps back.
     */
    StoreUserData storeUserData;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both fields are assigned before any upload step, because the methods below read them
        // instead of taking them as arguments.
        this.context = context;
        storeUserData = new StoreUserData(context);
        // While offline the broadcast is only logged; nothing is queued or retried here, and the
        // rows simply wait in their tables for a later broadcast.
        if (Utils.isOnline(context)) {
            Log.i("TAG", "onReceive: Connected");

            // A missing extra counts as false, so a plain connectivity broadcast without
            // dataUpload logs the connection and starts no upload.
            if (intent.getBooleanExtra("dataUpload", false)) {
                startUpload();
            }
        } else {
            Log.i("TAG", "onReceive: Disconnected");
        }
    }

    /**
     * Sends location rows in batches of at most 25 over sendLoc. sendLoc deletes the batch and calls
     * back here when the send succeeds, so this repeats until the table is empty. Only then is
     * LAST_LOCATION_UPLOAD stamped; a failed send leaves the rows for the next run.
     */
    void uploadLocationData() {
        // Reads up to 25 rows in the table's default order. A sent batch is deleted before this
        // runs again, so each pass picks up the next rows. For example, 60 rows go out as 25, 25
        // and 10, and a fourth call finds none and stamps the time.
        List<DBLocationTrack> locations = new Select().from(DBLocationTrack.class).limit(25).execute();
        if (locations.size() > 0) {
            // batches of up to 25 location messages, separated by '$'
            String message = "";
            // Three rows "a", "b" and "c" build "a$b$c$", which the trim below turns into "a$b$c".
            for (DBLocationTrack track : locations) {
                message += track.message + "$";
            }
            // Removes the trailing '$'. A single row with an empty message yields just "$", of
            // length 1, which is left untouched and sent as is.
            if (message.length() > 1) {
                message = message.substring(0, message.length() - 1);
            }
            // The socket work runs on an AsyncTask, so this method returns at once; the next batch
            // is started from sendLoc's onPostExecute.
            new sendLoc(message, locations).execute();
        } else {
            // Reached only when the table holds no rows at call time: after the last batch has
            // been deleted, or when there was nothing to send.
            storeUserData.setString("LAST_LOCATION_UPLOAD", Utils.getCurrentDate());
        }

    }

    private void startUpload() {
        // The cursor is reset on each run so the chain starts with the first note of the freshly
        // selected list.
        positionUpload = 0;

        // Picks notes that have a local picture, no server path yet, and are still flagged for
        // upload. A note gains a path when its picture is accepted, so it drops out of this query
        // on later runs. With no such notes the chain goes straight to createJSON.
        notes = new Select().from(DBNotes.class).where("file_path is not null and path is null and needToUpload = ? ", true).execute();
        if (notes != null && notes.size() > 0) {
            uploadImages(positionUpload);
        } else {
            createJSON();
        }
    }


    /**
     * Dispatches the picture at one index. The loop itself lives in uploadImage's callbacks, which
     * advance positionUpload and call back here, or call createJSON after the last note. A
     * position at or past the list size does nothing.
     */
    void uploadImages(int position) {
        Utils.appendLog("uploading images");
        if (position < notes.size()) {
            try {
                // The index passed in and positionUpload are kept equal by the callbacks, which
                // read the note at positionUpload when the reply arrives.
                uploadImage(notes.get(position).file_path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one file as the multipart field "userfile", typed image/jpeg and carrying its own file
     * name. The call is enqueued, so the method returns before the reply; the outcome is handled
     * in the callback, which moves the shared cursor forward.
     */
    public void uploadImage(String image) {
        Log.i("TAG", "uploadImage: API");
        Utils.appendLog("uploadImage()" + image);
        try {
            final RequestBody filePart = RequestBody.create(
                    MediaType.parse("image/jpeg"), new File(image));
            MultipartBody.Part file = MultipartBody.Part.createFormData("userfile", new File(image).getName(), filePart);
            Call<ResponseBody> call = Utils.callApi().upload_file(file);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String resp = response.body().string();
                        Log.i("API_Response", resp);
                        Utils.appendLog(image + "API_Response -> " + resp);
                        Log.d("Append", "onResponse: " + resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        // The reply is expected to be a JSON object with a boolean result and, on
                        // success, the stored name in file_name. A missing key throws
                        // JSONException and is treated like an unreadable reply.
                        if (jsonObject.getBoolean("result")) {
                            String imagePath = jsonObject.getString("file_name");
                            try {
                                // Keeps the text from the last '/' on, slash included:
                                // "uploads/notes/a1.jpg" becomes "/a1.jpg". A name with no '/'
                                // gives index -1, substring throws, and the catch keeps the full
                                // name.
                                imagePath = imagePath.substring(imagePath.lastIndexOf("/"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stores the server path on the note the cursor points at and persists
                            // it. That path is what lets createJSON include the note and keeps
                            // startUpload from selecting it again.
                            notes.get(positionUpload).path = imagePath;
                            notes.get(positionUpload).save();

                            // The success, rejection, unreadable-reply and failure paths all end
                            // with this step: advance the cursor, then either upload the next
                            // picture or, after the last one, build the data payload.
                            positionUpload++;
                            if (notes.size() > positionUpload) {
                                uploadImages(positionUpload);
                            } else {
                                createJSON();
                            }
                        } else {
                            // A rejected file keeps its null path and its upload flag, so
                            // createJSON skips its note and the next run's startUpload selects it
                            // again.
                            Log.i("TAG", "onResponse:failed to upload file ");
                            positionUpload++;
                            if (notes.size() > positionUpload) {
                                uploadImages(positionUpload);
                            } else {
                                createJSON();
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        Utils.appendLog(image + "uploadImage() 1" + e.getMessage());
                        // An unreadable reply (no body, not JSON) is passed over like a rejected
                        // file, so the rest of the chain still runs.
                        positionUpload++;
                        if (notes.size() > positionUpload) {
                            uploadImages(positionUpload);
                        } else {
                            createJSON();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.appendLog(image + "uploadImage() 1" + e.getMessage());
                        // So is a reply with no body (an HTTP error status).
                        if (response.body() == null) {
                            positionUpload++;
                            if (notes.size() > positionUpload) {
                                uploadImages(positionUpload);
                            } else {
                                createJSON();
                            }
                        }
                    }
                }


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Log.i("TAG", "onFailure: " + t.getMessage());
                    // A local file that no longer exists removes the note row at the cursor, so
                    // the note is not selected again. Any other failure leaves the note queued for
                    // the next run.
                    if (t instanceof FileNotFoundException) {
                        Utils.appendLog("onFailure() file not found" + t.toString() + "\n" + notes.get(0).toString());
                        notes.get(positionUpload).delete();
                    } else {
                        Utils.appendLog(image + "onFailure()" + t.getMessage());
                    }
                    // A failed upload is passed over too, so the queued data still goes up.
                    positionUpload++;
                    if (notes.size() > positionUpload) {
                        uploadImages(positionUpload);
                    } else {
                        createJSON();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof FileNotFoundException) {
                Utils.appendLog(image + "uploadImage() file not found" + e.toString() + "\n" + notes.get(0).toString());
                notes.get(positionUpload).delete();
            }
            Utils.appendLog(image + "uploadImage()" + e.toString());
        }

    }

    /**
     * Builds the same multipart request as uploadImage, but stores the returned file_name whole,
     * without trimming at the last '/', on the note at the current positionUpload. It neither
     * advances the cursor nor calls createJSON, so it does not drive the upload chain.
     */
    public void uploadSignature(String image) {
        Log.i("TAG", "uploadImage: API");
        Utils.appendLog("uploadImage()" + image);
        try {
            final RequestBody filePart = RequestBody.create(
                    MediaType.parse("image/jpeg"), new File(image));
            MultipartBody.Part file = MultipartBody.Part.createFormData("userfile", new File(image).getName(), filePart);
            Call<ResponseBody> call = Utils.callApi().upload_file(file);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String resp = response.body().string();
                        Log.i("API_Response", resp);
                        Utils.appendLog(image + "API_Response -> " + resp);
                        Log.d("Append", "onResponse: " + resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        if (jsonObject.getBoolean("result")) {
                            String imagePath = jsonObject.getString("file_name");
                            notes.get(positionUpload).path = imagePath;
                            notes.get(positionUpload).save();
                        } else {
                            Log.i("TAG", "onResponse:failed to upload file ");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        Utils.appendLog(image + "uploadImage() 1" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    Log.i("TAG", "onFailure: " + t.getMessage());
                    if (t instanceof FileNotFoundException) {
                        Utils.appendLog("onFailure() file not found" + t.toString() + "\n" + notes.get(0).toString());
                        notes.get(positionUpload).delete();
                    } else {
                        Utils.appendLog(image + "onFailure()" + t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof FileNotFoundException) {
                Utils.appendLog(image + "uploadImage() file not found" + e.toString() + "\n" + notes.get(0).toString());
                notes.get(positionUpload).delete();
            }
            Utils.appendLog(image + "uploadImage()" + e.toString());
        }

    }

    /**
     * Collects the four upload queues into one object with the keys imei, medicines, notes,
     * clockInOutData and tasks. A non-empty payload goes to uploadData, whose reply then leads to
     * getOfflineData. An empty one skips the upload, tidies clients and calls getOfflineData
     * directly.
     */
    void createJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray arrMedicine = new JSONArray();
            JSONArray arrNotes = new JSONArray();
            JSONArray arrClock = new JSONArray();
            JSONArray arrTask = new JSONArray();
            // Each queued task becomes task_id, task_status and task_update_time. The rows are not
            // removed here; uploadData clears them after the server accepts the payload.
            List<DBUploadTask> dbUploadTasks = new Select().from(DBUploadTask.class).execute();
            if (dbUploadTasks != null && dbUploadTasks.size() > 0) {
                for (DBUploadTask uploadTask : dbUploadTasks) {
                    JSONObject obj = new JSONObject();
                    obj.put("task_id", uploadTask.task_id);
                    obj.put("task_status", uploadTask.status);
                    obj.put("task_update_time", uploadTask.date);
                    arrTask.put(obj);
                }
            }
            List<DBUploadMedication> dbMedications = new Select().from(DBUploadMedication.class).execute();
            if (dbMedications != null && dbMedications.size() > 0) {
                for (DBUploadMedication uploadMedication : dbMedications) {
                    JSONObject obj = new JSONObject();
                    obj.put("job_id", uploadMedication.job_id);
                    obj.put("medicine_id", uploadMedication.medicine_id);
                    obj.put("actual_time", uploadMedication.date);
                    // Maps the stored code: "0" becomes "not given", "1" becomes "given", and any
                    // other value becomes "reject".
                    obj.put("status", uploadMedication.status.equals("0") ? "not given" : uploadMedication.status.equals("1") ? "given" : "reject");
                    obj.put("reject_medicine_category_id", uploadMedication.reject_catgy_id);
                    obj.put("reject_medicine_text", uploadMedication.reject_text);
                    arrMedicine.put(obj);
                }
            }
            // The SQL filter drops rows whose clock-in coordinates are SQL NULL. The text checks
            // below still catch empty strings and the literal "null".
            List<DBUploadClockStatus> dbUploadClockStatuses = new Select().from(DBUploadClockStatus.class).where("in_lat is not null").where("in_long is not null").execute();
            if (dbUploadClockStatuses != null && dbUploadClockStatuses.size() > 0) {
                for (DBUploadClockStatus clockStatus : dbUploadClockStatuses) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("local_db_id", clockStatus.getId());
                        obj.put("job_id", clockStatus.job_id);
                        obj.put("client_id", clockStatus.client_id);
                        obj.put("clockInOut_id", clockStatus.clockInOut_id);
                        obj.put("call_in_datetime", clockStatus.call_in_datetime);
                        obj.put("call_out_datetime", clockStatus.call_out_datetime);

                        // When the stored clock-in latitude is empty or the text "null", the
                        // clock-out address and coordinates are sent as the clock-in ones too.
                        if (clockStatus.in_lat == null || clockStatus.in_lat.length() <= 0 || clockStatus.in_lat.equals("null")) {
                            Log.i("TAG", "createJSON: out");
                            obj.put("in_address", clockStatus.out_address);
                            obj.put("in_lat", clockStatus.out_lat);
                            obj.put("in_long", clockStatus.out_long);
                        } else {
                            Log.i("TAG", "createJSON: in");
                            obj.put("in_address", clockStatus.in_address);
                            obj.put("in_lat", clockStatus.in_lat);
                            obj.put("in_long", clockStatus.in_long);
                        }

                        obj.put("out_address", clockStatus.out_address);
                        obj.put("out_lat", clockStatus.out_lat);
                        obj.put("out_long", clockStatus.out_long);
                        // Once a clock-out point exists, the straight-line metres from the last
                        // tracked point to it are added to the distance for the payload. With 1200
                        // stored and 350 m between the two points, 1550 is sent. The row is not
                        // saved here, so the stored distance keeps its old value.
                        if (clockStatus.out_lat != null && clockStatus.out_lat.length() > 0 && !clockStatus.out_lat.equals("null")) {
                            // The provider names are only labels; distanceTo uses the coordinates
                            // alone.
                            Location lastLocation = new Location("from");
                            lastLocation.setLatitude(Double.parseDouble(clockStatus.last_lat));
                            lastLocation.setLongitude(Double.parseDouble(clockStatus.last_long));
                            Location outLocation = new Location("to");
                            outLocation.setLatitude(Double.parseDouble(clockStatus.out_lat));
                            outLocation.setLongitude(Double.parseDouble(clockStatus.out_long));
                            clockStatus.distance = clockStatus.distance + outLocation.distanceTo(lastLocation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.appendLog(e.getMessage());
                    }
                    // Put outside the inner try, so distance is sent even when a coordinate fails
                    // to parse.
                    obj.put("distance", clockStatus.distance);
                    arrClock.put(obj);
                }
            }
            List<DBNotes> dbNotes = new Select().from(DBNotes.class).where("needToUpload = ?", true).execute();
            if (dbNotes != null && dbNotes.size() > 0) {
                for (DBNotes note : dbNotes) {
                    Log.d("append", "createJSON: " + note.toString());
                    // A note without a server path is skipped when it has no text, or when its
                    // picture has not gone up yet; it stays marked for upload.
                    if ((note.notes == null || note.file_path != null) && note.path == null) {
                        continue;
                    }
                    Utils.appendLog("Notes upload : " + note.toString());
                    JSONObject obj = new JSONObject();
                    // The local row id lets uploadData match the server's reply, which maps these
                    // ids to server note ids.
                    obj.put("local_db_id", note.getId());
                    obj.put("job_id", note.job_id);
                    obj.put("note_category", note.note_category);
                    obj.put("sub_category_id", note.sub_category_id);
                    obj.put("severity", note.severity);
                    obj.put("notes", note.notes);
                    obj.put("path", note.path);
                    obj.put("client_id", note.client_id);
                    obj.put("add_date", note.add_date);
                    obj.put("task_id", note.task_id);
                    arrNotes.put(obj);
                }
            }
            Log.i("TAG", "arrMedicine: " + arrMedicine.toString());
            Log.i("TAG", "arrNotes: " + arrNotes.toString());
            Log.i("TAG", "arrClock: " + arrClock.toString());
            Log.i("TAG", "arrTask: " + arrTask.toString());
            // The device's stored IMEI goes at the top level of the payload, next to the four
            // arrays.
            jsonObject.put("imei", storeUserData.getString("USER_IMEI"));
            jsonObject.put("medicines", arrMedicine);
            jsonObject.put("notes", arrNotes);
            jsonObject.put("clockInOutData", arrClock);
            jsonObject.put("tasks", arrTask);

            // With all four arrays empty, nothing is posted. Clients left without any job are
            // removed along with their tasks, LAST_UPLOAD is stamped, and the download step runs
            // only when a first name is stored.
            if (arrClock.length() == 0 && arrMedicine.length() == 0 && arrNotes.length() == 0 && arrTask.length() == 0) {
                Log.i("TAG", "createJSON: no offline data found");
                List<DBClients> dbClients = new Select().from(DBClients.class).execute();
                for (DBClients client : dbClients) {
                    // A client with no job rows loses its task rows and its own row; clients with
                    // at least one job are untouched.
                    List<DBClientJobs> dbJobs = new Select().from(DBClientJobs.class).where("client_id = ?", client.client_id).execute();
                    if (dbJobs == null || dbJobs.size() == 0) {
                        new Delete().from(DBTask.class).where("client_id = ?", client.client_id).execute();
                        client.delete();
                    }
                }
                storeUserData.setString("LAST_UPLOAD", Utils.getCurrentDate());
                if (storeUserData.getString("USER_FIRST_NAME").length() > 0) {
                    getOfflineData();
                }
            } else {
                Log.i("TG", "createJSON: data upload");
                uploadData(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverse-geocodes one point and joins the non-empty parts of the first match in this order:
     * address line, sublocality, city, state, postal code, country, each preceded by ", ". An
     * empty address line with city "City" and country "Country" gives ", City, Country". No match,
     * an I/O error or a NullPointerException gives null.
     */
    private String getAddress(double lat, double lon) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses.size() > 0) {

                String sublocality = addresses.get(0).getSubLocality();
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();

                String fullAddress = "";
                if (address != null && address.length() > 0) {
                    fullAddress = address;
                }
                if (sublocality != null && sublocality.length() > 0) {
                    fullAddress = fullAddress + ", " + sublocality;
                }
                if (city != null && city.length() > 0) {
                    fullAddress = fullAddress + ", " + city;
                }
                if (state != null && state.length() > 0) {
                    fullAddress = fullAddress + ", " + state;
                }
                if (postalCode != null && postalCode.length() > 0) {
                    fullAddress = fullAddress + ", " + postalCode;
                }
                if (country != null && country.length() > 0) {
                    fullAddress = fullAddress + ", " + country;
                }

                Log.d("Address", lat + "," + lon + " -- " + fullAddress);
                return fullAddress;
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Posts the payload with a fixed app-version string. An error callback changes nothing, so the
     * queued rows stay and go out again on the next run.
     */
    private void uploadData(String json) {
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        Utils.appendLog("uploaded data==> " + json);
        retrofitHelper.callApi(retrofitHelper.api().upload_data(json, "2.5.8(22)"), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    // Only status 200 is read. Any other code is logged and leaves every queue in
                    // place.
                    if (response.code() == 200) {
                        String resp = response.body().string();
                        Log.i("TAG", "onSuccess: " + resp);
                        JSONObject jsonObject = new JSONObject(resp);
                        Utils.appendLog("received response " + resp);
                        // A reactivation reply wipes the stored preferences and the listed local
                        // tables, cancels the stored alarms, and restarts at SplashActivity when
                        // the app is in the foreground or visible. Processing then goes on to the
                        // result check below.
                        if (jsonObject.has("reactivation") && jsonObject.getBoolean("reactivation")) {
                            storeUserData.clearData(context);
                            new Delete().from(DBClientJobs.class).execute();
                            new Delete().from(DBWorkOrderStatus.class).execute();
                            new Delete().from(DBOLIStatus.class).execute();
                            new Delete().from(DBClients.class).execute();
                            new Delete().from(DBLocationTrack.class).execute();
                            new Delete().from(DBMedication.class).execute();
                            new Delete().from(DBNotes.class).execute();
                            new Delete().from(DBNotesCat.class).execute();
                            new Delete().from(DBNotification.class).execute();
                            new Delete().from(DBRejectCat.class).execute();
                            new Delete().from(DBSubNotesCat.class).execute();
                            new Delete().from(DBHoldCat.class).execute();
                            new Delete().from(DBOLICancelCat.class).execute();
                            new Delete().from(DBUploadClockStatus.class).execute();
                            new Delete().from(DBUploadMedication.class).execute();
                            new Delete().from(DBTask.class).execute();
                            // Read before the delete below, so the cancel loop still has each
                            // alarm's URI.
                            List<DBAlarms> alarms = new Select().from(DBAlarms.class).execute();
                            new Delete().from(DBAlarms.class).execute();
                            new Delete().from(DBSMS.class).execute();
                            new Delete().from(DBOrderLineItems.class).execute();
                            new Delete().from(DBOLIPics.class).execute();
                            new Delete().from(DBWOPhotos.class).execute();
                            Utils.appendLog("deleted database for reactivation.");
                            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            try {
                                // Each reminder is cancelled through the broadcast intent it was set with.
                                for (DBAlarms alarm : alarms) {
                                    // A PendingIntent matches by action, data and target
                                    // component, not by extras. Rebuilding the intent with the
                                    // caregiver action, the stored alarm URI and request code 0
                                    // therefore finds the one that was scheduled.
                                    Intent alarmIntent = new Intent(context, NotificationReceiver.class).setAction("caregiver").setData(Uri.parse(alarm.alarm_uri));
                                    manager.cancel(PendingIntent.getBroadcast(context, 0, alarmIntent, 0));
                                }
                                Utils.appendLog("cancelled all alarms.");
                            } catch (Exception e) {
                                Utils.appendLog("AlarmManager update was not canceled. " + e.toString());
                            }
                            Utils.appendLog("deleted data due to reactivation in upload data");
                            // getMyMemoryState fills in the caller's process info. The splash
                            // screen is launched only when the importance shows the app on screen,
                            // and as a new task, because a receiver context has no task of its
                            // own.
                            ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                            ActivityManager.getMyMemoryState(myProcess);
                            if (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                context.startActivity(new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                        // On result true, the reply's ids are applied, the sent queues are
                        // cleared, LAST_UPLOAD is stamped and, when a first name is stored, the
                        // download step follows.
                        if (jsonObject.getBoolean("result")) {
                            try {
                                // The notes object maps each local row id from the payload to the
                                // server's note id. A matched note gets that id and loses its
                                // upload flag, so it is not sent again. A reply without a notes
                                // key throws JSONException, which leaves every note flagged while
                                // the rest of the reply is still handled.
                                JSONObject noteIds = jsonObject.getJSONObject("notes");
                                Iterator<String> keys = noteIds.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    DBNotes dbNotes = new Select().from(DBNotes.class).where("id = ?", key).executeSingle();
                                    dbNotes.notes_id = noteIds.getString(key);
                                    dbNotes.needToUpload = false;
                                    Utils.appendLog("Update Notes after data upload " + dbNotes);
                                    dbNotes.save();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String clockStr;
                            try {
                                // A non-empty clock_id is given to the open clock record, the one
                                // without a clock-out latitude, and the other clock records and
                                // all SMS rows are removed. With no open record, or an empty id,
                                // all clock records and SMS rows are removed. A reply without
                                // clock_id changes neither table.
                                clockStr = jsonObject.getString("clock_id");
                                if (clockStr.length() > 0) {
                                    DBUploadClockStatus dbClock = new Select().from(DBUploadClockStatus.class).where("out_lat is null").executeSingle();
                                    if (dbClock != null) {
                                        dbClock.clockInOut_id = clockStr;
                                        dbClock.save();
                                        Utils.appendLog("got clockid to save ==> " + dbClock.toString());
                                        // SQLite's IS NOT compares NULL as a value, so records
                                        // whose clockInOut_id is NULL are deleted too.
                                        new Delete().from(DBUploadClockStatus.class).where("clockInOut_id is not ?", dbClock.clockInOut_id).execute();
                                        new Delete().from(DBSMS.class).execute();
                                    } else {
                                        Utils.appendLog("deleted all clock data got clock = null");
                                        new Delete().from(DBUploadClockStatus.class).execute();
                                        new Delete().from(DBSMS.class).execute();
                                    }
                                } else {
                                    Utils.appendLog("deleted all clock data got clockid.length ==0");
                                    new Delete().from(DBUploadClockStatus.class).execute();
                                    new Delete().from(DBSMS.class).execute();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            List<DBClientJobs> dbOrders = new Select().from(DBClientJobs.class).execute();
                            for (DBClientJobs dbClientJobs : dbOrders) {
                            }
                            // The medication and task queues are emptied once the server has
                            // reported success; on result false they stay for the next run.
                            new Delete().from(DBUploadMedication.class).execute();
                            new Delete().from(DBUploadTask.class).execute();
                            // LAST_UPLOAD is stamped both here and in createJSON's empty branch,
                            // that is, whenever a run gets through the upload step.
                            storeUserData.setString("LAST_UPLOAD", Utils.getCurrentDate());
                            if (storeUserData.getString("USER_FIRST_NAME").length() > 0) {
                                getOfflineData();
                            }
                        } else {
                            // A failed result shows the server's msg and deletes nothing.
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.i("TAG", "onSuccess:response code not 200 failed to upload data");
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "API response issue.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Prunes local jobs and clients, then asks the server for changes since LAST_SYNC_DATE. The
     * request sends the IMEI, the remaining client and job ids, an app-version string, the SDK
     * level as text and the literal "true". The reply is upserted table by table.
     */
    private void getOfflineData() {
        Log.i("TAG", "getOfflineData: " + storeUserData.getString("LAST_SYNC_DATE"));
        String clientIds = "", jobIds = "";
        // Read before the pruning below, so the expiry loop sees every job that existed at the
        // start.
        List<DBClientJobs> list = new Select().from(DBClientJobs.class).execute();

        List<DBClients> dbClients = new Select().from(DBClients.class).execute();
        for (DBClients client : dbClients) {
            // The same job-less client cleanup as in createJSON's empty branch, repeated because
            // this step also follows a successful upload.
            List<DBClientJobs> dbJobs = new Select().from(DBClientJobs.class).where("client_id = ?", client.client_id).execute();
            if (dbJobs == null || dbJobs.size() == 0) {
                Utils.appendLog("deleted client = " + client.client_id);
                new Delete().from(DBTask.class).where("client_id = ?", client.client_id).execute();
                client.delete();
            }
        }
        for (DBClientJobs jobs : list) {
            // Jobs with status id "3" or "5" are removed once visibleTime has passed, and their
            // client with them when no other job of that client is left.
            if (jobs.order_status_id.equalsIgnoreCase("3") || jobs.order_status_id.equalsIgnoreCase("5")) {
                // A visibleTime of 0 or any earlier epoch milliseconds counts as passed.
                if (jobs.visibleTime <= System.currentTimeMillis()) {
                    jobs.delete();
                    // The job is deleted first so the NOT EXISTS subquery no longer counts it; the
                    // client then goes only when no job row for it is left.
                    new Delete().from(DBClients.class).where("client_id = ?", jobs.client_id).where("NOT EXISTS (SELECT 1 FROM DBClientJobs WHERE client_id = ?)", jobs.client_id).execute();
                    Utils.appendLog("job.visibleTime <= System.currentTimeMillis() job deleted");
                }
            }
        }
        // Ids are read again after the pruning, so deleted jobs and clients are not reported to
        // the server.
        List<DBClients> dbClientses = new Select().from(DBClients.class).execute();

        List<DBClientJobs> dbClientJobss = new Select().from(DBClientJobs.class).execute();
        for (DBClients client : dbClientses) {
            clientIds += client.client_id + ",";
        }
        for (DBClientJobs jobs : dbClientJobss) {
            jobIds += jobs.job_id + ",";
        }
        // Job ids 4 and 7 build "4,7," and the cut leaves "4,7". Empty tables send empty strings.
        if (jobIds.length() > 0) {
            jobIds = jobIds.substring(0, jobIds.length() - 1);
        }
        if (clientIds.length() > 0) {
            clientIds = clientIds.substring(0, clientIds.length() - 1);
        }
        Log.i("TAG", "getOfflineData: " + clientIds + "---" + jobIds);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        retrofitHelper.callApi(retrofitHelper.api().get_offline_data(storeUserData.getString("USER_IMEI"), storeUserData.getString("LAST_SYNC_DATE"), clientIds, jobIds, "2.5.8(22)", Build.VERSION.SDK_INT + "", "true"), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String resp = response.body().string();
                        Log.i("TAG", "onSuccess: " + resp);
                        Utils.appendLog(TAG + " offline data - " + resp);
                        StringReader stringReader = new StringReader(resp);
                        // Fields marked final, transient or static are skipped when mapping.
                        // serializeNulls affects only writing JSON, not this read.
                        final Gson gson = new GsonBuilder()
                                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                                .serializeNulls()
                                .create();
                        Data data = gson.fromJson(stringReader, Data.class);

                        // Each server job is matched by id. An existing job whose new status is
                        // "0" has its oli_pickup_status reset to 0. An unknown id gets a fresh row
                        // whose job_id stays null until the fields are copied below.
                        for (Data.JobsPOJO jobsPOJO : data.offlineData.lstJobs) {
                            DBClientJobs jobs = new Select().from(DBClientJobs.class).where("job_id = ?", jobsPOJO.id).executeSingle();
                            if (jobs == null) {
                                jobs = new DBClientJobs();
                            } else {
                                if (jobsPOJO.order_status_id.equals("0")) {
                                    jobs.oli_pickup_status = 0;
                                }
                            }
                            // A non-null job_id here means the job was already stored. If it is
                            // the job the user is clocked into and the server status is not "2", a
                            // local clock-out is written.
                            if (jobs.job_id != null) {
                                if (!jobsPOJO.order_status_id.equals("2") && storeUserData.getBoolean("IS_CLOCKED_IN") && storeUserData.getString("CLOCKIN_JOB_ID").equals(jobs.job_id)) {
                                    doClockOut();
                                }
                            }
                            Log.d(TAG, "JOB order status" + jobsPOJO.order_status_id);
                            Utils.appendLog(TAG + "JOB order status" + jobsPOJO.order_status_id);
                            // With an operation_status and one of the statuses "4", "6", "8" or
                            // "9", the job is not stored. A known job is removed along with its
                            // alarms, and its client too when no job of that client remains; an
                            // unknown job is simply skipped.
                            if (jobsPOJO.operation_status != null && (jobsPOJO.order_status_id.equals("4") || jobsPOJO.order_status_id.equals("6") || jobsPOJO.order_status_id.equals("8") || jobsPOJO.order_status_id.equals("9"))) {
                                if (jobs.job_id != null) {
                                    jobs.delete();
                                    // The deleted object still holds job_id in memory, so its
                                    // alarms can be looked up after the row is gone.
                                    List<DBAlarms> dbAlarms = new Select().from(DBAlarms.class).where("job_id = ?", jobs.job_id).execute();
                                    if (dbAlarms != null && dbAlarms.size() > 0) {
                                        for (DBAlarms alarms : dbAlarms) {
                                            alarms.delete();
                                        }
                                    }

                                    List<DBClientJobs> jobses;
                                    jobses = new Select().from(DBClientJobs.class).where("client_id = ?", jobsPOJO.client_id).execute();
                                    if (jobses == null || jobses.size() == 0) {
                                        new Delete().from(DBClients.class).where("client_id = ?", jobsPOJO.client_id).execute();
                                    }
                                }
                                continue;
                            }
                            // Any other job has all these fields overwritten from the server. The
                            // from and to times go through Utils.getLocalDate, and is_ot_done is
                            // reset to false on each sync.
                            jobs.job_id = jobsPOJO.id;
                            jobs.client_id = jobsPOJO.client_id;
                            jobs.fromdatetime = Utils.getLocalDate(jobsPOJO.fromdatetime);
                            jobs.todatetime = Utils.getLocalDate(jobsPOJO.todatetime);
                            jobs.client_names = jobsPOJO.client_names;
                            jobs.order_id = jobsPOJO.order_id;
                            jobs.order_type = jobsPOJO.order_type;
                            jobs.client_contact_no2 = jobsPOJO.mphone;
                            jobs.is_ot_done = false;
                            jobs.order_status_id = jobsPOJO.order_status_id;
                            jobs.contact_dispatch = jobsPOJO.contact_dispatch;
                            jobs.contact_supervisor = jobsPOJO.contact_supervisor;

                            ArrayList<Data.OrderLineItemPojo> items = jobsPOJO.order_line_items;
                            // Line items are upserted by oli_id, and items without an id are
                            // skipped. has_oli is set to true when the list has items and is not
                            // reset when the list is empty.
                            if (items != null && items.size() > 0) {
                                jobs.has_oli = true;
                                for (int i = 0; i < items.size(); i++) {
                                    Data.OrderLineItemPojo listItem = items.get(i);
                                    Log.d(TAG, "OLI ListItem: " + listItem.toString());
                                    if (listItem.id != null) {
                                        DBOrderLineItems dbOrderLineItem = new Select().from(DBOrderLineItems.class).where("oli_id = ?", listItem.id).executeSingle();
                                        if (dbOrderLineItem == null) {
                                            dbOrderLineItem = new DBOrderLineItems();
                                        }
                                        dbOrderLineItem.job_id = jobsPOJO.id;
                                        dbOrderLineItem.oli_id = listItem.id;
                                        dbOrderLineItem.shift_request_id = listItem.shift_request_id;
                                        dbOrderLineItem.product_name = listItem.order_line_Item;
                                        dbOrderLineItem.store_name = listItem.store_name;
                                        dbOrderLineItem.store_address = listItem.store_address;
                                        dbOrderLineItem.oli_status = listItem.oli_status;
                                        // Line item status "0" resets the pick-up and NA statuses
                                        // to "0"; other statuses take the server's values.
                                        if (dbOrderLineItem.oli_status.equalsIgnoreCase("0")) {
                                            dbOrderLineItem.pick_up_status = "0";
                                            dbOrderLineItem.na_status = "0";
                                        } else {
                                            dbOrderLineItem.pick_up_status = listItem.Items_pickup_status;
                                            dbOrderLineItem.na_status = listItem.Items_NA_status;
                                        }
                                        dbOrderLineItem.store_latitude = listItem.store_latitude;
                                        dbOrderLineItem.store_longitude = listItem.store_longitude;
                                        dbOrderLineItem.oli_exception_text = listItem.oli_exception_text;
                                        dbOrderLineItem.oli_delivery_method = listItem.oli_delivery_method;
                                        dbOrderLineItem.save();
                                        Log.d("TAG", "onSuccess: orderline items: " + dbOrderLineItem.toString());
                                    }
                                }
                            }
                            jobs.save();
                            // The job's alarm rows are dropped after saving. The medication and
                            // task loops below add rows only for entries present in this response
                            // whose alert time is still ahead.
                            List<DBAlarms> dbAlarms = new Select().from(DBAlarms.class).where("job_id = ?", jobs.job_id).execute();
                            if (dbAlarms != null && dbAlarms.size() > 0) {
                                for (DBAlarms alarms : dbAlarms) {
                                    alarms.delete();
                                }
                            }
                            Date date = Utils.getDate(jobs.fromdatetime);
                            if (date.getTime() <= System.currentTimeMillis()) {
                                Utils.appendLog("less than 5 sec gap" + jobs.job_id);
                            }
                        }
                        // Work order statuses, line item statuses and the category lists that
                        // follow share one upsert pattern: find by server id, create when absent,
                        // overwrite and save. Rows missing from the response are kept.
                        for (Data.WorkOrderPOJO orderPOJO : data.offlineData.lstWorkOrderStatus) {
                            DBWorkOrderStatus dbWorkOrderStatus = new Select().from(DBWorkOrderStatus.class).where("order_id = ?", orderPOJO.work_order_status_id).executeSingle();
                            if (dbWorkOrderStatus == null) {
                                dbWorkOrderStatus = new DBWorkOrderStatus();
                            }
                            dbWorkOrderStatus.order_id = orderPOJO.work_order_status_id;
                            dbWorkOrderStatus.operation_status = orderPOJO.operation_status;
                            dbWorkOrderStatus.status_name = orderPOJO.status_name;
                            dbWorkOrderStatus.operation_status = orderPOJO.operation_status;
                            // priority must be numeric. A bad value throws into the outer catch,
                            // which ends the sync before LAST_SYNC_DATE is stored.
                            dbWorkOrderStatus.priority = Integer.parseInt(orderPOJO.priority);
                            dbWorkOrderStatus.save();
                        }

                        for (Data.OLIPOJO oliPojo : data.offlineData.lstOLIStatus) {
                            DBOLIStatus dbOliStatus = new Select().from(DBOLIStatus.class).where("status_id = ?", oliPojo.order_line_status_id).executeSingle();
                            if (dbOliStatus == null) {
                                dbOliStatus = new DBOLIStatus();
                            }
                            dbOliStatus.status_id = oliPojo.order_line_status_id;
                            dbOliStatus.operation_status = oliPojo.operation_status;
                            dbOliStatus.status_name = oliPojo.status_name;
                            dbOliStatus.save();
                        }
                        for (Data.NotesCatPOJO notesCatPOJO : data.offlineData.lstNotesCat) {
                            DBNotesCat notesCat = new Select().from(DBNotesCat.class).where("cat_id = ?", notesCatPOJO.id).executeSingle();
                            if (notesCat == null) {
                                notesCat = new DBNotesCat();
                            }
                            notesCat.cat_id = notesCatPOJO.id;
                            notesCat.company_id = notesCatPOJO.company_id;
                            notesCat.notes_category = notesCatPOJO.notes_category;
                            notesCat.operation_status = notesCatPOJO.operation_status;
                            notesCat.save();
                        }
                        for (Data.NotesSubCatPOJO notesSubCatPOJO : data.offlineData.lstNotesSubCat) {
                            DBSubNotesCat subNotesCat = new Select().from(DBSubNotesCat.class).where("sub_cat_id = ?", notesSubCatPOJO.id).executeSingle();
                            if (subNotesCat == null) {
                                subNotesCat = new DBSubNotesCat();
                            }
                            subNotesCat.sub_cat_id = notesSubCatPOJO.id;
                            subNotesCat.company_id = notesSubCatPOJO.company_id;
                            subNotesCat.sub_category_name = notesSubCatPOJO.sub_category_name;
                            subNotesCat.operation_status = notesSubCatPOJO.operation_status;
                            subNotesCat.severity = notesSubCatPOJO.severity;
                            subNotesCat.main_cat_id = notesSubCatPOJO.main_cat_id;
                            subNotesCat.save();
                        }
                        for (Data.ClientsPojo clientsPojo : data.offlineData.lstClients) {
                            DBClients dbClient = new Select().from(DBClients.class).where("client_id = ?", clientsPojo.id).executeSingle();
                            if (dbClient == null) {
                                dbClient = new DBClients();
                            }
                            dbClient.client_id = clientsPojo.id;
                            dbClient.emergency_name = clientsPojo.emergency_name;
                            dbClient.emergency_phone = clientsPojo.emergency_phone;
                            dbClient.contact_no = clientsPojo.contact_no;
                            dbClient.emergency_address = clientsPojo.emergency_address;
                            dbClient.emergency_relationship = clientsPojo.emergency_relationship;
                            dbClient.medication_notes = clientsPojo.medication_notes;
                            dbClient.allergies = clientsPojo.allergies;
                            dbClient.client_type = clientsPojo.client_type;
                            dbClient.tsr_group_members = clientsPojo.tsr_group_members;
                            dbClient.special_notes = clientsPojo.special_notes;
                            dbClient.client_latitude = clientsPojo.client_latitude;
                            dbClient.client_longitude = clientsPojo.client_longitude;
                            // An empty address is filled by reverse geocoding the client's
                            // coordinates, which can leave it null. Non-numeric coordinates throw
                            // into the outer catch.
                            if (clientsPojo.address == null || clientsPojo.address.length() <= 0) {
                                dbClient.address = getAddress(Double.parseDouble(clientsPojo.client_latitude), Double.parseDouble(clientsPojo.client_longitude));
                            } else {
                                dbClient.address = clientsPojo.address;
                            }
                            dbClient.client_name = clientsPojo.client_name;
                            dbClient.save();
                        }
                        List<DBClientJobs> clientJobses = new Select().from(DBClientJobs.class).execute();
                        List<DBClientJobs> currentJobs = new ArrayList<>();
                        List<String> arrClients = new ArrayList<>();
                        for (DBClientJobs job : clientJobses) {
                            if (Utils.getDate(job.todatetime).getTime() > System.currentTimeMillis()) {
                                currentJobs.add(job);
                                if (!arrClients.contains(job.client_id)) {
                                    arrClients.add(job.client_id);
                                }
                            }
                        }
                        for (Data.NotesPOJO notesPOJO : data.offlineData.lstNotes) {
                            // Server notes are matched by notes_id. A locally written note gets
                            // its notes_id only after upload, so a note not yet sent is not
                            // matched here.
                            DBNotes dbNotes = new Select().from(DBNotes.class).where("notes_id = ?", notesPOJO.id).executeSingle();
                            if (dbNotes == null) {
                                dbNotes = new DBNotes();
                            }
                            dbNotes.notes_id = notesPOJO.id;
                            dbNotes.notes = notesPOJO.notes;
                            dbNotes.assets_name = notesPOJO.assets_name;
                            dbNotes.client_id = notesPOJO.client_id;
                            dbNotes.note_category = notesPOJO.note_category;
                            // The server's path replaces the stored one; that path feeds the media
                            // download at the end of the sync.
                            dbNotes.path = notesPOJO.path;
                            if (notesPOJO.path.length() > 0) {
                                Log.i("TAG", "notes image" + notesPOJO.path);
                            }
                            dbNotes.severity = notesPOJO.severity;
                            dbNotes.staff_id = notesPOJO.staff_id;
                            dbNotes.sub_category_id = notesPOJO.sub_category_id;
                            dbNotes.add_date = notesPOJO.add_date;
                            Utils.appendLog("Notes stored fetch from API: " + dbNotes.toString());
                            dbNotes.save();
                        }

                        for (Data.RejectCatPOJO rejectCatPOJO : data.offlineData.lstRejectCat) {
                            DBRejectCat rejectCat = new Select().from(DBRejectCat.class).where("cat_id = ?", rejectCatPOJO.id).executeSingle();
                            if (rejectCat == null) {
                                rejectCat = new DBRejectCat();
                            }
                            rejectCat.cat_id = rejectCatPOJO.id;
                            rejectCat.company_id = rejectCatPOJO.company_id;
                            rejectCat.operation_status = rejectCatPOJO.operation_status;
                            rejectCat.reject_category = rejectCatPOJO.reject_category;
                            rejectCat.save();
                        }

                        for (Data.TaskRejectCatPOJO rejectCatPOJO : data.offlineData.lstTaskRejectCat) {
                            DBTaskRejectCat rejectCat = new Select().from(DBTaskRejectCat.class).where("cat_id = ?", rejectCatPOJO.id).executeSingle();
                            if (rejectCat == null) {
                                rejectCat = new DBTaskRejectCat();
                            }
                            rejectCat.cat_id = rejectCatPOJO.id;
                            rejectCat.company_id = rejectCatPOJO.company_id;
                            rejectCat.operation_status = rejectCatPOJO.operation_status;
                            rejectCat.reject_category = rejectCatPOJO.reject_category;
                            rejectCat.save();
                        }

                        // Cancel reason categories are stored as DBHoldCat rows and line-item
                        // cancel categories as DBOLICancelCat rows, both keyed by cat_id.
                        for (Data.CancelCatagories cancelCatagories : data.offlineData.cancel_reason_categories) {
                            DBHoldCat holdCat = new Select().from(DBHoldCat.class).where("cat_id = ?", cancelCatagories.id).executeSingle();
                            if (holdCat == null) {
                                holdCat = new DBHoldCat();
                            }

                            holdCat.cat_id = cancelCatagories.id;
                            holdCat.company_id = cancelCatagories.company_id;
                            holdCat.add_uid = cancelCatagories.add_uid;
                            holdCat.operation_status = cancelCatagories.operation_status;
                            holdCat.del_uid = cancelCatagories.del_uid;
                            holdCat.reason_title = cancelCatagories.reason_title;
                            holdCat.save();
                        }
                        for (Data.OLICancelCatagories oliCancelCatagories : data.offlineData.tbl_oli_cancelled_categories) {
                            DBOLICancelCat oliCancelCat = new Select().from(DBOLICancelCat.class).where("cat_id = ?", oliCancelCatagories.id).executeSingle();
                            if (oliCancelCat == null) {
                                oliCancelCat = new DBOLICancelCat();
                            }

                            oliCancelCat.cat_id = oliCancelCatagories.id;
                            oliCancelCat.company_id = oliCancelCatagories.company_id;
                            oliCancelCat.add_uid = oliCancelCatagories.add_uid;
                            oliCancelCat.operation_status = oliCancelCatagories.operation_status;
                            oliCancelCat.del_uid = oliCancelCatagories.del_uid;
                            oliCancelCat.reason_title = oliCancelCatagories.reason_title;
                            oliCancelCat.save();
                        }
                        for (Data.MedicationPOJO pojo : data.offlineData.lstMedications) {
                            Log.i("TAG", "onSuccess: " + pojo);
                            // Medications are matched on both medication_id and job_id, so the
                            // same medication under two jobs gives two rows. operation_status "3"
                            // deletes a matching row and stores nothing.
                            DBMedication dbMedications = new Select().from(DBMedication.class).where("medication_id = ?", pojo.id).where("job_id = ?", pojo.job_id).executeSingle();
                            if (dbMedications != null && pojo.operation_status != null && pojo.operation_status.equals("3")) {
                                dbMedications.delete();
                                continue;
                            } else if (dbMedications == null) {
                                dbMedications = new DBMedication();
                            }

                            dbMedications.medication_id = pojo.id;
                            dbMedications.job_id = pojo.job_id;
                            dbMedications.status = "0";
                            dbMedications.added_by = pojo.added_by;
                            if (pojo.actual_time.length() > 0) {
                                dbMedications.status = "1";
                            }
                            dbMedications.daily_maximum = pojo.daily_maximum;
                            dbMedications.medication_purpose = pojo.medication_purpose;
                            dbMedications.medication_side_effect = pojo.medication_side_effect;
                            dbMedications.medication_type_name = pojo.medication_type_name;
                            dbMedications.medicationtime = Utils.getLocalDate(pojo.medicationtime);
                            dbMedications.medicine_Description = pojo.medicine_Description;
                            dbMedications.medicine_name = pojo.medicine_name;
                            dbMedications.patient_instruction = pojo.patient_instruction;
                            dbMedications.photo = pojo.photo;
                            dbMedications.quantity = pojo.quantity;
                            dbMedications.reject_medicine_category_id = pojo.reject_medicine_category_id;
                            if (pojo.reject_medicine_category_id.length() > 0) {
                                dbMedications.status = "2";
                            }
                            dbMedications.status = pojo.medication_status.equals("Not Given") ? "0" : pojo.medication_status.equals("Given") ? "1" : "2";
                            dbMedications.reject_medicine_text = pojo.reject_medicine_text;
                            dbMedications.save();

                            Log.i("TAG", "onSuccess: " + dbMedications.status);
                            Log.i("TAG", "onSuccess:medication_id " + dbMedications.medication_id);
                            Date medicationDate = Utils.getDate(dbMedications.medicationtime);
                            // Each alert offset is a count of minutes, possibly negative, added to
                            // the medication time: 09:00 with "-15" gives 08:45. The
                            // multiplication is done in int, which holds offsets of up to about
                            // 35791 minutes either way.
                            for (String alertMinutes : data.offlineData.medicationAlerts) {
                                // The intent carries the type, the offset in minutes under "date"
                                // and the medication id as extras, plus the caregiver action that
                                // uploadData's reactivation branch also uses when cancelling.
                                Intent intent = new Intent(context, NotificationReceiver.class);
                                intent.putExtra("type", "medication");
                                intent.putExtra("date", Integer.parseInt(alertMinutes));
                                intent.putExtra("medicationId", dbMedications.medication_id);

                                intent.setAction("caregiver");
                                DBNotification notification = new DBNotification();
                                // The '-' is replaced to build a distinct URI per medication and
                                // offset: id 12 with "-15" gives "medId_12__15". Used as the
                                // intent data, it keeps each alert's PendingIntent separate, since
                                // extras do not count in matching.
                                notification.uri = "medId_" + dbMedications.medication_id + "_" + alertMinutes.replace("-", "_");
                                Log.i("TAG", "onSuccess: " + notification.uri);
                                notification.save();
                                intent.setData(Uri.parse("custom://" + notification.uri));


                                long thatDayMilis = medicationDate.getTime();

                                long alertTimeMilis = thatDayMilis + Integer.parseInt(alertMinutes) * 60 * 1000;
                                Date date = new Date(alertTimeMilis);
                                Log.i("TAG", "onSuccess: " + date);
                                DBClientJobs dbClientJobs = new Select().from(DBClientJobs.class).where("job_id = ?", dbMedications.job_id).executeSingle();
                                // A medication whose job is not stored gets no alarm. Otherwise an
                                // alarm is recorded and set only when the alert falls before the
                                // job ends and is still in the future. Saved alarm rows start with
                                // is_set "false".
                                if (dbClientJobs == null) {
                                    continue;
                                }
                                if (Utils.getDate(dbClientJobs.todatetime).getTime() > date.getTime()) {
                                    if (date.getTime() > System.currentTimeMillis()) {
                                        DBAlarms dbAlarms = new DBAlarms();
                                        dbAlarms.type = "medication";
                                        dbAlarms.medicationId = dbMedications.medication_id;
                                        dbAlarms.job_id = dbMedications.job_id;
                                        // date holds the offset in minutes, while alarm_time holds
                                        // the absolute epoch milliseconds of the alert.
                                        dbAlarms.date = Integer.parseInt(alertMinutes);
                                        dbAlarms.alarm_time = date.getTime();
                                        dbAlarms.alarm_uri = "custom://medId_" + dbMedications.medication_id + "_" + alertMinutes.replace("-", "_");
                                        dbAlarms.is_set = "false";
                                        dbAlarms.save();
                                        setAlarm(intent, date);
                                        Utils.appendLog("alarm saved = " + dbAlarms.toString());
                                    } else {
                                        Utils.appendLog("date- received - " + date.toString());
                                        Utils.appendLog(new Date().toString());
                                        Utils.appendLog("less than 5 sec gap" + dbMedications.medication_id);
                                    }
                                } else {
                                    Utils.appendLog("if job time is more then only we set notification");
                                    Utils.appendLog("condition false: " + Utils.getDate(dbClientJobs.todatetime) + " > " + date.toString());
                                }
                            }
                        }
                        for (Data.TaskPOJO pojo : data.offlineData.lstTasks) {
                            Log.i("TAG", "onSuccess: " + pojo);
                            DBTask dbTask = new Select().from(DBTask.class).where("task_id = ?", pojo.id).executeSingle();
                            // A deleted task gets no alerts. Otherwise dbTask is non-null after
                            // this if/else, found or created, so the alert loop below always has a
                            // task to use.
                            if (dbTask != null && pojo.operation_status != null && pojo.operation_status.equals("3")) {
                                dbTask.delete();
                                continue;
                            } else {
                                if (dbTask == null) {
                                    dbTask = new DBTask();
                                }
                                dbTask.cat_id = pojo.cat_id;
                                dbTask.subcat_id = pojo.subcat_id;
                                dbTask.cat_name = pojo.cat_name;
                                dbTask.sub_cat_name = pojo.sub_cat_name;
                                dbTask.task_id = pojo.id;
                                dbTask.task_status = pojo.task_status;
                                dbTask.task_title = pojo.task_title;
                                dbTask.client_id = pojo.client_id;
                                dbTask.duration = pojo.duration;
                                dbTask.notes = pojo.notes;
                                dbTask.hr_dr_address = pojo.h_dr_address;
                                dbTask.datetime = Utils.getLocalDate(pojo.datetime);
                                // dynamic_task_status decides the stored status: "Scheduled" gives
                                // 0, "Completed" gives 1, anything else gives 2.
                                dbTask.task_status = pojo.dynamic_task_status.equals("Scheduled") ? 0 : pojo.dynamic_task_status.equals("Completed") ? 1 : 2;
                                dbTask.job_id = pojo.job_id;
                                dbTask.save();
                            }
                            // Task alerts use the task time the same way medication alerts use the
                            // medication time: 14:00 with "30" gives 14:30.
                            Date taskDate = Utils.getDate(dbTask.datetime);
                            for (String alertMinutes : data.offlineData.task_alerts) {
                                Intent intent = new Intent(context, NotificationReceiver.class);
                                intent.putExtra("type", "task");
                                intent.putExtra("date", Integer.parseInt(alertMinutes));
                                intent.putExtra("taskId", dbTask.task_id);

                                intent.setAction("caregiver");
                                DBNotification notification = new DBNotification();
                                // Task 7 with offset "-10" gives "taskId_7__10", distinct per task
                                // and offset for the same matching reason as the medication URIs.
                                notification.uri = "taskId_" + dbTask.task_id + "_" + alertMinutes.replace("-", "_");
                                Log.i("TAG", "onSuccess: " + notification.uri);
                                notification.save();
                                intent.setData(Uri.parse("custom://" + notification.uri));


                                long thatDayMilis = taskDate.getTime();

                                long alertTimeMilis = thatDayMilis + Integer.parseInt(alertMinutes) * 60 * 1000;
                                Date date = new Date(alertTimeMilis);
                                Log.i("TAG", "onSuccess: " + date);
                                // Unlike medication alerts, task alerts are checked only against
                                // the current time, not against the end of a job.
                                if (date.getTime() > System.currentTimeMillis()) {
                                    DBAlarms dbAlarms = new DBAlarms();
                                    dbAlarms.type = "task";
                                    dbAlarms.taskId = dbTask.task_id;
                                    dbAlarms.job_id = dbTask.job_id;
                                    dbAlarms.date = Integer.parseInt(alertMinutes);
                                    dbAlarms.alarm_time = date.getTime();
                                    dbAlarms.alarm_uri = "custom://taskId_" + dbTask.task_id + "_" + alertMinutes.replace("-", "_");
                                    dbAlarms.is_set = "false";
                                    // save returns the new row id, which is logged together with
                                    // the task id.
                                    Utils.appendLog("Task alarm saved ==> " + dbTask.task_id + " db=>" + dbAlarms.save());
                                    setAlarm(intent, date);

                                } else {
                                    Utils.appendLog("less than 5 sec gap taskid " + dbTask.task_id);
                                }
                            }

                        }
                        // The new sync time is stored only once every list is applied. If a step
                        // throws into the outer catch, the next request starts from the old time
                        // and brings the skipped data again.
                        storeUserData.setString("LAST_SYNC_DATE", data.offlineData.current_utc);
                        Log.i("TAG", "onSuccess: reached here");

                        // Notes of clients no longer stored are deleted; the others that have a
                        // path get their media queued for download.
                        List<DBNotes> allNotes = new Select().from(DBNotes.class).execute();
                        Log.i("TAG", "note.size: " + allNotes.size());
                        for (int i = 0; i < allNotes.size(); i++) {
                            Log.i("TAG", "onSuccess: " + allNotes.get(i).path);
                            DBClients client = new Select().from(DBClients.class).where("client_id = ?", allNotes.get(i).client_id).executeSingle();
                            if (client == null) {
                                allNotes.get(i).delete();
                            } else {
                                if (allNotes.get(i).path != null && allNotes.get(i).path.length() > 0) {
                                    // Errors are caught per note, so one bad path does not stop
                                    // the downloads for the rest.
                                    try {
                                        downloadMedia(allNotes.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Log.i("TAG", "onSuccess: " + allNotes.get(i).path);
                                }
                            }
                        }
                        // AlarmReceiver is notified by an explicit broadcast once the alarm rows
                        // have been rewritten.
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        context.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    // Any exception in the reply handling, including a Gson parse failure, is only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed request is only logged; the next run asks again from the same
                // LAST_SYNC_DATE.
                Log.d(TAG, "getoffline data error: " + errorMessage + " code: " + errorCode);
            }
        });
    }

    void setAlarm(Intent intent, Date date) {
    }

    /**
     * Queues a hidden DownloadManager download of the note's path, which must be a full URL. The
     * download may use Wi-Fi or mobile data but not roaming, and goes into the public directory
     * "<app name>/notes/". The expected file location is put into file_path first; when that file
     * already exists, nothing is saved or queued.
     */
    private void downloadMedia(DBNotes dbNotes) {
        Log.i("TAG", "downloadMedia: " + dbNotes.path);
        DownloadManager downloadManager;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(dbNotes.path);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(context.getResources().getString(R.string.app_name));
        request.setDescription("Downloading Image...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // The file name is the text after the last '/': ".../photos/a1.jpg" gives "a1.jpg", and a
        // path without '/' is used whole.
        String fileName = dbNotes.path.substring(dbNotes.path.lastIndexOf('/') + 1);
        request.setDestinationInExternalPublicDir(context.getResources().getString(R.string.app_name) + "/notes/", fileName);
        // Built to match the destination set above, under the external storage root, so the note
        // points at the file the download will write. Because the note has a server path,
        // startUpload's query does not pick it up for upload.
        dbNotes.file_path = Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/notes/" + fileName;
        File f = new File(dbNotes.file_path);
        if (!f.exists()) {
            // Saved only when a download is queued, so an existing file leaves the stored
            // file_path as it was.
            dbNotes.save();
            downloadManager.enqueue(request);
        }

    }

    List<DBNotes> dbNotes;

    void downloadImages(int position) {
        DownloadImage downloadImage = new DownloadImage(dbNotes.get(position));
        downloadImage.execute();
    }

    int position = 0;

    class DownloadImage extends AsyncTask<String, Void, String> {
        DBNotes note;

        public DownloadImage(DBNotes note) {
            this.note = note;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                Bitmap theBitmap = Glide.with(context).load("https://app-server.example/app/assets/special_photos/" + note.path).asBitmap().into(-1, -1).get();
                storeImageFile(note, theBitmap);
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            position++;
            if (dbNotes.size() > position) {
                downloadImages(position);
            } else {
                position = 0;
            }
        }
    }


    int positionUpload = 0;

    void storeImageFile(DBNotes dbNotes, Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File mFolder = new File(Environment.getExternalStorageDirectory() + "/notes/");
                if (!mFolder.exists()) {
                    mFolder.mkdirs();
                }

                File f = new File(mFolder.getPath(), "note_" + dbNotes.notes_id + ".jpg");
                if (!f.exists()) {
                    f.createNewFile();
                }
                OutputStream outStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                Log.d("file saved:", f.getPath());
                outStream.flush();
                outStream.close();
                dbNotes.file_path = f.getAbsolutePath();
                dbNotes.save();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the open clock record of CURRENT_JOB_ID with the last position and address kept in
     * preferences and the current offline time, then clears the clock-in preferences. Without an
     * open record, only a log line is written and the preferences stay as they are.
     */
    private void doClockOut() {
        DBUploadClockStatus dbUploadClockStatus = new Select().from(DBUploadClockStatus.class).where("job_id = ?", storeUserData.getString("CURRENT_JOB_ID")).where("out_lat is null").executeSingle();
        // Logs every clock record; the loop changes nothing.
        for (DBUploadClockStatus clockStatus : new Select().from(DBUploadClockStatus.class).<DBUploadClockStatus>execute()) {
            Utils.appendLog("in for: " + clockStatus.toString());
        }
        if (dbUploadClockStatus != null) {
            Utils.appendLog("nnot null===> " + dbUploadClockStatus.toString());
            // The stored double is turned into text, e.g. 12.5 becomes "12.5", which is the form
            // createJSON parses back with parseDouble.
            dbUploadClockStatus.out_lat = String.valueOf(storeUserData.getDouble("CURRENT_LATITUTE"));
            dbUploadClockStatus.out_long = String.valueOf(storeUserData.getDouble("CURRENT_LONGITUDE"));
            dbUploadClockStatus.out_address = storeUserData.getString("CURRENT_ADDRESS");
            dbUploadClockStatus.call_out_datetime = Utils.getCurrentOfflineDate();
            // A record with no clock-in point takes the clock-out one, so createJSON's in_lat and
            // in_long NOT NULL filter still includes it.
            if (dbUploadClockStatus.in_lat == null) {
                dbUploadClockStatus.in_lat = dbUploadClockStatus.out_lat;
                dbUploadClockStatus.in_long = dbUploadClockStatus.out_long;
            }
            if (dbUploadClockStatus.in_address == null) {
                dbUploadClockStatus.in_address = dbUploadClockStatus.out_address;
            }
            dbUploadClockStatus.save();
            Utils.appendLog("clock out==> " + dbUploadClockStatus.toString());
            // The flags are cleared after the record is saved, so a later job in the same sync
            // does not trigger a second clock-out.
            storeUserData.setBoolean("IS_CLOCKED_IN", false);
            storeUserData.setString("CURRENT_JOB_ID", "");
            storeUserData.setString("CLOCKIN_JOB_ID", "");

            if (dbUploadClockStatus.clockInOut_id == null) {
                dbUploadClockStatus.clockInOut_id = "";
            }
            if (dbUploadClockStatus.in_lat == null || dbUploadClockStatus.in_lat.equals("null")) {
                dbUploadClockStatus.in_lat = "";
            }
            if (dbUploadClockStatus.in_long == null || dbUploadClockStatus.in_long.equals("null")) {
                dbUploadClockStatus.in_long = "";
            }
            if (dbUploadClockStatus.in_address == null) {
                dbUploadClockStatus.in_address = "";
            }
            if (dbUploadClockStatus.call_in_datetime == null) {
                dbUploadClockStatus.call_in_datetime = "";
            }
            if (dbUploadClockStatus.out_lat == null || dbUploadClockStatus.out_lat.equals("null")) {
                dbUploadClockStatus.out_lat = "";
            }
            if (dbUploadClockStatus.out_long == null || dbUploadClockStatus.out_long.equals("null")) {
                dbUploadClockStatus.out_long = "";
            }
            if (dbUploadClockStatus.out_address == null) {
                dbUploadClockStatus.out_address = "";
            }
            if (dbUploadClockStatus.call_out_datetime == null) {
                dbUploadClockStatus.call_out_datetime = "";
            }
        } else {
            Utils.appendLog("onClick clockout: dbUploadClockStatus is null" + getClass().getName());
            Log.i("TAG", "onClick clockout: dbUploadClockStatus is null");
        }

    }

    /**
     * Sends one '$'-joined batch over a TCP socket. The batch is preceded by a line separator and
     * not followed by one, so closing the socket ends the message. The batch's rows are deleted
     * only once it is sent.
     */
    class sendLoc extends AsyncTask<String, Void, String> {

        /**
         * The batch text and the rows it came from; the rows are deleted only after the text is
         * sent.
         */
        String message;
        List<DBLocationTrack> locations;

        public sendLoc(String message, List<DBLocationTrack> locations) {
            this.message = message;
            this.locations = locations;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // A new connection is opened for each batch, to the fixed host on Constants.PORT.
                // A connection failure throws IOException and yields null.
                Socket socket = new Socket("app-server.example", Constants.PORT);
                // Autoflush applies to println only; the batch written after it is pushed out by
                // the explicit flush.
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
                out.println();
                out.write(message);
                out.flush();
                out.close();
                socket.close();
                // PrintWriter keeps its write errors to itself; checkError reports them.
                return out.checkError() ? null : message;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a sent batch is deleted and the batching loop continued; after a failed send the
            // rows stay for the next run.
            if (s != null) {
                for (DBLocationTrack track : locations) {
                    track.delete();
                }
                // Starts the next batch. The loop ends when uploadLocationData finds the table
                // empty or when a send fails.
                uploadLocationData();
            }

        }
    }
}
