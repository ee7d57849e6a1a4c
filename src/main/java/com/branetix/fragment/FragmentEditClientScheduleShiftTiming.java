/*
 * Lets the user change one schedule's shift times and its assigned employee, and sends the change
 * to the server. onCreateView reads the schedule from the fragment arguments and passes its views
 * and values to setUp, which splits the datetime texts, shows the times, wires the clicks and
 * starts the employee request through employees and callApi. The time pickers and the employee
 * rows write into the shared startTime, endTime and empId fields, which save posts as they stand
 * when the button is pressed. Both requests run behind a progress dialog; only save shows the
 * server's reply, as an alert.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentEditClientShiftTimingsBinding;
import com.branetix.pojo.Assets;
import com.branetix.pojo.ClientSchedule;
import com.branetix.utils.API;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Edits one schedule row of the argument "pojo": the shift's start and end time (same day) and the
 * employee on it, chosen from the employees the server offers for the job. Saves with
 * client_schedules_save. FragmentEditEmployeeScheduleShiftTiming reuses it for employee schedules.
 */
public class FragmentEditClientScheduleShiftTiming extends Fragment implements View.OnClickListener {
    /**
     * activity and storeUserData are filled in by setUp and are null until it runs.
     */
    Activity activity;
    StoreUserData storeUserData;
    TextView tvStartTime, tvEndTime;
    RecyclerView recyclerView;
    /**
     * The shift's day as yyyy-MM-dd and its times as HH:mm; empId starts as the employee now on the
     * shift, so saving without a choice keeps them.
     */
    String jobId, date, startTime, endTime, empId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEditClientShiftTimingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_client_shift_timings, container, false);
        // Without arguments getArguments() is null and this line throws; the value under "pojo"
        // must be a ClientSchedule.SchedulePOJO.
        ClientSchedule.SchedulePOJO pojo = (ClientSchedule.SchedulePOJO) getArguments().getSerializable("pojo");
        // The schedule's assets_id becomes the initial empId, so that employee is shown selected
        // when the list loads.
        setUp(binding.tvStartTime, binding.tvEndTime, binding.recyclerView, binding.btnSave,
                pojo.job_id, pojo.shift_start_datetime, pojo.shift_end_datetime, pojo.assets_id);
        return binding.getRoot();
    }

    /**
     * start and end are the shift's "yyyy-MM-dd HH:mm:ss" texts.
     */
    void setUp(TextView tvStart, TextView tvEnd, RecyclerView list, View btnSave, String jobId, String start, String end, String empId) {
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        tvStartTime = tvStart;
        tvEndTime = tvEnd;
        recyclerView = list;
        this.jobId = jobId;
        this.empId = empId;
        // Cuts the fixed-width text: characters 0 to 9 are the day and 11 to 15 the hour and
        // minute, so a start ending in " 08:30:00" gives "08:30". The end's day and both seconds
        // are dropped, and a text shorter than 16 characters throws.
        date = start.substring(0, 10);
        startTime = start.substring(11, 16);
        endTime = end.substring(11, 16);
        showTimes();
        // A RecyclerView shows no rows without a layout manager, so it is set before callApi can
        // attach the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Offline, no request is made and the list stays empty; times can still be picked, and the
        // save button checks the connection again.
        if (Utils.isOnline(activity))
            callApi();
        else
            Utils.internetAlert(activity);
    }

    /**
     * The request for the employees that can take the job.
     */
    Call<ResponseBody> employees(API api) {
        // callApi builds its request through this method, so overriding it changes which list is
        // loaded without touching the response handling.
        return api.client_schedules_req_emp(storeUserData.getString("USER_IMEI"), jobId);
    }

    void showTimes() {
        // Html.fromHtml renders the labels bold; the time itself is the plain HH:mm text.
        tvStartTime.setText(Html.fromHtml("<b>Start Time:</b> " + startTime));
        tvEndTime.setText(Html.fromHtml("<b>End Time:</b> " + endTime));
    }

    @Override
    public void onClick(View view) {
        // Only three views have this listener, so any view other than the two time texts is the
        // save button; saving is refused with an alert when offline.
        if (view == tvStartTime)
            selectTime(true);
        else if (view == tvEndTime)
            selectTime(false);
        else if (!Utils.isOnline(activity))
            Utils.internetAlert(activity);
        else
            save();
    }

    /**
     * Opens on the time shown and stores the pick zero-padded, e.g. 9:05 as "09:05".
     */
    void selectTime(final boolean isStart) {
        String time = isStart ? startTime : endTime;
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The two times are not compared with each other; save sends them as picked.
                String picked = String.format("%02d:%02d", hourOfDay, minute);
                if (isStart)
                    startTime = picked;
                else
                    endTime = picked;
                showTimes();
            }
        }, Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3, 5)), true).show();
    }

    private void callApi() {
        // Both callbacks dismiss this progress dialog; on success it closes before the body is
        // read.
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(employees(helper.api()), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // A null body throws NullPointerException, which is caught below along with
                    // read and parse failures; the list is then left as it was and nothing is
                    // shown.
                    String json = response.body().string();
                    Log.i("TAG", "onSuccess: " + json);
                    // Fields that are final, transient or static are skipped when reading the
                    // JSON.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();
                    Assets assets = gson.fromJson(new StringReader(json), Assets.class);
                    // Each successful load replaces the adapter with a new one over assets.list.
                    recyclerView.setAdapter(new EmployeeAdapter(assets.list));
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // A failure only closes the progress dialog; no message is shown from here.
                Utils.dismissProgress();
            }
        });
    }

    private void save() {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        // Sends the start's day with both HH:mm times and the currently selected empId, e.g.
        // "08:30" and "17:00".
        helper.callApi(helper.api().client_schedules_save(storeUserData.getString("USER_IMEI"), jobId, date,
                startTime, endTime, empId), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);
                    // A reply without "msg" makes getString throw JSONException, which is caught
                    // below, so no alert appears.
                    final JSONObject jsonObject = new JSONObject(res);
                    // On a saved edit OK closes this screen; otherwise it stays for another try.
                    Utils.showAlert(activity, jsonObject.getString("msg"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // optBoolean gives false when "result" is missing or not convertible
                            // to a boolean, so the screen stays.
                            if (jsonObject.optBoolean("result"))
                                activity.onBackPressed();
                        }
                    });
                } catch (IOException | NullPointerException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                Utils.dismissProgress();
            }
        });
    }

    /**
     * One row per employee; a tap makes that employee the one saved.
     */
    class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {
        private ArrayList<Assets.AssetPOJO> list;

        public EmployeeAdapter(ArrayList<Assets.AssetPOJO> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_employee_choice,
                    parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final Assets.AssetPOJO pojo = list.get(position);
            holder.tvEmpName.setText(pojo.name);
            // Only the row whose id equals empId gets the selected icon; if empId is null, no row
            // does.
            holder.ivStatus.setImageResource(pojo.id.equals(empId) ? R.drawable.emp_selected : R.drawable.emp_unselected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empId = pojo.id;
                    // Redraws every row so the previously selected row switches back to the
                    // unselected icon.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CTextView tvEmpName;
            public ImageView ivStatus;

            public MyViewHolder(View view) {
                super(view);
                tvEmpName = view.findViewById(R.id.tv_emp_name);
                ivStatus = view.findViewById(R.id.iv_status);
            }
        }
    }
}
