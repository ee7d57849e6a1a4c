/*
 * Shows the user's clock-in and clock-out records for a date range taken from the fragment's
 * arguments. onCreateView sets up the list and starts the fetch only when online. callApi writes
 * the request and the raw reply to the app log, parses the reply into ClockHistory and hands a
 * non-empty list to HistoryAdapter. An empty result shows an alert whose button goes back, so the
 * user leaves the screen instead of seeing it blank. HistoryAdapter only binds the text fields of
 * each record.
 */
package com.branetix.fragment;

import android.app.Activity;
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

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentClockHistoryBinding;
import com.branetix.pojo.ClockHistory;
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

import retrofit2.Response;

public class FragmentClockHistory extends Fragment {
    FragmentClockHistoryBinding binding;
    Activity activity;
    StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clock_history, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);

        // getArguments() must be non-null and hold startDate and endDate; the same values are read
        // again by callApi.
        Log.i("TAG", "onCreateView: "+getArguments().getString("startDate"));
        Log.i("TAG", "onCreateView: "+getArguments().getString("endDate"));

        // Offline, only an alert is shown and no adapter is ever set.
        if (Utils.isOnline(activity))
            callApi();
        else Utils.internetAlert(activity);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The title view belongs to the activity, so it is reset each time this screen comes to
        // the front.
        super.onResume();
        ((CTextView) activity.findViewById(R.id.tv_title)).setText("Clock History");
    }

    /**
     * The request carries the stored USER_IMEI and the two argument dates; the progress dialog
     * opened here is closed first in either callback.
     */
    private void callApi() {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        Utils.appendLog("call_in_out_history() -> imei=" + storeUserData.getString("USER_IMEI") + ", s_date=" +
                getArguments().getString("startDate") + ", e_date=" + getArguments().getString("endDate"));

        helper.callApi(helper.api().call_in_out_history(storeUserData.getString("USER_IMEI"),
                getArguments().getString("startDate"), getArguments().getString("endDate")), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    String json = response.body().string();
                    Log.i("TAG", "onSuccess: " + json);
                    // The raw reply is written to the app log after the request line written
                    // above, before any parsing that might fail.
                    Utils.appendLog("call_in_out_history ()->"+json);

                    StringReader reader = new StringReader(json);
                    // Final, transient and static fields are skipped when mapping; serializeNulls
                    // affects only writing JSON, not this read.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();
                    ClockHistory clockHistory = gson.fromJson(reader, ClockHistory.class);
                    // An empty list shows an alert instead of an empty screen. A missing list
                    // raises a null error, which is caught below and shown as a server error.
                    if (clockHistory.list.size() > 0) {
                        FragmentClockHistory.HistoryAdapter adapter = new FragmentClockHistory.HistoryAdapter(clockHistory.list);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        // The alert's button calls onBackPressed, so dismissing it leaves this
                        // screen.
                        Utils.showAlert(activity,
                                "No history found.",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.onBackPressed();
                                    }
                                });
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Read errors, malformed JSON and null values are all reported with the HTTP
                    // status code.
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // The spinner is closed and the error shown; the list stays empty.
                Utils.dismissProgress();
                Utils.showAlert(activity, errMsg);
            }
        });
    }

    /**
     * Holds the parsed list by reference and binds one history record per row.
     */
    class HistoryAdapter extends RecyclerView.Adapter<FragmentClockHistory.HistoryAdapter.MyViewHolder> {
        private ArrayList<ClockHistory.HistoryPOJO> list;

        public HistoryAdapter(ArrayList<ClockHistory.HistoryPOJO> list) {
            this.list = list;
        }

        @Override
        public FragmentClockHistory.HistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clock_history,
                    parent, false);
            return new FragmentClockHistory.HistoryAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FragmentClockHistory.HistoryAdapter.MyViewHolder holder, int position) {
            ClockHistory.HistoryPOJO pojo = list.get(position);

            // Labels are bolded through Html.fromHtml; a null field shows as the text null after
            // string concatenation, while the address views below receive the raw value.
            holder.tvClientName.setText(Html.fromHtml("<b>Client Name: </b>" + pojo.client_name));
            holder.tvInTime.setText(Html.fromHtml("<b>In Time: </b>" + pojo.in_time));
            holder.tvOutTime.setText(Html.fromHtml("<b>Out Time: </b>" + pojo.out_time));
            holder.tvTotalTime.setText(Html.fromHtml("<b>Total Time: </b>" + pojo.total_time));
            holder.tvInAddress.setText(pojo.in_address);
            holder.tvOutAddress.setText(pojo.out_address);
        }

        @Override
        public int getItemCount() {
            // Reads the list passed in, which is known to be non-empty when the adapter is
            // created.
            return list.size();
        }

        /**
         * Looks up the six row views once per inflated row so later binds reuse them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvClientName, tvInTime, tvOutTime, tvTotalTime, tvInAddress, tvOutAddress;

            public MyViewHolder(View view) {
                super(view);
                tvClientName = view.findViewById(R.id.tv_client_name);
                tvInTime = view.findViewById(R.id.tv_in_time);
                tvOutTime = view.findViewById(R.id.tv_out_time);
                tvTotalTime = view.findViewById(R.id.tv_total_time);
                tvInAddress = view.findViewById(R.id.tv_in_address);
                tvOutAddress = view.findViewById(R.id.tv_out_address);
            }
        }
    }
}
