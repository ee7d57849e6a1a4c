/*
 * Drives the dashboard screen and keeps the local ActiveAndroid tables in step with the server. On
 * resume it takes one of two paths. When online, it asks the server for dashboard figures and then
 * runs an incremental fetch. When offline, it fills the counts from stored jobs alone. The
 * incremental fetch and the user-confirmed full sync share one flow: parse the JSON payload into
 * Data, upsert each list in a fixed order, store the new sync point, queue note images, and hand
 * the earliest pending reminders to AlarmManager. Job status changes can also close an open
 * clock-in record and drop the alarms tied to a job.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.controls.CTextView;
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
import com.branetix.database.DBWOPhotos;
import com.branetix.database.DBWorkOrderStatus;
import com.branetix.databinding.FragmentHomeBinding;
import com.branetix.main.MainActivity;
import com.branetix.main.SplashActivity;
import com.branetix.pojo.Data;
import com.branetix.receiver.AlarmReceiver;
import com.branetix.receiver.NotificationReceiver;
import com.branetix.service.LocationService;
import com.branetix.utils.Constants;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * Fragment that is also the click listener for its own buttons and cards, so onClick tells the
 * sources apart by comparing the clicked view with the binding fields.
 */
public class FragmentHome extends Fragment implements View.OnClickListener {
    /**
     * Log tag taken from the runtime class name and used by the sync and clock-out log lines.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Host activity captured in onCreateView. The network callbacks, dialogs, alarm calls and
     * download calls all go through it, so it must be set before onResume starts any request.
     */
    Activity activity;
    /**
     * Preference store read for the device id, sync point, user name and clock-in state. A new
     * instance is built each time the view is created.
     */
    StoreUserData storeUserData;
    /**
     * Binding inflated in onCreateView. The callbacks write the counters and timezone text into it
     * after a response arrives.
     */
    FragmentHomeBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        // Each card and its matching button share this listener, and onClick sends both to the
        // same destination.
        binding.llJobOffers.setOnClickListener(this);
        binding.llJobAccepted.setOnClickListener(this);
        binding.txtVersion.setText("Version 2.5.8");
        binding.btnAccepted.setOnClickListener(this);
        binding.btnOffers.setOnClickListener(this);
        binding.btnLiveMap.setOnClickListener(this);
        binding.btnSync.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        List<DBClientJobs> dbClientJobs = new Select().from(DBClientJobs.class).execute();

        Log.i("TAG","onResume:All "+dbClientJobs.size());
        // The title view belongs to the host activity's layout, not this fragment's, so setText
        // throws if the host layout has no tv_title.
        CTextView tv_title = (CTextView) activity.findViewById(R.id.tv_title);
        tv_title.setText("Dashboard");

        // Online, the dashboard request runs and its success path chains into getOfflineData.
        // Offline, only stored jobs feed the counter and the web timezone label is left without a
        // value.
        if (Utils.isOnline(activity)) {
            dashboardDetails();
        }
        else {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = calendar.getTimeZone();
            // Raw offset plus DST savings gives the current UTC offset in ms. Example: 19800000
            // gives 19800000/3600000 = 5 hours and (19800000/60000)%60 = 30 minutes, printed
            // "+05:30". For -12600000, division truncates toward zero to -3 and -210%60 = -30;
            // Math.abs drops both signs and the sign is added separately, giving "-03:30".
            int device_offset = TimeZone.getDefault().getRawOffset();
            if (tz.inDaylightTime(new Date())) device_offset = device_offset + tz.getDSTSavings();
            String hmOFfset = String.format("%02d:%02d", Math.abs(device_offset / 3600000), Math.abs((device_offset / 60000) % 60));
            String offset = (device_offset >= 0 ? "+" : "-") + hmOFfset;
            System.out.println(offset);
            binding.currenttimezone.setText("Device Timezone:\t\t\t"+offset);
            binding.timezone.setText("Web Timezone:   ");

            List<DBClientJobs> dbClientJobs_all = new Select().from(DBClientJobs.class).execute();
            List<DBClientJobs> dbClientJobs_offline = new ArrayList<>();
            Log.i("TAG", "onResume:All " + dbClientJobs_all.size());
            List<String> clientIds=new ArrayList<>();
            // Counts distinct clients that still have a job ending after now. Jobs whose end time
            // has passed are left out. Example: three jobs for clients A, A and B, all ending
            // tomorrow, show 2.
            for (DBClientJobs job : dbClientJobs_all) {
                Date todate = Utils.getDate(job.todatetime);
                if (todate.getTime() > System.currentTimeMillis()) {
                    dbClientJobs_offline.add(job);
                    if (!clientIds.contains(job.client_id))
                    clientIds.add(job.client_id);
                }
            }
            binding.txtJobCompleted.setText(clientIds.size()+"");


        }

