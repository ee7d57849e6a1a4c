/*
 * Lets the user mark a job's order line items as received, returned or closed and sends each group
 * to the server. onCreate looks up the job by the "jobId" extra, closing the screen if it is
 * missing, then loads its DBOrderLineItems and binds them to OrderLineItemAdapter. Pressing
 * btnStartRoute gathers the three id lists from the adapter, stops if all are empty or any item is
 * still pending, and after confirmation sends them one group at a time through callCompExpApi,
 * each success starting the next. After the last group, changeStatus reloads the items, sets
 * pickup status 1 on the job and the adapter, and hides the button. callApi and callApiNAStatus
 * send pickup and NA updates the same way, a successful pickup with NA ids chaining into
 * callApiNAStatus.
 */
package com.branetix.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.activeandroid.query.Select;
import com.branetix.Adapter.OrderLineItemAdapter;
import com.branetix.R;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBOrderLineItems;
import com.branetix.databinding.ActivityOrderLineItemsBinding;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ActivityOrderLineItems extends AppCompatActivity implements View.OnClickListener, OrderLineItemAdapter.Clicklistener {
    private final String TAG = getClass().getSimpleName();
    private OrderLineItemAdapter adapter;
    /**
     * The list given to the adapter; changeStatus clears and refills this same object so the
     * adapter shows the reloaded rows after notifyDataSetChanged.
     */
    private ArrayList<DBOrderLineItems> lst;
    /**
     * Hold the groups still to be sent between chained requests; each is emptied when its request
     * succeeds, and the response handler sends the next non-empty one.
     */
    private  String finalReceivedIds,finalReturnIds,finalCloseIds;
    private Activity activity;
    private DBClientJobs job;
    private String jobId;
    /**
     * Items loaded in onCreate; they are the same objects added to lst, and changeStatus does not
     * refresh this list, so the pending count and oliClosed keep reading these objects.
     */
    List<DBOrderLineItems> listOli = new ArrayList<>();
    ActivityOrderLineItemsBinding binding;
    /**
     * Sent with every status request; filled from the line items in onCreate and again from the
     * first reloaded row in changeStatus.
     */
    private String shift_req_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_line_items);
        binding.layoutToolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activity = this;
        lst = new ArrayList<>();

        jobId = getIntent().getStringExtra("jobId");
        job = new Select().from(DBClientJobs.class).where("job_id = ?", jobId).executeSingle();
        // Without the return, the rest of onCreate would run with a null job, and changeStatus
        // later saves through it.
        if (job == null){
            finish();
            return;
        }
        String address="";
        binding.tvJobId.setText("#"+jobId);

        listOli = new Select().from(DBOrderLineItems.class).where("job_id= ?", getIntent().getStringExtra("jobId")).execute();
        for (DBOrderLineItems lineItems : listOli) {
            // Each pass overwrites both values, so the last item decides shift_req_id, and the
            // last item with a non-null store_address decides the shown address.
            shift_req_id = lineItems.shift_request_id;
            lst.add(lineItems);
            if(lineItems.store_address!=null)
            address=lineItems.store_address.trim();
        }//eof for
        binding.btnException.setVisibility(View.GONE);
        binding.tvStoreAddress.setText(address);

        DBClientJobs dbClientJobs =new Select().from(DBClientJobs.class).where("job_id = ?", jobId).executeSingle();
        // Second lookup of the same job row already checked for null above; its oli_pickup_status
        // tells the adapter the job's current pickup state.
        adapter = new OrderLineItemAdapter(this, lst, dbClientJobs.oli_pickup_status);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setAdapter(adapter);
        // The adapter reports row taps through showDetail and oliClosed.
        adapter.setClicklistener(this);

        binding.btnStartRoute.setOnClickListener(this);
        binding.btnException.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStartRoute:
                // Each getter returns a comma list of the ids the user marked for that action.
                String strReceivedIds=adapter.getSelectedIds();
                String strReturnIds=adapter.getNaSelectedIds();
                String strCloseIds=adapter.getClosedSelectedIds();


                // The adapter returns comma lists that end with a comma; one is removed from
                // each end, so "5,7," becomes "5,7". Only one comma goes from each end, so ",,5"
                // would stay ",5".
                if(strReceivedIds.endsWith(","))  strReceivedIds= strReceivedIds.substring(0,strReceivedIds.lastIndexOf(","));
                if(strReceivedIds.startsWith(","))  strReceivedIds= strReceivedIds.replaceFirst(",","");
                if(strReturnIds.endsWith(","))  strReturnIds= strReturnIds.substring(0,strReturnIds.lastIndexOf(","));
                if(strReturnIds.startsWith(","))  strReturnIds= strReturnIds.replaceFirst(",","");
                if(strCloseIds.endsWith(","))  strCloseIds= strCloseIds.substring(0,strCloseIds.lastIndexOf(","));
                if(strCloseIds.startsWith(","))  strCloseIds= strCloseIds.replaceFirst(",","");

                // Nothing marked in any group: an alert shows and no request is sent.
                if(strReceivedIds.trim().isEmpty() && strReturnIds.trim().isEmpty() &&  strCloseIds.trim().isEmpty()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Please either received or returned or complete each OLI")
                            .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
                }
                
                int pendingCount =0;
                // An item counts as pending when its oli_status is "0" and none of isNa, isPickup
                // or isClosed is set; with three such items and one marked picked up, the message
                // reads 2 remaining items.
                for(int i=0; i<listOli.size();i++){
                    DBOrderLineItems oli = listOli.get(i);
                    if("0".equalsIgnoreCase(oli.oli_status) && !oli.isNa && !oli.isPickup && !oli.isClosed) pendingCount++;
                }

                // Kept in fields because the dialog callback and the chained response handlers
                // read them after this method returns.
                finalReceivedIds=strReceivedIds;
                finalReturnIds=strReturnIds;
                finalCloseIds=strCloseIds;

                if(pendingCount>0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Please update status for "+pendingCount+" remaining items either received, returned or complete")
                            .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                    break;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Confirmation")
                        .setMessage("Are you sure to save OLI status ?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Received ids first; the rest are chained from the response handler
                                if(!finalReceivedIds.isEmpty())
                                callCompExpApi(finalReceivedIds,"","","10");
                                else if(!finalReturnIds.isEmpty())
                                callCompExpApi(finalReturnIds,"","","13");
                                else if(!finalCloseIds.isEmpty())
                                callCompExpApi(finalCloseIds,"","","2");
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            // The exception button is hidden in onCreate, and this case does nothing.
            case R.id.btn_exception:
                break;

        }
    }

    /**
     * API CALL
     */
    private void callCompExpApi(String oli_ids,String reason,String remark,String oliStatusId) {
        // Offline, an alert shows and the chain stops, leaving any later groups unsent.
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        StoreUserData userData = new StoreUserData(activity);
        // From the confirm dialog, reason and remark are always empty; the status id picks the
        // action: "10" received, "13" returned, "2" closed.
        retrofitHelper.callApi(retrofitHelper.api().oli_status_update(userData.getString("USER_IMEI"), oli_ids,shift_req_id, oliStatusId, reason, remark), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // A non-200 reply shows a server error and ends the chain.
                    if (response.code() != 200) {
                        Utils.serverError(activity, response.code());
                        return;
                    }
                    String strResponse = response.body().string();
                    Log.i("TAG", "onSuccess: exception response: " + strResponse);
                    JSONObject jsonRes = new JSONObject(strResponse);
                    // A missing "msg" or "result" throws JSONException, which the catch turns into
                    // a server error.
                    String message=jsonRes.getString("msg");

                    // Any result other than "true", in any letter case, shows the server's message
                    // and stops the chain.
                    if (!jsonRes.getString("result").equalsIgnoreCase("true")) {
                        Utils.showAlert(activity, message);
                        return;
                    }
                    // Builds one placeholder per id so the ids are bound as query parameters: "5,
                    // 7" becomes ["5","7"] and the clause " oli_id in (?,?)".
                    String[] idArgs = oli_ids.split(",");
                    StringBuilder placeholders = new StringBuilder();
                    for (int i = 0; i < idArgs.length; i++) {
                        if (i > 0) placeholders.append(",");
                        placeholders.append("?");
                        idArgs[i] = idArgs[i].trim();
                    }
                    List<DBOrderLineItems> lst = new Select().from(DBOrderLineItems.class).where(" oli_id in (" + placeholders + ")", (Object[]) idArgs).execute();
                    for(DBOrderLineItems oli:lst){
                        if(oli_ids.contains(oli.oli_id)){
                            // Each matched row takes the status value returned by the server, not
                            // the requested status id.
                            oli.oli_status=jsonRes.getString("oli_status");
                            oli.save();
                        }
                    }

                    // Emptying the group just sent makes the checks below move on. With received
                    // "5,7" and closed "9": the "10" call clears received, returned is empty so
                    // "2" is sent, and after it clears the else branch runs.
                    if(oliStatusId.equalsIgnoreCase("10")) finalReceivedIds="";
                    else if(oliStatusId.equalsIgnoreCase("13")) finalReturnIds="";
                    else if(oliStatusId.equalsIgnoreCase("2")) finalCloseIds="";

                    // Received ids are always sent first from the dialog, so only returned and
                    // then closed can follow here.
                    if(!finalReturnIds.isEmpty())
                    callCompExpApi(finalReturnIds,"","","13");
                    else if(!finalCloseIds.isEmpty())
                    callCompExpApi(finalCloseIds,"","","2");
                    else {
                        // The dialog's button finishes the screen, but changeStatus below runs at
                        // once, before the user taps.
                        Utils.showAlert(activity, jsonRes.getString("msg"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        });
                        changeStatus();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int i, String errorMsg) {
                // Only the progress is dismissed: no message shows and the remaining groups are
                // not sent.
                Utils.dismissProgress();
            }
        });
    }

    /**
     * API Integration for OLI
     */
    private void callApi(String oli_ids,String naIds,String note) {
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }
        Log.d(TAG, "selected ids " + oli_ids);
        // Split for the local update below; a trailing comma gives an empty last entry, which the
        // loop skips.
        final String[] ids = oli_ids.split(",");
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        StoreUserData userData = new StoreUserData(activity);
        retrofitHelper.callApi(retrofitHelper.api().oli_pickup_status_update(userData.getString("USER_IMEI"), shift_req_id, oli_ids, note), new RetrofitHelper.ConnectionCallBack() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        Utils.dismissProgress();
                        try {
                            if (response.code() != 200) {
                                Utils.serverError(activity, response.code());
                                return;
                            }
                            String strResponse = response.body().string();
                            Log.i("TAG", "onSuccess: exception response: " + strResponse);
                            JSONObject jsonRes = new JSONObject(strResponse);
                            // A non-"true" result returns silently, with no alert and no local
                            // change.
                            if (!jsonRes.getString("result").equalsIgnoreCase("true")) {
                                return;
                            }

                            if (jsonRes.getInt("oli_pickup_status") == 1) {
                                for (String id : ids) {
                                    if (!id.isEmpty()) {
                                        // If no row has this id, the NullPointerException is
                                        // caught below and the ids after it are left unsaved.
                                        DBOrderLineItems oli = new Select().from(DBOrderLineItems.class).where("oli_id= ?", id).executeSingle();
                                        oli.pick_up_status = "1";
                                        oli.save();
                                    }
                                }
                                // With no NA ids the screen refreshes now; otherwise the NA
                                // request is sent, using the same note as its reason, and
                                // refreshes after it succeeds.
                                if(naIds.isEmpty()) {
                                changeStatus();
                                }
                                else
                                callApiNAStatus(naIds, note);
                            } else {
                                // Any pickup status other than 1 shows the server's message,
                                // unless the screen is already closing; the button only closes the
                                // dialog.
                                if(!isFinishing())
                                Utils.showAlert(activity, jsonRes.getString("msg"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                            // Errors are only logged here; unlike callCompExpApi, no alert shows.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int i, String errorMsg) {
                        Utils.dismissProgress();
                    }
                }
        );
    }

    /**
     * API Integration for OLI NA
     */
    private void callApiNAStatus(String oli_ids,String partial_reason) {
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
            return;
        }
        final String[] ids = oli_ids.split(",");
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        StoreUserData userData = new StoreUserData(activity);
        retrofitHelper.callApi(retrofitHelper.api().oli_pickup_status_NA_update(userData.getString("USER_IMEI"), shift_req_id, oli_ids,partial_reason), new RetrofitHelper.ConnectionCallBack() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        Utils.dismissProgress();
                        try {
                            if (response.code() != 200) {
                                Utils.serverError(activity, response.code());
                                return;
                            }
                            String strResponse = response.body().string();
                            Log.i("TAG", "onSuccess: exception response: " + strResponse);
                            JSONObject jsonRes = new JSONObject(strResponse);
                            if (!jsonRes.getString("result").equalsIgnoreCase("true")) {
                                return;
                            }

                            // Only status 1 updates local rows and refreshes the screen; any other
                            // value leaves everything unchanged.
                            if (jsonRes.getInt("oli_na_status") == 1) {
                                for (String id : ids) {
                                    if (!id.isEmpty()) {
                                        DBOrderLineItems oli = new Select().from(DBOrderLineItems.class).where("oli_id= ?", id).executeSingle();
                                        oli.na_status = "1";
                                        oli.save();

                                    }
                                }
                                changeStatus();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int i, String errorMsg) {
                        Utils.dismissProgress();
                    }
                }
        );
    }



    private void changeStatus() {
        // Reloads from the database so the list shows the statuses saved by the response handlers.
        List<DBOrderLineItems> list = new Select().from(DBOrderLineItems.class).where("job_id= ? ", jobId).execute();
        lst.clear();
        shift_req_id=list.get(0).shift_request_id;
        // Saving pickup status 1 on the job persists it for the next time the screen opens, since
        // onCreate passes the stored value to the adapter.
        job.oli_pickup_status = 1;
        job.save();
        for (DBOrderLineItems lineItems : list) {
            lst.add(lineItems);
        }

        // Static field, so it is set for the adapter class as a whole, not just this adapter
        // instance.
        OrderLineItemAdapter.oli_pickup_status = 1;
        adapter.notifyDataSetChanged();
        // Hiding the button stops the same update from being sent again from this screen.
        binding.btnStartRoute.setVisibility(View.GONE);
    }


    @Override
    public void showDetail(DBOrderLineItems oliItem){
        Intent intent = new Intent(activity,OliDetailsActivity.class);
        // putExtra accepts the item only because DBOrderLineItems is Serializable or Parcelable.
        intent.putExtra("item",oliItem);
        startActivity(intent);
    }

    @Override
    public void oliClosed() {
        // Ends up true only when the last item is open ("0") or "1"
        boolean isDone =false;
        // The result is only logged; nothing else reads isDone.
        for(int i=0; i<listOli.size();i++){
            DBOrderLineItems oli = listOli.get(i);
            if("1".equalsIgnoreCase(oli.oli_status) || "0".equalsIgnoreCase(oli.oli_status))
            {
                isDone = true;
            }
            else {
                isDone = false;
            }
        }
        Log.d(TAG,"oliClosed: "+isDone);
    }
}