        // An explicit broadcast to AlarmReceiver goes out on every resume, whether or not the
        // device is online.
        Intent intent = new Intent(activity, AlarmReceiver.class);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        super.onPause();
    }

    /**
     * Requests dashboard figures for this device id together with a fixed app version string. The
     * progress dialog shown here is dismissed by both callbacks. getOfflineData shows its own
     * progress dialog for the second request.
     */
    private void dashboardDetails() {
        Utils.showProgress(activity);
        final RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<ResponseBody> call = retrofitHelper.api().dashboard_details(storeUserData.getString("USER_IMEI"), "2.5.8(22)");
        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // Any status other than 200 goes to Utils.serverError and returns here, so
                    // neither the reactivation check nor the follow-up fetch runs.
                    if(response.code() != 200) {
                        Utils.serverError(activity ,response.code());
                        return;
                    }
                    String resmsg= response.body().string();
                    Log.i("TAG","onSuccess: "+resmsg);
                    JSONObject object = new JSONObject(resmsg);
                    // getString and getBoolean throw JSONException when "result" or "reactivation"
                    // is missing. That lands in the catch below, which shows the "API issue."
                    // toast and skips the follow-up fetch.
                    String result = object.getString("result");
                    boolean isReactivation=object.getBoolean("reactivation");
                    // Reactivation wipes the stored preferences and every local table, cancels the
                    // NotificationReceiver reminder alarms, and restarts at SplashActivity. Nothing
                    // returns after that, so the result check and the offline fetch below still
                    // run in this callback.
                    if(isReactivation){
                        storeUserData.clearData(activity);
                        new Delete().from(DBClientJobs.class).execute();
                        new Delete().from(DBWorkOrderStatus.class).execute();
                        new Delete().from(DBOLIStatus.class).execute();
                        new Delete().from(DBClients.class).execute();
                        new Delete().from(DBLocationTrack.class).execute();
                        new Delete().from(DBMedication.class).execute();
                        new Delete().from(DBNotes.class).execute();
                        new Delete().from(DBNotesCat.class).execute();
                        new Delete().from(DBHoldCat.class).execute();
                        new Delete().from(DBOLICancelCat.class).execute();
                        new Delete().from(DBNotification.class).execute();
                        new Delete().from(DBRejectCat.class).execute();
                        new Delete().from(DBSubNotesCat.class).execute();
                        new Delete().from(DBUploadClockStatus.class).execute();
                        new Delete().from(DBUploadMedication.class).execute();
                        new Delete().from(DBTask.class).execute();
                        // Alarm rows are read before their table is deleted because each row's
                        // alarm_uri is needed afterwards to rebuild the PendingIntent that cancel
                        // looks up.
                        List<DBAlarms> alarms = new Select().from(DBAlarms.class).execute();
                        new Delete().from(DBAlarms.class).execute();
                        new Delete().from(DBSMS.class).execute();
                        new Delete().from(DBOrderLineItems.class).execute();
                        new Delete().from(DBOLIPics.class).execute();
                        new Delete().from(DBWOPhotos.class).execute();
                        Utils.appendLog( "deleted database for reactivation.");

                        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

                        // Each reminder is cancelled through the broadcast intent it was set with.
                        // A cancel failure is only logged, so the wipe still ends with the restart
                        // below.
                        try {
                            for (DBAlarms alarm : alarms) {
                                Intent intent = new Intent(activity, NotificationReceiver.class).setAction("caregiver").setData(Uri.parse(alarm.alarm_uri));
                                alarmManager.cancel(PendingIntent.getBroadcast(activity, 0, intent, 0));
                            }
                            Utils.appendLog( "cancelled all alarms.");
                        } catch (Exception e) {
                            Utils.appendLog( "AlarmManager update was not canceled. " + e.toString());
                        }

                        // Together these flags clear the current task, so the host activity is
                        // removed and SplashActivity becomes the new root.
                        startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    // result is compared as the string "false". Any other value, "true" included,
                    // takes the branch that fills the counters.
                    if (result.equals("false")) {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_LONG).show();
                    } else {

                        // job_pending fills the in-progress counter. txtJobCompleted is filled
                        // separately, from the distinct-client count of stored jobs.
                        binding.txtJobInprogress.setText(object.getString("job_pending"));

                        Calendar calendar = Calendar.getInstance();
                        TimeZone tz = calendar.getTimeZone();
                        int device_offset = TimeZone.getDefault().getRawOffset();
                        if (tz.inDaylightTime(new Date())) device_offset = device_offset + tz.getDSTSavings();
                        String hmOFfset = String.format("%02d:%02d", Math.abs(device_offset / 3600000), Math.abs((device_offset / 60000) % 60));
                        String offset = (device_offset >= 0 ? "+" : "-") + hmOFfset;
                        System.out.println(offset);
                        binding.currenttimezone.setText("Device Timezone: "+offset);
                        Utils.appendLog( "Device timezone : "+offset);
                        // The server's timezone is shown verbatim beside the device offset so the
                        // two can be compared; nothing here converts times with it.
                        binding.timezone.setText("Web Timezone: " + object.getString("timezone"));
                    }

                   // The incremental fetch follows only when a first name is stored. It follows
                   // whether result was "true" or "false".
                   if(storeUserData.getString("USER_FIRST_NAME").length()>0)
                    getOfflineData();

                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    // NullPointerException covers a response with no body. Any of these errors
                    // prints the trace, shows a short toast and skips getOfflineData.
                    e.printStackTrace();
                    Toast.makeText(activity, "API issue.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(int errorcode, String msg) {
                // On a transport error only the progress is dismissed. The counters keep what they
                // showed before and no fetch follows.
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Incremental sync: sends the stored sync point plus the ids of every stored client and job,
     * then applies the changes on the callback. Jobs are applied first so the medication alarms
     * below can look up their job and its end time. Clients come before the note pruning, which
     * deletes notes whose client is missing. Medications and tasks come last, so their alarms are
     * built from the rows just written.
     */
    private void getOfflineData() {
        Utils.showProgress(activity);
        final RetrofitHelper retrofitHelper = new RetrofitHelper();
        Log.i("TAG", "getOfflineData: " + storeUserData.getString("LAST_SYNC_DATE"));
        String client_id = "", job_id = "";
        List<DBClients> dbClients = new Select().from(DBClients.class).execute();
        List<DBClientJobs> dbClientJobs = new Select().from(DBClientJobs.class).execute();
        // Builds comma-separated id lists. Example: client ids 7 and 9 give "7,9,", and the trim
        // below turns that into "7,9". With no rows, both strings stay "" and are sent empty.
        for (DBClients dbclient : dbClients) {
            client_id += dbclient.client_id + ",";
        }
        for (DBClientJobs dbClientJobs1 : dbClientJobs) {
            job_id += dbClientJobs1.job_id + ",";
        }

        if (job_id.length() > 0)
            job_id = job_id.substring(0, job_id.length() - 1);
        if (client_id.length() > 0)
            client_id = client_id.substring(0, client_id.length() - 1);

        Log.i("TAG", "getOfflineData: " + client_id + "---" + job_id);
        // Arguments in order: device id, last sync point, client ids, job ids, the fixed version
        // string, the device SDK level as text, and the fixed string "false".
        Call<ResponseBody> call = retrofitHelper.api().get_offline_data(storeUserData.getString("USER_IMEI"), storeUserData.getString("LAST_SYNC_DATE"), client_id, job_id, "2.5.8(22)",Build.VERSION.SDK_INT+"","false");
        Utils.appendLog("getOfflineData{imei="+storeUserData.getString("USER_IMEI")+",last_sync="+storeUserData.getString("LAST_SYNC_DATE")+", client_id="+client_id+", job_id="+job_id);
        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    // The early return skips the dismissProgress at the end of this callback, so
                    // it is called here first.
                    if(response.code() != 200) {
                        Utils.dismissProgress();
                        Utils.serverError(activity ,response.code());
                        return;
                    }
                    Log.d(TAG, "receive response: " + response.raw().receivedResponseAtMillis() + " send= " + response.raw().sentRequestAtMillis());
                    Utils.appendLog(TAG + "  receive response: " + response.raw().receivedResponseAtMillis() + " send= " + response.raw().sentRequestAtMillis());
                    // The difference is the round-trip time in ms between OkHttp recording the
                    // request as sent and the response as received.
                    Utils.appendLog(TAG + "  diff= " + (response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis()));
                    String resstr = response.body().string();
                    Log.d(TAG, "getofflinedata = > " + resstr);
                    Utils.appendLog(TAG + " getofflinedata = > " + resstr);

                    StringReader stringReader = new StringReader(resstr);
                    // Fields declared final, transient or static in Data are skipped while
                    // parsing. serializeNulls only changes how Gson writes JSON, not how fromJson
                    // reads it.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();

                    // If offlineData or one of its lists is null here, the loop that reaches it
                    // throws NullPointerException. The outer catch takes it after the earlier
                    // lists have already been saved, and LAST_SYNC_DATE stays at its old value.
                    Data data = gson.fromJson(stringReader, Data.class);

                    // Each job is upserted by job_id. For an existing row, order_status_id "0"
                    // also resets oli_pickup_status to 0, a field the server copy does not
                    // overwrite below.
                    for (Data.JobsPOJO job : data.offlineData.lstJobs) {
                        DBClientJobs dbClientJobs1 = new Select().from(DBClientJobs.class).where("job_id = ?", job.id).executeSingle();
                        if (dbClientJobs1 == null) {
                            dbClientJobs1 = new DBClientJobs();
                        }else if(job.order_status_id.equals("0")){
                            dbClientJobs1.oli_pickup_status=0;
                        }
                        // A row found by the lookup always has a job_id, so only an already stored
                        // job can reach doClockOut. If that job is the clocked-in one and comes
                        // back with a status other than "2", the open clock record is closed
                        // locally before the update.
                        if (dbClientJobs1.job_id!=null&&!job.order_status_id.equals("2")&&storeUserData.getBoolean("IS_CLOCKED_IN")&&storeUserData.getString("CLOCKIN_JOB_ID").equals(dbClientJobs1.job_id)) {
                            doClockOut();
                        }

                        Log.d(TAG, "JOB order status" + job.order_status_id);
                        Utils.appendLog(TAG+"JOB order status" + job.order_status_id);

                        // When operation_status is present and the order status is "4", "6", "8"
                        // or "9", the job is not stored. An existing row is deleted with its alarm
                        // rows, and its client row is deleted too once no job for that client
                        // remains. A new job with these statuses is just skipped.
                        if(job.operation_status!=null&&(job.order_status_id.equals("4")||job.order_status_id.equals("6")||job.order_status_id.equals("8")||job.order_status_id.equals("9"))){
                            if(dbClientJobs1.job_id!=null) {
                                dbClientJobs1.delete();
                                // job_id is still readable after delete() because only the
                                // database row is removed; the Java object keeps its fields.
                                List<DBAlarms> dbAlarms = new Select().from(DBAlarms.class).where("job_id = ?", dbClientJobs1.job_id).execute();
                                if(dbAlarms!=null&&dbAlarms.size()>0){
                                    for (DBAlarms alarms:dbAlarms) {
                                        alarms.delete();
                                    }
                                }
                                List<DBClientJobs> dbClientJobs_all = new Select().from(DBClientJobs.class).where("client_id = ?", job.client_id).execute();
                                if(dbClientJobs_all==null||dbClientJobs_all.size()==0){
                                    new Delete().from(DBClients.class).where("client_id = ?", job.client_id).execute();
                                }
                            }
                            continue;
                        }

                        // Times are stored as Utils.getLocalDate returns them and are read back
                        // with Utils.getDate in the counters and alarm checks.
                        dbClientJobs1.job_id = job.id;
                        dbClientJobs1.client_id = job.client_id;
                        dbClientJobs1.fromdatetime = Utils.getLocalDate(job.fromdatetime);
                        dbClientJobs1.todatetime = Utils.getLocalDate(job.todatetime);
                        dbClientJobs1.client_names = job.client_names;
                        dbClientJobs1.order_type = job.order_type;
                        dbClientJobs1.order_id = job.order_id;
                        dbClientJobs1.client_contact_no2 = job.mphone;
                        // is_ot_done is reset to false every time the server sends the job.
                        dbClientJobs1.is_ot_done = false;
                        dbClientJobs1.order_status_id = job.order_status_id;
                        dbClientJobs1.contact_dispatch = job.contact_dispatch;
                        dbClientJobs1.contact_supervisor = job.contact_supervisor;

                        // has_oli is true only when the job carries at least one line item. Items
                        // are upserted by oli_id and tied to this job, and items without an id are
                        // skipped.
                        dbClientJobs1.has_oli = false;
                        
                        ArrayList<Data.OrderLineItemPojo> orderLineItems = job.order_line_items;
                        if(orderLineItems != null && orderLineItems.size() >0) {
                            dbClientJobs1.has_oli = true;
                            for (int index = 0; index < orderLineItems.size(); index++) {
                                Data.OrderLineItemPojo listItem = orderLineItems.get(index);
                                Log.d(TAG, "OLI ListItem: "+listItem.toString());

                                if(listItem.id != null) {
                                DBOrderLineItems dbOrderLineItems = new Select().from(DBOrderLineItems.class).where("oli_id = ?", listItem.id).executeSingle();
                                if (dbOrderLineItems == null) {
                                    dbOrderLineItems = new DBOrderLineItems();
                                }
                                dbOrderLineItems.job_id = job.id;
                                dbOrderLineItems.oli_id = listItem.id;
                                dbOrderLineItems.shift_request_id = listItem.shift_request_id;
                                dbOrderLineItems.product_name = listItem.order_line_Item;
                                dbOrderLineItems.store_name = listItem.store_name;
                                dbOrderLineItems.store_address = listItem.store_address;
                                // Pickup and NA status are copied as sent. The full sync instead
                                // forces both to "0" when oli_status is "0".
                                dbOrderLineItems.pick_up_status = listItem.Items_pickup_status;
                                dbOrderLineItems.na_status = listItem.Items_NA_status;
                                dbOrderLineItems.store_latitude = listItem.store_latitude;
                                dbOrderLineItems.store_longitude = listItem.store_longitude;
                                dbOrderLineItems.oli_status = listItem.oli_status;
                                dbOrderLineItems.oli_exception_text = listItem.oli_exception_text;
                                dbOrderLineItems.oli_delivery_method = listItem.oli_delivery_method;
                                dbOrderLineItems.save();
                                Log.d("TAG", "onSuccess: orderline items: "+ dbOrderLineItems.toString());
                                }
                            }
                        }
                        // Saved after the line items so has_oli matches them. The save inserts a
                        // new row or updates the one found by job_id.
                        dbClientJobs1.save();
                    }

                    // Work order statuses are keyed by work_order_status_id. priority must parse
                    // as an int; a non-numeric value throws NumberFormatException and ends the
                    // apply before LAST_SYNC_DATE moves.
                    for (Data.WorkOrderPOJO workOrderPOJO : data.offlineData.lstWorkOrderStatus) {
                        DBWorkOrderStatus dbWorkOrderStatus = new Select().from(DBWorkOrderStatus.class).where("order_id = ?", workOrderPOJO.work_order_status_id).executeSingle();

                        if (dbWorkOrderStatus == null) {
                            dbWorkOrderStatus = new DBWorkOrderStatus();
                        }
                        dbWorkOrderStatus.order_id = workOrderPOJO.work_order_status_id;
                        dbWorkOrderStatus.operation_status = workOrderPOJO.operation_status;
                        dbWorkOrderStatus.status_name = workOrderPOJO.status_name;

                        dbWorkOrderStatus.operation_status =workOrderPOJO.operation_status;
                        dbWorkOrderStatus.priority = Integer.parseInt(workOrderPOJO.priority);

                        dbWorkOrderStatus.save();
                    }


                    // Line-item statuses are keyed by order_line_status_id and stored with their
                    // operation_status as sent.
                    for (Data.OLIPOJO oliStatus : data.offlineData.lstOLIStatus) {
                        DBOLIStatus dbOLIStatus = new Select().from(DBOLIStatus.class).where("status_id = ?", oliStatus.order_line_status_id).executeSingle();

                        if (dbOLIStatus == null) {
                            dbOLIStatus = new DBOLIStatus();
                        }
                        dbOLIStatus.status_id = oliStatus.order_line_status_id;
                        dbOLIStatus.operation_status = oliStatus.operation_status;
                        dbOLIStatus.status_name = oliStatus.status_name;

                        dbOLIStatus.save();
                    }

                    // Note categories are keyed by cat_id. Their operation_status is stored, not
                    // acted on here.
                    for (Data.NotesCatPOJO notesCat : data.offlineData.lstNotesCat) {
                        DBNotesCat dbNotesCat1 = new Select().from(DBNotesCat.class).where("cat_id = ?", notesCat.id).executeSingle();

                        if (dbNotesCat1 == null) {
                            dbNotesCat1 = new DBNotesCat();
                        }
                        dbNotesCat1.cat_id = notesCat.id;
                        dbNotesCat1.company_id = notesCat.company_id;
                        dbNotesCat1.notes_category = notesCat.notes_category;
                        dbNotesCat1.operation_status = notesCat.operation_status;

                        dbNotesCat1.save();
                    }

                    // Sub-categories are keyed by sub_cat_id and point to their parent category
                    // through main_cat_id.
                    for (Data.NotesSubCatPOJO notesSubCat : data.offlineData.lstNotesSubCat) {
                        DBSubNotesCat dbSubNotesCat = new Select().from(DBSubNotesCat.class).where("sub_cat_id = ?", notesSubCat.id).executeSingle();

                        if (dbSubNotesCat == null) {
                            dbSubNotesCat = new DBSubNotesCat();
                        }
                        dbSubNotesCat.sub_cat_id = notesSubCat.id;
                        dbSubNotesCat.company_id = notesSubCat.company_id;
                        dbSubNotesCat.sub_category_name = notesSubCat.sub_category_name;
                        dbSubNotesCat.operation_status = notesSubCat.operation_status;
                        dbSubNotesCat.severity = notesSubCat.severity;
                        dbSubNotesCat.main_cat_id = notesSubCat.main_cat_id;

                        dbSubNotesCat.save();
                    }

                    // Cancel reasons are stored in DBHoldCat, keyed by cat_id. An entry with a
                    // null reason_title skips the save: a stored row keeps its old title and other
                    // fields, and a new entry is not created.
                    for (Data.CancelCatagories cancelCatagories : data.offlineData.cancel_reason_categories) {
                        DBHoldCat dbHoldCat1 = new Select().from(DBHoldCat.class).where("cat_id = ?", cancelCatagories.id).executeSingle();
                        if (dbHoldCat1 == null) {
                            dbHoldCat1 = new DBHoldCat();

                        }
                        dbHoldCat1.cat_id = cancelCatagories.id;
                        dbHoldCat1.company_id = cancelCatagories.company_id;
                        dbHoldCat1.add_uid = cancelCatagories.add_uid;
                        dbHoldCat1.operation_status = cancelCatagories.operation_status;
                        dbHoldCat1.del_uid = cancelCatagories.del_uid;
                        if (cancelCatagories.reason_title != null) {
                            dbHoldCat1.reason_title = cancelCatagories.reason_title;
                        } else {
                            continue;
                        }
                        dbHoldCat1.save();
                    }


                    // Line-item cancel reasons follow the same rule: a null reason_title skips the
                    // save.
                    for (Data.OLICancelCatagories cancelCatagories : data.offlineData.tbl_oli_cancelled_categories) {
                        DBOLICancelCat dbOliCatagories = new Select().from(DBOLICancelCat.class).where("cat_id = ?", cancelCatagories.id).executeSingle();
                        if (dbOliCatagories == null) {
                            dbOliCatagories = new DBOLICancelCat();

                        }
                        dbOliCatagories.cat_id = cancelCatagories.id;
                        dbOliCatagories.company_id = cancelCatagories.company_id;
                        dbOliCatagories.add_uid = cancelCatagories.add_uid;
                        dbOliCatagories.operation_status = cancelCatagories.operation_status;
                        dbOliCatagories.del_uid = cancelCatagories.del_uid;
                        if (cancelCatagories.reason_title != null) {
                            dbOliCatagories.reason_title = cancelCatagories.reason_title;
                        } else {
                            continue;
                        }
                        dbOliCatagories.save();
                    }

                    // Clients are keyed by client_id. When the server sends an empty address, one
                    // is reverse-geocoded from the coordinates. Non-numeric coordinates make
                    // parseDouble throw and end the apply, and a failed lookup stores a null
                    // address.
                    for (Data.ClientsPojo client : data.offlineData.lstClients) {
                        DBClients dbClients1 = new Select().from(DBClients.class).where("client_id = ?", client.id).executeSingle();

                        if (dbClients1 == null) {
                            dbClients1 = new DBClients();
                        }
                        dbClients1.client_id = client.id;

                        dbClients1.emergency_name = client.emergency_name;
                        dbClients1.emergency_phone = client.emergency_phone;
                        dbClients1.contact_no = client.contact_no;

                        dbClients1.emergency_address = client.emergency_address;
                        dbClients1.emergency_relationship = client.emergency_relationship;
                        dbClients1.medication_notes = client.medication_notes;
                        dbClients1.allergies = client.allergies;

                        dbClients1.client_type = client.client_type;
                        dbClients1.tsr_group_members = client.tsr_group_members;
                        dbClients1.special_notes = client.special_notes;

                        dbClients1.client_latitude = client.client_latitude;
                        dbClients1.client_longitude = client.client_longitude;

                        if (client.address != null && client.address.length() > 0) {
                            dbClients1.address = client.address;
                        } else {
                            String address = getAddress(Double.parseDouble(client.client_latitude), Double.parseDouble(client.client_longitude));
                            dbClients1.address = address;
                        }
                        dbClients1.client_name = client.client_name;

                        dbClients1.save();
                    }

                    // Recomputes the distinct-client counter from the updated job table, the same
                    // way onResume does offline, so the dashboard matches the applied changes.
                    List<DBClientJobs> dbClientJobs_all = new Select().from(DBClientJobs.class).execute();
                    List<DBClientJobs> dbClientJobs_offline = new ArrayList<>();
                    List<String> clientIds=new ArrayList<>();

                    for (DBClientJobs job : dbClientJobs_all) {
                        Date todate = Utils.getDate(job.todatetime);
                        if (todate.getTime() > System.currentTimeMillis()) {
                            dbClientJobs_offline.add(job);
                            if (!clientIds.contains(job.client_id))
                                clientIds.add(job.client_id);
                        }
                    }
                    binding.txtJobCompleted.setText(clientIds.size()+"");

                    // Client notes of all the Clients  ****
                    for (Data.NotesPOJO notes : data.offlineData.lstNotes) {
                        // Notes are upserted by notes_id. path is read for its length, so a null
                        // path throws and ends the apply before the sync point is stored.
                        DBNotes dbNote = new Select().from(DBNotes.class).where("notes_id = ?", notes.id).executeSingle();
                        if (dbNote == null)
                            dbNote = new DBNotes();
                        dbNote.notes_id = (notes.id);
                        dbNote.notes = (notes.notes);
                        dbNote.assets_name = (notes.assets_name);
                        dbNote.client_id = (notes.client_id);
                        dbNote.note_category = (notes.note_category);
                        dbNote.path = (notes.path);
                        if(notes.path.length()>0)
                            Log.i("TAG", "notes image" + notes.path);
                        dbNote.severity = (notes.severity);
                        dbNote.staff_id = (notes.staff_id);
                        dbNote.sub_category_id = (notes.sub_category_id);
                        dbNote.add_date = (notes.add_date);
                        Utils.appendLog("Notes stored fetch from API: "+dbNote.toString());
                        dbNote.save();
                    }

                    // Reject categories
                    for (Data.RejectCatPOJO rejectCat : data.offlineData.lstRejectCat) {
                        // Reject categories are keyed by cat_id and keep their company and
                        // operation status as sent.
                        DBRejectCat dbRejectCat1 = new Select().from(DBRejectCat.class).where("cat_id = ?", rejectCat.id).executeSingle();

                        if (dbRejectCat1 == null) {
                            dbRejectCat1 = new DBRejectCat();
                        }
                        dbRejectCat1.cat_id = rejectCat.id;
                        dbRejectCat1.company_id = rejectCat.company_id;
                        dbRejectCat1.operation_status = rejectCat.operation_status;
                        dbRejectCat1.reject_category = rejectCat.reject_category;

                        dbRejectCat1.save();
                    }

                    // Task reject categories
                    for (Data.TaskRejectCatPOJO rejectTaskCat : data.offlineData.lstTaskRejectCat) {
                        // Task reject categories go in their own table, keyed by cat_id, with the
                        // same fields as the reject categories above.
                        DBTaskRejectCat dbRejectTaskCat1 = new Select().from(DBTaskRejectCat.class).where("cat_id = ?", rejectTaskCat.id).executeSingle();

                        if (dbRejectTaskCat1 == null) {
                            dbRejectTaskCat1 = new DBTaskRejectCat();
                        }
                        dbRejectTaskCat1.cat_id = rejectTaskCat.id;
                        dbRejectTaskCat1.company_id = rejectTaskCat.company_id;
                        dbRejectTaskCat1.operation_status = rejectTaskCat.operation_status;
                        dbRejectTaskCat1.reject_category = rejectTaskCat.reject_category;

                        dbRejectTaskCat1.save();
                    }

                    //Medication notification
                    for (Data.MedicationPOJO medication : data.offlineData.lstMedications) {
                        Log.i("TAG", "onSuccess: " + medication);
                        // A medication matches on both medication_id and job_id, so the same
                        // medication on two jobs is two rows. operation_status "3" deletes the
                        // matching row and sets up no alarms. When nothing matches, the entry
                        // falls through and is stored like any other.
                        DBMedication dbMedication = new Select().from(DBMedication.class).where("medication_id = ?", medication.id).where("job_id = ?", medication.job_id).executeSingle();
                        if(dbMedication!=null&&medication.operation_status!=null&&medication.operation_status.equals("3")){
                            dbMedication.delete();
                            continue;
                        }
                        if (dbMedication == null) {
                            dbMedication = new DBMedication();
                        }
                        dbMedication.medication_id = (medication.id);
                        dbMedication.job_id = (medication.job_id);

                        dbMedication.status = "0";
                        dbMedication.added_by = (medication.added_by);
                        // actual_time and reject_medicine_category_id are read for their length,
                        // so both must be non-null.
                        if (medication.actual_time.length() > 0) {
                            dbMedication.status = "1";
                        }
                        dbMedication.daily_maximum = (medication.daily_maximum);
                        dbMedication.medication_purpose = (medication.medication_purpose);
                        dbMedication.medication_side_effect = (medication.medication_side_effect);
                        dbMedication.medication_type_name = (medication.medication_type_name);
                        dbMedication.medicationtime = Utils.getLocalDate(medication.medicationtime);

                        dbMedication.medicine_Description = (medication.medicine_Description);
                        dbMedication.medicine_name = (medication.medicine_name);
                        dbMedication.patient_instruction = (medication.patient_instruction);
                        dbMedication.photo = (medication.photo);
                        dbMedication.quantity = (medication.quantity);
                        dbMedication.reject_medicine_category_id = (medication.reject_medicine_category_id);
                        if (medication.reject_medicine_category_id.length() > 0) {
                            dbMedication.status = "2";
                        }
                        // The stored status ends as "0" for "Not Given", "1" for "Given" and "2"
                        // for any other text. medication_status must be non-null.
                        dbMedication.status = medication.medication_status.equals("Not Given") ? "0" : medication.medication_status.equals("Given") ? "1" : "2";
                        dbMedication.reject_medicine_text = medication.reject_medicine_text;
                        dbMedication.save();
                        Log.i("TAG", "onSuccess: " + dbMedication.status);
                        Log.i("TAG", "onSuccess:medication_id " + dbMedication.medication_id);

                        // add Medication all alarms of a client when data fetched from API

                        Date currentDate = Utils.getDate(dbMedication.medicationtime);
                        // One reminder per entry of medicationAlerts, each a signed minute offset
                        // from the dose time. Example: "-15" gives a due time 900000 ms before the
                        // dose and the URI "medId_42__15", because the minus sign becomes an
                        // underscore. That URI keeps each medication and offset pair distinct for
                        // AlarmManager.
                        for (String alertMinutes : data.offlineData.medicationAlerts) {
                            Intent pushNotification = new Intent(activity, NotificationReceiver.class);
                            pushNotification.putExtra("type", "medication");
                            pushNotification.putExtra("date", Integer.parseInt(alertMinutes));
                            pushNotification.putExtra("medicationId", dbMedication.medication_id);
                            pushNotification.setAction("caregiver");
                            // A DBNotification row is saved for every offset, whether or not an
                            // alarm is kept for it below.
                            DBNotification dbNotification = new DBNotification();
                            dbNotification.uri = "medId_" + dbMedication.medication_id + "_"+ alertMinutes.replace("-", "_");
                            Log.i("TAG", "onSuccess: " + dbNotification.uri);
                            dbNotification.save();
                            pushNotification.setData(Uri.parse("custom://" + dbNotification.uri));
                            Date doseTime = Utils.getDate(dbMedication.medicationtime);
                            Date dateDueNoti = new Date(doseTime.getTime() + Integer.parseInt(alertMinutes) * 60000);

                            Log.i("TAG", "onSuccess: " + dateDueNoti);

                            // A medication whose job is not stored gets no alarm. Otherwise an
                            // alarm is kept only when it falls before that job's end.
                            DBClientJobs dbClientJobs1 = new Select().from(DBClientJobs.class).where("job_id = ?", dbMedication.job_id).executeSingle();
                            if (dbClientJobs1 == null) continue;
                            Date todate = Utils.getDate(dbClientJobs1.todatetime);
                            if (todate.getTime() > dateDueNoti.getTime()) // if job time is more then only we set notification
                            {
                                // Only alerts still in the future are stored, as DBAlarms rows
                                // with is_set "false". setAlarmsForReceiver later picks the
                                // earliest of these to schedule.
                                if (dateDueNoti.getTime() > System.currentTimeMillis()) {
                                    DBAlarms dbAlarms = new DBAlarms();
                                    dbAlarms.type = "medication";
                                    dbAlarms.medicationId = dbMedication.medication_id;
                                    dbAlarms.job_id = dbMedication.job_id;
                                    dbAlarms.date = Integer.parseInt(alertMinutes);
                                    dbAlarms.alarm_time = dateDueNoti.getTime();
                                    dbAlarms.alarm_uri = "custom://medId_" + dbMedication.medication_id + "_" + alertMinutes.replace("-", "_");
                                    dbAlarms.is_set = "false";
                                    dbAlarms.save();
                                    setAlarm(pushNotification,dateDueNoti);
                                    Utils.appendLog("alarm saved = "+dbAlarms.toString());
                                } else {
                                    Utils.appendLog("date- received - " + dateDueNoti.toString());
                                    Utils.appendLog(new Date().toString());
                                    Utils.appendLog("less than current so skipped" + dbMedication.medication_id);
                                }
                            }
                            else{
                                Utils.appendLog("if job time is more then only we set notification");
                                Utils.appendLog("condition false: " + Utils.getDate(dbClientJobs1.todatetime) + " > " + dateDueNoti.toString());
                            }
                        }

                    }

                    
                    //Task notification
                    for (Data.TaskPOJO task : data.offlineData.lstTasks) {
                        Log.i("TAG", "onSuccess: " + task);
                        // Tasks are keyed by task_id only; the job they belong to is stored as a
                        // field, not used in the lookup.
                        DBTask dbTask1 = new Select().from(DBTask.class).where("task_id = ?", task.id).executeSingle();
                        // operation_status "3" removes the local task and sets no alarm for it. Any
                        // other value upserts it by task_id.
                        if(dbTask1!=null&&task.operation_status!=null&&task.operation_status.equals("3")) {
                        dbTask1.delete();
                        continue;
                        }
                        else {
                            if (dbTask1 == null) {
                                dbTask1 = new DBTask();
                            }

                            dbTask1.cat_id = task.cat_id;
                            dbTask1.subcat_id = task.subcat_id;
                            dbTask1.cat_name = task.cat_name;
                            dbTask1.sub_cat_name = task.sub_cat_name;
                            dbTask1.task_id = (task.id);
                            dbTask1.task_status = task.task_status;
                            dbTask1.task_title = task.task_title;
                            dbTask1.client_id = task.client_id;
                            dbTask1.duration = (task.duration);
                            dbTask1.notes = (task.notes);
                            dbTask1.hr_dr_address = task.h_dr_address;
                            dbTask1.datetime = Utils.getLocalDate(task.datetime);
                            // The stored task_status comes from dynamic_task_status: "Scheduled"
                            // gives 0, "Completed" gives 1, and any other text gives 2.
                            // dynamic_task_status must be non-null.
                            dbTask1.task_status = task.dynamic_task_status.equals("Scheduled") ? 0 : (task.dynamic_task_status.equals("Completed") ? 1 : 2);
                            dbTask1.job_id = task.job_id;
                            dbTask1.save();
                        }

                        // add task alarms when data fetched from API

                        Date currentDate = Utils.getDate(dbTask1.datetime);
                        // Task reminders follow the medication pattern with taskId_ URIs, but are
                        // not limited by the job's end time; any future alert is stored.
                        for (String alertMinutes : data.offlineData.task_alerts) {
                            Intent pushNotification = new Intent(activity, NotificationReceiver.class);
                            pushNotification.putExtra("type", "task");
                            pushNotification.putExtra("date", Integer.parseInt(alertMinutes));
                            pushNotification.putExtra("taskId", dbTask1.task_id);
                            pushNotification.setAction("caregiver");
                            DBNotification dbNotification = new DBNotification();
                            dbNotification.uri = "taskId_" + dbTask1.task_id + "_" + alertMinutes.replace("-", "_");
                            Log.i("TAG", "onSuccess: " + dbNotification.uri);
                            dbNotification.save();
                            pushNotification.setData(Uri.parse("custom://" + dbNotification.uri));
                            Date taskTime = Utils.getDate(dbTask1.datetime);
                            Date dateDueNoti = new Date(taskTime.getTime() + Integer.parseInt(alertMinutes) * 60000);

                            Log.i("TAG", "onSuccess: " + dateDueNoti);

                            // Example: a task at 10:00 with an alert of "-30" is due at 09:30. It
                            // is stored only if 09:30 is still ahead of now.
                            if (dateDueNoti.getTime() > System.currentTimeMillis()) {
                                DBAlarms dbAlarms = new DBAlarms();
                                dbAlarms.type = "task";
                                dbAlarms.taskId = dbTask1.task_id;
                                dbAlarms.job_id = dbTask1.job_id;
                                dbAlarms.date = Integer.parseInt(alertMinutes);
                                dbAlarms.alarm_time = dateDueNoti.getTime();
                                dbAlarms.alarm_uri = "custom://taskId_" + dbTask1.task_id + "_" + alertMinutes.replace("-", "_");
                                dbAlarms.is_set = "false";
                                Utils.appendLog("Task alarm saved ==> " +dbTask1.task_id+ " db=>"+dbAlarms.save());
                                setAlarm(pushNotification,dateDueNoti);
                            } else {
                                Utils.appendLog("date- received - " + dateDueNoti.toString());
                                Utils.appendLog(new Date().toString());
                                Utils.appendLog("less than current so skipped" + dbTask1.task_id);
                            }
                        }
                    }



                    // The new sync point is stored only once every list is applied. If applying
                    // throws part way, the next fetch starts from the old point and brings the
                    // skipped data again.
                    storeUserData.setString("LAST_SYNC_DATE", data.offlineData.current_utc);
                    // From here on, failures no longer affect the sync point. Only note pruning
                    // and image downloads remain.
                    Log.i("TAG", "onSuccess: reached here");

                    List<DBNotes> note = new Select().from(DBNotes.class).execute();
                    Log.i("TAG", "note.size: " + note.size());
                    // Notes whose client_id has no stored client are deleted. The others with a
                    // path get their image queued. Each download is wrapped on its own, so one bad
                    // path does not stop the loop.
                    for (int index = 0; index < note.size(); index++) {
                        Log.i("TAG", "onSuccess: " + note.get(index).path);
                        DBClients dbClients1 = new Select().from(DBClients.class).where("client_id = ?", note.get(index).client_id).executeSingle();
                        if (dbClients1 == null) {
                            note.get(index).delete();
                        } else {
                            if (note.get(index).path != null && note.get(index).path.length() > 0) {
                                try {
                                    downloadMedia(note.get(index));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.i("TAG", "onSuccess: " + note.get(index).path);
                            }
                        }
                    }
                    Log.i("TAG", "onSuccess: 111");
                } catch (Exception e) {
                    // Any exception from parsing or applying is only printed. The code after the
                    // catch still runs.
                    e.printStackTrace();
                }
                // Reached after applying succeeds or after a caught exception. On the first pass
                // IS_DATA_FETCHED is set and LocationService starts if no instance exists; later
                // passes skip this.
                Utils.dismissProgress();
                if(!storeUserData.getBoolean("IS_DATA_FETCHED")) {
                    storeUserData.setBoolean("IS_DATA_FETCHED", true);
                    if(!LocationService.isInstanceCreated()){
                        activity.startService(new Intent(activity, LocationService.class));
                    }
                }

                // Runs after every 200 response, so stored reminder rows reach AlarmManager even
                // when applying stopped part way.
                setAlarmsForReceiver();

            }

            @Override
            public void onError(int errorcode, String msg) {
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Caps how many reminders are handed to AlarmManager at once. It counts rows already marked
     * is_set "true". If there are fewer than Constants.ALARM_AT_ONCE, it takes the earliest unset
     * rows by alarm_time to fill the gap, marks each "true" and schedules it. Example: with three
     * rows set, the query asks for ALARM_AT_ONCE minus three rows. No row is marked unset again
     * here.
     */
    private void setAlarmsForReceiver() {
        Log.i("TAG","in home: alarm receiver");
        List<DBAlarms> dbAlarms = new Select().from(DBAlarms.class).where("is_set = ?", "true").execute();
        // The null guard lets the size checks below run even if the query returns null.
        List<DBAlarms> dbAlarmsSetTrue = dbAlarms != null ? dbAlarms : new ArrayList<DBAlarms>();
        List<DBAlarms> allAlarms=new Select().from(DBAlarms.class).execute();
        Utils.appendLog("Condition check total = "+ (allAlarms!=null ? allAlarms.size()+"" : "null")+" --- " + dbAlarmsSetTrue.size() + "<" + Constants.ALARM_AT_ONCE);
        if (dbAlarmsSetTrue.size() < Constants.ALARM_AT_ONCE) {
            List<DBAlarms> lstAlarms = new Select().from(DBAlarms.class).where("is_set = ?", "false").orderBy("alarm_time ASC").limit(Constants.ALARM_AT_ONCE - dbAlarmsSetTrue.size()).execute();

            for (DBAlarms dbAlarms1 : lstAlarms) {
                Intent pushNotification = new Intent(activity, NotificationReceiver.class);
                pushNotification.putExtra("type", dbAlarms1.type);
                pushNotification.putExtra("date", dbAlarms1.date);
                Utils.appendLog("Alarm Start==================");
                Utils.appendLog("type => "+dbAlarms1.type);
                Utils.appendLog("date => "+dbAlarms1.date+"");
                // The id extra follows the row type. A type other than "medication" or "task" gets
                // neither id.
                switch (dbAlarms1.type) {
                    case "medication":
                        Utils.appendLog("medicationId => "+dbAlarms1.medicationId+"");
                        pushNotification.putExtra("medicationId", dbAlarms1.medicationId);
                        break;
                    case "task":
                        Utils.appendLog("taskId => "+dbAlarms1.taskId+"");
                        pushNotification.putExtra("taskId", dbAlarms1.taskId);
                        break;
                }
                pushNotification.setAction("caregiver");
                pushNotification.setData(Uri.parse(dbAlarms1.alarm_uri));
                dbAlarms1.is_set = "true";
                dbAlarms1.save();
                Log.i("TAG", "onReceive: +alarmId => " + dbAlarms1.getId());
                Utils.appendLog("alarmId => "+dbAlarms1.getId()+"");
                pushNotification.putExtra("alarmId", dbAlarms1.getId());
                setAlarm(pushNotification, dbAlarms1.alarm_time);
            }
        }else{
            Utils.appendLog("condition = false = > "+dbAlarmsSetTrue.size() + "<" + Constants.ALARM_AT_ONCE);
        }
    }

    void setAlarm(Intent intent, Date dateDueNoti) {
    }

    /**
     * Schedules a one-shot wake-up broadcast at an absolute wall-clock time in ms. A time more
     * than 5 seconds in the past is dropped without notice. FLAG_UPDATE_CURRENT with request code
     * 0 means a later call with an intent equal in component, action and data replaces the earlier
     * alarm and its extras.
     */
    void setAlarm(Intent intent, long dateDueNoti) {

        if (dateDueNoti > System.currentTimeMillis() - (5 * 1000)) { // allow alarms up to 5 seconds in the past

            // The pattern is used only for the log lines and formats in the device's default
            // timezone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Log.i("TAG", "setAlarm: " + formatter.format(new Date(dateDueNoti)));
            Utils.appendLog("set Alarm on " + formatter.format(new Date(dateDueNoti)));

            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            // Example: two intents that differ only in the alertMinutes extra but share the same
            // data URI would collapse into one alarm. That is why each offset carries its own URI.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, dateDueNoti, pendingIntent);
        }
    }

    /**
     * Returns whether the GPS provider is enabled. When it is off, a dialog is shown whose OK
     * button opens the system location settings, and false is returned at once without waiting for
     * the user.
     */
    boolean checkGPS() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsStatus) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage("It seems GPS is not ON. Please check GPS.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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

    @Override
    public void onClick(View v) {
        // The navigation targets open through MainActivity.changeFragment, so the host must be a
        // MainActivity or the cast throws ClassCastException. Sync runs only after YES in the
        // confirmation dialog.
        int id = v.getId();
        Log.i("TAG", "onClick: " + id);
        if (v == binding.btnAccepted || v == binding.llJobAccepted) {
            ((MainActivity) activity).changeFragment(new FragmentJobList(), getResources().getString(R.string.head_accepted_work_order), null, false);
        } else if (v == binding.btnOffers || v == binding.llJobOffers) {
            ((MainActivity) activity).changeFragment(new FragmentOffersList(), getResources().getString(R.string.head_offered_work_orders), null, false);
        } else if (v == binding.btnLiveMap) {
            ((MainActivity) activity).changeFragment(new FragmentMap(), "Live Map", null, false);
        }
        else if (v == binding.btnSync) {
            new android.support.v7.app.AlertDialog.Builder(activity)
                    .setTitle("Confirmation")
                    .setMessage("Synchronization modify your existing data. Are you sure you want to continue?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           synchronizeData();
                        }
                    })
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

        }
    }

    /**
     * Full sync. The request sends an empty sync point and empty id lists. When the response
     * carries a non-empty current_utc, every local table is cleared first, so the response
     * replaces the local data. The apply steps then mirror getOfflineData, with the differences
     * noted below.
     */
    private void synchronizeData() {
        Utils.showProgress(activity);
        final RetrofitHelper retrofitHelper = new RetrofitHelper();
        Log.i("TAG", "getOfflineData: " + storeUserData.getString("LAST_SYNC_DATE"));
        // Empty strings stand for the sync point, client ids and job ids. The other arguments
        // match the incremental request.
        Call<ResponseBody> call = retrofitHelper.api().get_offline_data(storeUserData.getString("USER_IMEI"), "", "", "", "2.5.8(22)",Build.VERSION.SDK_INT+"","false");
        Utils.appendLog("getOfflineData{imei="+storeUserData.getString("USER_IMEI")+",last_sync=, client_id=, job_id=");
        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    if(response.code() != 200) {
                        Utils.dismissProgress();
                        Utils.serverError(activity ,response.code());
                        return;
                    }
                    Log.d(TAG, "receive response: " + response.raw().receivedResponseAtMillis() + " send= " + response.raw().sentRequestAtMillis());
                    Utils.appendLog(TAG + "  receive response: " + response.raw().receivedResponseAtMillis() + " send= " + response.raw().sentRequestAtMillis());
                    String resstr = response.body().string();
                    Log.d(TAG, "getofflinedata = > " + resstr);
                    Utils.appendLog(TAG + " getofflinedata = > " + resstr);

                    StringReader stringReader = new StringReader(resstr);
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();

                    Data data = gson.fromJson(stringReader, Data.class);
                    // current_utc must be non-null. An empty value keeps the existing tables and
                    // merges the response into them.
                    if(!data.offlineData.current_utc.isEmpty()) {

                        // The same tables as the reactivation wipe are cleared here. The alarm
                        // rows are dropped without reading their URIs first.
                        new Delete().from(DBClientJobs.class).execute();
                        new Delete().from(DBWorkOrderStatus.class).execute();
                        new Delete().from(DBOLIStatus.class).execute();
                        new Delete().from(DBClients.class).execute();
                        new Delete().from(DBLocationTrack.class).execute();
                        new Delete().from(DBMedication.class).execute();
                        new Delete().from(DBNotes.class).execute();
                        new Delete().from(DBNotesCat.class).execute();
                        new Delete().from(DBHoldCat.class).execute();
                        new Delete().from(DBOLICancelCat.class).execute();
                        new Delete().from(DBNotification.class).execute();
                        new Delete().from(DBRejectCat.class).execute();
                        new Delete().from(DBSubNotesCat.class).execute();
                        new Delete().from(DBUploadClockStatus.class).execute();
                        new Delete().from(DBUploadMedication.class).execute();
                        new Delete().from(DBTask.class).execute();
                        new Delete().from(DBAlarms.class).execute();
                        new Delete().from(DBSMS.class).execute();
                        new Delete().from(DBOrderLineItems.class).execute();
                        new Delete().from(DBOLIPics.class).execute();
                        new Delete().from(DBWOPhotos.class).execute();
                        Utils.appendLog("deleted database for Synchronize.");
                    }

                    // Same job upsert as the incremental fetch. After a wipe every lookup misses,
                    // so the clock-out and delete branches act only when the tables were kept.
                    for (Data.JobsPOJO job : data.offlineData.lstJobs) {
                        DBClientJobs dbClientJobs1 = new Select().from(DBClientJobs.class).where("job_id = ?", job.id).executeSingle();
                        if (dbClientJobs1 == null) {
                            dbClientJobs1 = new DBClientJobs();
                        }else if(job.order_status_id.equals("0")){
                            dbClientJobs1.oli_pickup_status=0;
                        }
                        if (dbClientJobs1.job_id!=null&&!job.order_status_id.equals("2")&&storeUserData.getBoolean("IS_CLOCKED_IN")&&storeUserData.getString("CLOCKIN_JOB_ID").equals(dbClientJobs1.job_id)) {
                            doClockOut();
                        }

                        Log.d(TAG, "JOB order status" + job.order_status_id);
                        Utils.appendLog(TAG+"JOB order status" + job.order_status_id);

                        if(job.operation_status!=null&&(job.order_status_id.equals("4")||job.order_status_id.equals("6")||job.order_status_id.equals("8")||job.order_status_id.equals("9"))){
                            if(dbClientJobs1.job_id!=null) {
                                dbClientJobs1.delete();
                                List<DBAlarms> dbAlarms = new Select().from(DBAlarms.class).where("job_id = ?", dbClientJobs1.job_id).execute();
                                if(dbAlarms!=null&&dbAlarms.size()>0){
                                    for (DBAlarms alarms:dbAlarms) {
                                        alarms.delete();
                                    }
                                }
                                List<DBClientJobs> dbClientJobs_all = new Select().from(DBClientJobs.class).where("client_id = ?", job.client_id).execute();
                                if(dbClientJobs_all==null||dbClientJobs_all.size()==0){
                                    new Delete().from(DBClients.class).where("client_id = ?", job.client_id).execute();
                                }
                            }
                            continue;
                        }

                        dbClientJobs1.job_id = job.id;
                        dbClientJobs1.client_id = job.client_id;
                        dbClientJobs1.fromdatetime = Utils.getLocalDate(job.fromdatetime);
                        dbClientJobs1.todatetime = Utils.getLocalDate(job.todatetime);
                        dbClientJobs1.client_names = job.client_names;
                        dbClientJobs1.order_type = job.order_type;
                        dbClientJobs1.order_id = job.order_id;
                        dbClientJobs1.client_contact_no2 = job.mphone;
                        dbClientJobs1.is_ot_done = false;
                        dbClientJobs1.order_status_id = job.order_status_id;
                        dbClientJobs1.contact_dispatch = job.contact_dispatch;
                        dbClientJobs1.contact_supervisor = job.contact_supervisor;

                        dbClientJobs1.has_oli = false;

                        ArrayList<Data.OrderLineItemPojo> orderLineItems = job.order_line_items;
                        if(orderLineItems != null && orderLineItems.size() >0) {
                            dbClientJobs1.has_oli = true;
                            for (int index = 0; index < orderLineItems.size(); index++) {
                                Data.OrderLineItemPojo listItem = orderLineItems.get(index);
                                Log.d(TAG, "OLI ListItem: "+listItem.toString());

                                if(listItem.id != null) {
                                    DBOrderLineItems dbOrderLineItems = new Select().from(DBOrderLineItems.class).where("oli_id = ?", listItem.id).executeSingle();
                                    if (dbOrderLineItems == null) {
                                        dbOrderLineItems = new DBOrderLineItems();
                                    }
                                    dbOrderLineItems.job_id = job.id;
                                    dbOrderLineItems.oli_id = listItem.id;
                                    dbOrderLineItems.shift_request_id = listItem.shift_request_id;
                                    dbOrderLineItems.product_name = listItem.order_line_Item;
                                    dbOrderLineItems.store_name = listItem.store_name;
                                    dbOrderLineItems.store_address = listItem.store_address;
                                    dbOrderLineItems.oli_status = listItem.oli_status;
                                    // oli_status must be non-null. "0", compared ignoring case,
                                    // resets pickup and NA status to "0"; otherwise both are
                                    // copied from the server.
                                    if(dbOrderLineItems.oli_status.equalsIgnoreCase("0")){
                                        dbOrderLineItems.pick_up_status="0";
                                        dbOrderLineItems.na_status="0";
                                    }else{
                                        dbOrderLineItems.pick_up_status = listItem.Items_pickup_status;
                                        dbOrderLineItems.na_status = listItem.Items_NA_status;
                                    }
                                    dbOrderLineItems.store_latitude = listItem.store_latitude;
                                    dbOrderLineItems.store_longitude = listItem.store_longitude;
                                    dbOrderLineItems.oli_exception_text = listItem.oli_exception_text;
                                    dbOrderLineItems.oli_delivery_method = listItem.oli_delivery_method;
                                    dbOrderLineItems.save();
                                    Log.d("TAG", "onSuccess: orderline items: "+ dbOrderLineItems.toString());
                                }
                            }
                        }
                        // The job's alarm rows are cleared right after its save and before the
                        // medication and task loops, so the alarms those loops add later survive.
                        dbClientJobs1.save();

                        // clear existing alarms of the job
                        List<DBAlarms> dbAlarms = new Select().from(DBAlarms.class).where("job_id = ?", dbClientJobs1.job_id).execute();
                        // The query result may be empty. Each returned row is deleted one by one.
                        if(dbAlarms!=null&&dbAlarms.size()>0){
                            for (DBAlarms alarms:dbAlarms) {
                                alarms.delete();
                            }
                        }
                        Date fromDate = Utils.getDate(dbClientJobs1.fromdatetime);
                        Date toDate = Utils.getDate(dbClientJobs1.todatetime);
                        Log.i("TAG","onSuccess: "+toDate);
                        // A job whose end is not after now is only logged; it stays stored and
                        // still counts for its client only if it ends later.
                        if(toDate.getTime() <= System.currentTimeMillis()){
                            Utils.appendLog("less than 5 sec gap"+dbClientJobs1.job_id);
                        }
                    }

                    // Work order statuses are upserted as in the incremental fetch. A non-numeric
                    // priority ends the apply here as well.
                    for (Data.WorkOrderPOJO workOrderPOJO : data.offlineData.lstWorkOrderStatus) {
                        DBWorkOrderStatus dbWorkOrderStatus = new Select().from(DBWorkOrderStatus.class).where("order_id = ?", workOrderPOJO.work_order_status_id).executeSingle();

                        if (dbWorkOrderStatus == null) {
                            dbWorkOrderStatus = new DBWorkOrderStatus();
                        }
                        dbWorkOrderStatus.order_id = workOrderPOJO.work_order_status_id;
                        dbWorkOrderStatus.operation_status = workOrderPOJO.operation_status;
                        dbWorkOrderStatus.status_name = workOrderPOJO.status_name;

                        dbWorkOrderStatus.operation_status =workOrderPOJO.operation_status;
                        dbWorkOrderStatus.priority = Integer.parseInt(workOrderPOJO.priority);

                        dbWorkOrderStatus.save();
                    }


                    for (Data.OLIPOJO oliStatus : data.offlineData.lstOLIStatus) {
                        DBOLIStatus dbOLIStatus = new Select().from(DBOLIStatus.class).where("status_id = ?", oliStatus.order_line_status_id).executeSingle();

                        if (dbOLIStatus == null) {
                            dbOLIStatus = new DBOLIStatus();
                        }
                        dbOLIStatus.status_id = oliStatus.order_line_status_id;
                        dbOLIStatus.operation_status = oliStatus.operation_status;
                        dbOLIStatus.status_name = oliStatus.status_name;

                        dbOLIStatus.save();
                    }

                    for (Data.NotesCatPOJO notesCat : data.offlineData.lstNotesCat) {
                        DBNotesCat dbNotesCat1 = new Select().from(DBNotesCat.class).where("cat_id = ?", notesCat.id).executeSingle();

                        if (dbNotesCat1 == null) {
                            dbNotesCat1 = new DBNotesCat();
                        }
                        dbNotesCat1.cat_id = notesCat.id;
                        dbNotesCat1.company_id = notesCat.company_id;
                        dbNotesCat1.notes_category = notesCat.notes_category;
                        dbNotesCat1.operation_status = notesCat.operation_status;

                        dbNotesCat1.save();
                    }

                    for (Data.NotesSubCatPOJO notesSubCat : data.offlineData.lstNotesSubCat) {
                        DBSubNotesCat dbSubNotesCat = new Select().from(DBSubNotesCat.class).where("sub_cat_id = ?", notesSubCat.id).executeSingle();

                        if (dbSubNotesCat == null) {
                            dbSubNotesCat = new DBSubNotesCat();
                        }
                        dbSubNotesCat.sub_cat_id = notesSubCat.id;
                        dbSubNotesCat.company_id = notesSubCat.company_id;
                        dbSubNotesCat.sub_category_name = notesSubCat.sub_category_name;
                        dbSubNotesCat.operation_status = notesSubCat.operation_status;
                        dbSubNotesCat.severity = notesSubCat.severity;
                        dbSubNotesCat.main_cat_id = notesSubCat.main_cat_id;

                        dbSubNotesCat.save();
                    }

                    for (Data.CancelCatagories cancelCatagories : data.offlineData.cancel_reason_categories) {
                        DBHoldCat dbHoldCat1 = new Select().from(DBHoldCat.class).where("cat_id = ?", cancelCatagories.id).executeSingle();
                        if (dbHoldCat1 == null) {
                            dbHoldCat1 = new DBHoldCat();

                        }
                        dbHoldCat1.cat_id = cancelCatagories.id;
                        dbHoldCat1.company_id = cancelCatagories.company_id;
                        dbHoldCat1.add_uid = cancelCatagories.add_uid;
                        dbHoldCat1.operation_status = cancelCatagories.operation_status;
                        dbHoldCat1.del_uid = cancelCatagories.del_uid;
                        // Unlike the incremental fetch, a null reason_title is saved here as null
                        // instead of skipping the row.
                        dbHoldCat1.reason_title = cancelCatagories.reason_title;
                        dbHoldCat1.save();
                    }

                    for (Data.OLICancelCatagories cancelCatagories : data.offlineData.tbl_oli_cancelled_categories) {
                        DBOLICancelCat dbOliCatagories = new Select().from(DBOLICancelCat.class).where("cat_id = ?", cancelCatagories.id).executeSingle();
                        if (dbOliCatagories == null) {
                            dbOliCatagories = new DBOLICancelCat();

                        }
                        dbOliCatagories.cat_id = cancelCatagories.id;
                        dbOliCatagories.company_id = cancelCatagories.company_id;
                        dbOliCatagories.add_uid = cancelCatagories.add_uid;
                        dbOliCatagories.operation_status = cancelCatagories.operation_status;
                        dbOliCatagories.del_uid = cancelCatagories.del_uid;
                        // Line-item cancel reasons are likewise saved even when reason_title is
                        // null.
                        dbOliCatagories.reason_title = cancelCatagories.reason_title;
                        dbOliCatagories.save();
                    }

                    for (Data.ClientsPojo client : data.offlineData.lstClients) {
                        DBClients dbClients1 = new Select().from(DBClients.class).where("client_id = ?", client.id).executeSingle();

                        if (dbClients1 == null) {
                            dbClients1 = new DBClients();
                        }
                        dbClients1.client_id = client.id;

                        dbClients1.emergency_name = client.emergency_name;
                        dbClients1.emergency_phone = client.emergency_phone;
                        dbClients1.contact_no = client.contact_no;

                        dbClients1.emergency_address = client.emergency_address;
                        dbClients1.emergency_relationship = client.emergency_relationship;
                        dbClients1.medication_notes = client.medication_notes;
                        dbClients1.allergies = client.allergies;

                        dbClients1.client_type = client.client_type;
                        dbClients1.tsr_group_members = client.tsr_group_members;
                        dbClients1.special_notes = client.special_notes;

                        dbClients1.client_latitude = client.client_latitude;
                        dbClients1.client_longitude = client.client_longitude;

                        // Same address rule as the incremental fetch: an empty server address
                        // falls back to reverse geocoding from the coordinates.
                        if (client.address != null && client.address.length() > 0) {
                            dbClients1.address = client.address;
                        } else {
                            String address = getAddress(Double.parseDouble(client.client_latitude), Double.parseDouble(client.client_longitude));
                            dbClients1.address = address;
                        }
                        dbClients1.client_name = client.client_name;

                        dbClients1.save();
                    }

                    // Recomputes the distinct-client counter after the clients and jobs are
                    // rebuilt.
                    List<DBClientJobs> dbClientJobs_all = new Select().from(DBClientJobs.class).execute();
                    List<DBClientJobs> dbClientJobs_offline = new ArrayList<>();
                    List<String> clientIds=new ArrayList<>();

                    for (DBClientJobs job : dbClientJobs_all) {
                        Date todate = Utils.getDate(job.todatetime);
                        if (todate.getTime() > System.currentTimeMillis()) {
                            dbClientJobs_offline.add(job);
                            if (!clientIds.contains(job.client_id))
                                clientIds.add(job.client_id);
                        }
                    }
                    binding.txtJobCompleted.setText(clientIds.size()+"");

                    // Client notes of all the Clients  ****
                    for (Data.NotesPOJO notes : data.offlineData.lstNotes) {
                        // Notes are upserted by notes_id. A null path throws when its length is
                        // read.
                        DBNotes dbNote = new Select().from(DBNotes.class).where("notes_id = ?", notes.id).executeSingle();
                        if (dbNote == null)
                            dbNote = new DBNotes();
                        dbNote.notes_id = (notes.id);
                        dbNote.notes = (notes.notes);
                        dbNote.assets_name = (notes.assets_name);
                        dbNote.client_id = (notes.client_id);
                        dbNote.note_category = (notes.note_category);
                        dbNote.path = (notes.path);
                        if(notes.path.length()>0)
                            Log.i("TAG", "notes image" + notes.path);
                        dbNote.severity = (notes.severity);
                        dbNote.staff_id = (notes.staff_id);
                        dbNote.sub_category_id = (notes.sub_category_id);
                        dbNote.add_date = (notes.add_date);
                        Utils.appendLog("Notes stored fetch from API: "+dbNote.toString());
                        dbNote.save();
                    }

                    // Reject categories
                    for (Data.RejectCatPOJO rejectCat : data.offlineData.lstRejectCat) {
                        DBRejectCat dbRejectCat1 = new Select().from(DBRejectCat.class).where("cat_id = ?", rejectCat.id).executeSingle();

                        if (dbRejectCat1 == null) {
                            dbRejectCat1 = new DBRejectCat();
                        }
                        dbRejectCat1.cat_id = rejectCat.id;
                        dbRejectCat1.company_id = rejectCat.company_id;
                        dbRejectCat1.operation_status = rejectCat.operation_status;
                        dbRejectCat1.reject_category = rejectCat.reject_category;

                        dbRejectCat1.save();
                    }

                    // Task reject categories
                    for (Data.TaskRejectCatPOJO rejectTaskCat : data.offlineData.lstTaskRejectCat) {
                        DBTaskRejectCat dbRejectTaskCat1 = new Select().from(DBTaskRejectCat.class).where("cat_id = ?", rejectTaskCat.id).executeSingle();

                        if (dbRejectTaskCat1 == null) {
                            dbRejectTaskCat1 = new DBTaskRejectCat();
                        }
                        dbRejectTaskCat1.cat_id = rejectTaskCat.id;
                        dbRejectTaskCat1.company_id = rejectTaskCat.company_id;
                        dbRejectTaskCat1.operation_status = rejectTaskCat.operation_status;
                        dbRejectTaskCat1.reject_category = rejectTaskCat.reject_category;

                        dbRejectTaskCat1.save();
                    }

                    //Medication notification
                    for (Data.MedicationPOJO medication : data.offlineData.lstMedications) {
                        Log.i("TAG", "onSuccess: " + medication);
                        // Medication rows match on medication_id and job_id. "3" deletes a stored
                        // match, and an unmatched entry is stored.
                        DBMedication dbMedication = new Select().from(DBMedication.class).where("medication_id = ?", medication.id).where("job_id = ?", medication.job_id).executeSingle();
                        if(dbMedication!=null&&medication.operation_status!=null&&medication.operation_status.equals("3")){
                            dbMedication.delete();
                            continue;
                        }
                        if (dbMedication == null) {
                            dbMedication = new DBMedication();
                        }
                        dbMedication.medication_id = (medication.id);
                        dbMedication.job_id = (medication.job_id);

                        dbMedication.status = "0";
                        dbMedication.added_by = (medication.added_by);
                        if (medication.actual_time.length() > 0) {
                            dbMedication.status = "1";
                        }
                        dbMedication.daily_maximum = (medication.daily_maximum);
                        dbMedication.medication_purpose = (medication.medication_purpose);
                        dbMedication.medication_side_effect = (medication.medication_side_effect);
                        dbMedication.medication_type_name = (medication.medication_type_name);
                        dbMedication.medicationtime = Utils.getLocalDate(medication.medicationtime);

                        dbMedication.medicine_Description = (medication.medicine_Description);
                        dbMedication.medicine_name = (medication.medicine_name);
                        dbMedication.patient_instruction = (medication.patient_instruction);
                        dbMedication.photo = (medication.photo);
                        dbMedication.quantity = (medication.quantity);
                        dbMedication.reject_medicine_category_id = (medication.reject_medicine_category_id);
                        if (medication.reject_medicine_category_id.length() > 0) {
                            dbMedication.status = "2";
                        }
                        // Final status mapping: "Not Given" gives "0", "Given" gives "1", and
                        // anything else gives "2".
                        dbMedication.status = medication.medication_status.equals("Not Given") ? "0" : medication.medication_status.equals("Given") ? "1" : "2";
                        dbMedication.reject_medicine_text = medication.reject_medicine_text;
                        dbMedication.save();
                        Log.i("TAG", "onSuccess: " + dbMedication.status);
                        Log.i("TAG", "onSuccess:medication_id " + dbMedication.medication_id);

                        // add Medication all alarms of a client when data fetched from API

                        Date currentDate = Utils.getDate(dbMedication.medicationtime);
                        // Reminder rows are built per alert offset exactly as in the incremental
                        // fetch, using medId_ URIs with the minus sign turned into an underscore.
                        for (String alertMinutes : data.offlineData.medicationAlerts) {
                            Intent pushNotification = new Intent(activity, NotificationReceiver.class);
                            pushNotification.putExtra("type", "medication");
                            pushNotification.putExtra("date", Integer.parseInt(alertMinutes));
                            pushNotification.putExtra("medicationId", dbMedication.medication_id);
                            pushNotification.setAction("caregiver");
                            DBNotification dbNotification = new DBNotification();
                            dbNotification.uri = "medId_" + dbMedication.medication_id + "_" + alertMinutes.replace("-", "_");
                            Log.i("TAG", "onSuccess: " + dbNotification.uri);
                            dbNotification.save();
                            pushNotification.setData(Uri.parse("custom://" + dbNotification.uri));
                            Date doseTime = Utils.getDate(dbMedication.medicationtime);
                            Date dateDueNoti = new Date(doseTime.getTime() + Integer.parseInt(alertMinutes) * 60000);

                            Log.i("TAG", "onSuccess: " + dateDueNoti);

                            // A medication whose job is not stored gets no alarm row. Otherwise
                            // the alert must fall before the job's end and after now.
                            DBClientJobs dbClientJobs1 = new Select().from(DBClientJobs.class).where("job_id = ?", dbMedication.job_id).executeSingle();
                            if (dbClientJobs1 == null) continue;
                            Date todate = Utils.getDate(dbClientJobs1.todatetime);
                            if (todate.getTime() > dateDueNoti.getTime()) // if job time is more then only we set notification
                            {
                                if (dateDueNoti.getTime() > System.currentTimeMillis()) {
                                    DBAlarms dbAlarms = new DBAlarms();
                                    dbAlarms.type = "medication";
                                    dbAlarms.medicationId = dbMedication.medication_id;
                                    dbAlarms.job_id = dbMedication.job_id;
                                    dbAlarms.date = Integer.parseInt(alertMinutes);
                                    dbAlarms.alarm_time = dateDueNoti.getTime();
                                    dbAlarms.alarm_uri = "custom://medId_" + dbMedication.medication_id + "_" + alertMinutes.replace("-", "_");
                                    dbAlarms.is_set = "false";
                                    dbAlarms.save();
                                    setAlarm(pushNotification,dateDueNoti);
                                    Utils.appendLog("alarm saved = "+dbAlarms.toString());
                                } else {
                                    Utils.appendLog("date- received - " + dateDueNoti.toString());
                                    Utils.appendLog(new Date().toString());
                                    Utils.appendLog("less than current so skipped" + dbMedication.medication_id);
                                }
                            }
                            else{
                                Utils.appendLog("if job time is more then only we set notification");
                                Utils.appendLog("condition false: " + Utils.getDate(dbClientJobs1.todatetime) + " > " + dateDueNoti.toString());
                            }
                        }

                    }

                    //Task notification
                    for (Data.TaskPOJO task : data.offlineData.lstTasks) {
                        Log.i("TAG", "onSuccess: " + task);
                        DBTask dbTask1 = new Select().from(DBTask.class).where("task_id = ?", task.id).executeSingle();
                        // operation_status "3" deletes a stored task and adds no alarms. Any other
                        // value upserts it by task_id.
                        if(dbTask1!=null&&task.operation_status!=null&&task.operation_status.equals("3")) {
                            dbTask1.delete();
                            continue;
                        }
                        else {
                            if (dbTask1 == null) {
                                dbTask1 = new DBTask();
                            }

                            dbTask1.cat_id = task.cat_id;
                            dbTask1.subcat_id = task.subcat_id;
                            dbTask1.cat_name = task.cat_name;
                            dbTask1.sub_cat_name = task.sub_cat_name;
                            dbTask1.task_id = (task.id);
                            dbTask1.task_status = task.task_status;
                            dbTask1.task_title = task.task_title;
                            dbTask1.client_id = task.client_id;
                            dbTask1.duration = (task.duration);
                            dbTask1.notes = (task.notes);
                            dbTask1.hr_dr_address = task.h_dr_address;
                            dbTask1.datetime = Utils.getLocalDate(task.datetime);
                            dbTask1.task_status = task.dynamic_task_status.equals("Scheduled") ? 0 : (task.dynamic_task_status.equals("Completed") ? 1 : 2);
                            dbTask1.job_id = task.job_id;
                            dbTask1.save();
                        }

                        // add task alarms when data fetched from API

                        Date currentDate = Utils.getDate(dbTask1.datetime);
                        // Task reminders use taskId_ URIs and are stored whenever the due time is
                        // still ahead, with no job end check.
                        for (String alertMinutes : data.offlineData.task_alerts) {
                            Intent pushNotification = new Intent(activity, NotificationReceiver.class);
                            pushNotification.putExtra("type", "task");
                            pushNotification.putExtra("date", Integer.parseInt(alertMinutes));
                            pushNotification.putExtra("taskId", dbTask1.task_id);
                            pushNotification.setAction("caregiver");
                            DBNotification dbNotification = new DBNotification();
                            dbNotification.uri = "taskId_" + dbTask1.task_id + "_" + alertMinutes.replace("-", "_");
                            Log.i("TAG", "onSuccess: " + dbNotification.uri);
                            dbNotification.save();
                            pushNotification.setData(Uri.parse("custom://" + dbNotification.uri));
                            Date taskTime = Utils.getDate(dbTask1.datetime);
                            Date dateDueNoti = new Date(taskTime.getTime() + Integer.parseInt(alertMinutes) * 60000);

                            Log.i("TAG", "onSuccess: " + dateDueNoti);

                            // Example: a task at 14:00 with alerts "-60" and "0" gives due times
                            // of 13:00 and 14:00. Each is stored only if it is still ahead of now.
                            if (dateDueNoti.getTime() > System.currentTimeMillis()) {
                                DBAlarms dbAlarms = new DBAlarms();
                                dbAlarms.type = "task";
                                dbAlarms.taskId = dbTask1.task_id;
                                dbAlarms.job_id = dbTask1.job_id;
                                dbAlarms.date = Integer.parseInt(alertMinutes);
                                dbAlarms.alarm_time = dateDueNoti.getTime();
                                dbAlarms.alarm_uri = "custom://taskId_" + dbTask1.task_id + "_" + alertMinutes.replace("-", "_");
                                dbAlarms.is_set = "false";
                                Utils.appendLog("Task alarm saved ==> " +dbTask1.task_id+ " db=>"+dbAlarms.save());
                                setAlarm(pushNotification,dateDueNoti);
                            } else {
                                Utils.appendLog("date- received - " + dateDueNoti.toString());
                                Utils.appendLog(new Date().toString());
                                Utils.appendLog("less than current so skipped" + dbTask1.task_id);
                            }
                        }
                    }


                    // The new sync point is stored only once every list is applied. If applying
                    // throws part way, the next fetch starts from the old point and brings the
                    // skipped data again.
                    storeUserData.setString("LAST_SYNC_DATE", data.offlineData.current_utc);
                    Log.i("TAG", "onSuccess: reached here");

                    // Notes whose client is gone after the rebuild are deleted. The rest with a
                    // path have their image queued, one try per note.
                    List<DBNotes> note = new Select().from(DBNotes.class).execute();
                    Log.i("TAG", "note.size: " + note.size());
                    for (int index = 0; index < note.size(); index++) {
                        Log.i("TAG", "onSuccess: " + note.get(index).path);
                        DBClients dbClients1 = new Select().from(DBClients.class).where("client_id = ?", note.get(index).client_id).executeSingle();
                        if (dbClients1 == null) {
                            note.get(index).delete();
                        } else {
                            if (note.get(index).path != null && note.get(index).path.length() > 0) {
                                try {
                                    downloadMedia(note.get(index));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.i("TAG", "onSuccess: " + note.get(index).path);
                            }
                        }
                    }
                    Log.i("TAG", "onSuccess: 111");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in the incremental fetch, this block runs after success or a caught
                // exception. It sets IS_DATA_FETCHED and starts LocationService on the first pass.
                Utils.dismissProgress();
                if(!storeUserData.getBoolean("IS_DATA_FETCHED")) {
                    storeUserData.setBoolean("IS_DATA_FETCHED", true);
                    if(!LocationService.isInstanceCreated()){
                        activity.startService(new Intent(activity, LocationService.class));
                    }
                }

                // Alarm rows rebuilt above are marked "false", so this call schedules the earliest
                // of them up to the cap.
                setAlarmsForReceiver();

            }

            @Override
            public void onError(int errorcode, String msg) {
                Utils.dismissProgress();
            }
        });
    }
    /**
     * Queues a note image download into the public external folder named after the app, under
     * notes. Downloads run over Wi-Fi or mobile data but not while roaming, with the system
     * notification hidden.
     */
    private void downloadMedia(DBNotes notes) {
        Log.i("TAG", "downloadMedia: " + notes.path);

        // getActivity() returns null once the fragment is detached, which makes this line throw.
        // The callers wrap this method in a catch.
        DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(notes.path);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(activity.getResources().getString(R.string.app_name))
                .setDescription("Downloading Image...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        // The file name is the text after the last slash. Example: a path ending in "/a/b/pic.jpg"
        // gives "pic.jpg". A path with no slash is used whole.
        String fileName = notes.path.substring(notes.path.lastIndexOf('/') + 1);
        request.setDestinationInExternalPublicDir(activity.getResources().getString(R.string.app_name) + "/notes/", fileName);
        // This path must match the download destination above for the exists check to work. It is
        // built from the same app name and folder.
        notes.file_path = Environment.getExternalStorageDirectory().toString() + "/" + getActivity().getResources().getString(R.string.app_name) + "/notes/" + fileName;
        File f = new File(notes.file_path);
        // The local path is saved on the note and the request is queued only when the file is not
        // on disk yet, so an image already saved is not fetched again.
        if (!f.exists()) {
            notes.save();
            mgr.enqueue(request);
        }
    }

    /**
     * Reverse-geocodes coordinates into a single address line using the device locale. It returns
     * null when the geocoder finds nothing or throws.
     */
    private String getAddress(double latitude, double longitude) {
        String address = null;

        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            List<Address> listAddress = geocoder.getFromLocation(latitude, longitude, 1);
            // Only the first match is used, since at most one result was requested.
            if(listAddress.size() > 0) {
                String subloc = listAddress.get(0).getSubLocality();
                String addressLine = listAddress.get(0).getAddressLine(0);
                String city = listAddress.get(0).getLocality();
                String state = listAddress.get(0).getAdminArea();
                String country = listAddress.get(0).getCountryName();
                String zip = listAddress.get(0).getPostalCode();
                // Parts are joined with ", " in this order: address line, sub-locality, city,
                // state, zip, country. Null and empty parts are skipped. Example: line "12 Main
                // St", city "Springfield" and zip "12345" give "12 Main St, Springfield, 12345".
                // With no address line, the result starts with ", ".
                address = "";
                if(addressLine != null && addressLine.length() > 0) address = addressLine;
                if(subloc != null && subloc.length() > 0) address += ", " + subloc;
                if(city != null && city.length() > 0) address += ", " + city;
                if(state != null && state.length() > 0) address += ", " + state;
                if(zip != null && zip.length() > 0) address += ", " + zip;
                if(country != null && country.length() > 0) address += ", " + country;

                Log.d("Address", latitude + "," + longitude + " -- " + address);
            }
        }catch (IOException | NullPointerException e) {
            // An IOException from the geocoder or a null list shows the internet alert and leaves
            // address null.
            e.printStackTrace();
            Utils.internetAlert(activity);
        }

        return address;
    }

    /**
     * Closes the open clock record for the current job using the last stored position. It finds
     * the DBUploadClockStatus row for CURRENT_JOB_ID whose out_lat is still null, fills in the
     * clock-out fields, and clears the clock-in state in preferences. If there is no such row,
     * only log entries are written and the clock-in flags stay as they were.
     */
    private void doClockOut() {
        // The "out_lat is null" clause limits the match to a record not yet clocked out;
        // executeSingle returns the first such row.
        DBUploadClockStatus dbUploadClockStatus = new Select().from(DBUploadClockStatus.class).where("job_id = ?", storeUserData.getString("CURRENT_JOB_ID")).where("out_lat is null").executeSingle();
        List<DBUploadClockStatus> dbUploadClockStatusList = new Select().from(DBUploadClockStatus.class).execute();
        // Every clock row is logged for tracing before the lookup result is checked.
        for (DBUploadClockStatus clockStatus : dbUploadClockStatusList) {
            Utils.appendLog("in for: "+clockStatus.toString());
        }
        if(dbUploadClockStatus != null) {

            Utils.appendLog("nnot null===> "+dbUploadClockStatus.toString());

            // Position and address come from preference values kept up to date elsewhere. The
            // doubles are stored as text.
            dbUploadClockStatus.out_lat = String.valueOf(storeUserData.getDouble("CURRENT_LATITUTE"));
            dbUploadClockStatus.out_long = String.valueOf(storeUserData.getDouble("CURRENT_LONGITUDE"));
            dbUploadClockStatus.out_address = storeUserData.getString("CURRENT_ADDRESS");
            dbUploadClockStatus.call_out_datetime = Utils.getCurrentOfflineDate();

            // A record with no clock-in position or address takes the clock-out values, so both
            // ends of the record are filled.
            if(dbUploadClockStatus.in_lat == null) {
                dbUploadClockStatus.in_lat = dbUploadClockStatus.out_lat;
                dbUploadClockStatus.in_long = dbUploadClockStatus.out_long;
            }

            if(dbUploadClockStatus.in_address == null) {
                dbUploadClockStatus.in_address = dbUploadClockStatus.out_address;
            }

            dbUploadClockStatus.save();
            Utils.appendLog("clock out==> "+dbUploadClockStatus.toString());

            // The flags are cleared only after the record is saved, so the clock-in state drops
            // once the clock-out is written.
            storeUserData.setBoolean("IS_CLOCKED_IN", false);
            storeUserData.setString("CURRENT_JOB_ID", "");
            storeUserData.setString("CLOCKIN_JOB_ID", "");

            if(dbUploadClockStatus.clockInOut_id == null) {
                dbUploadClockStatus.clockInOut_id = "";
            }

            if(dbUploadClockStatus.in_lat == null || dbUploadClockStatus.in_lat.equals("null")) {
                dbUploadClockStatus.in_lat = "";
            }

            if(dbUploadClockStatus.in_long == null || dbUploadClockStatus.in_long.equals("null")) {
                dbUploadClockStatus.in_long = "";
            }

            if(dbUploadClockStatus.in_address == null) {
                dbUploadClockStatus.in_address = "";
            }

            if(dbUploadClockStatus.call_in_datetime == null) {
                dbUploadClockStatus.call_in_datetime = "";
            }

            if(dbUploadClockStatus.out_lat == null || dbUploadClockStatus.out_lat.equals("null")) {
                dbUploadClockStatus.out_lat = "";
            }

            if(dbUploadClockStatus.out_long == null || dbUploadClockStatus.out_long.equals("null")) {
                dbUploadClockStatus.out_long = "";
            }

            if(dbUploadClockStatus.out_address == null) {
                dbUploadClockStatus.out_address = "";
            }

            if(dbUploadClockStatus.call_out_datetime == null) {
                dbUploadClockStatus.call_out_datetime = "";
            }
        }
        else {
            // When no open record exists for CURRENT_JOB_ID, this entry records the id that was
            // searched for.
            Utils.appendLog(TAG + " onClick clockout: dbUploadClockStatus is null Job id="+storeUserData.getString("CURRENT_JOB_ID"));
            Log.i("TAG","onClick clockout: dbUploadClockStatus is null");
        }
    }

}
