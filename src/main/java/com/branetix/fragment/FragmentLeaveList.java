/*
 * Shows the device user's leave requests fetched from the server and opens the add-leave screen
 * from its add button. Each onResume checks connectivity; then callApi sends the stored USER_IMEI
 * to employee_leave_details, parses the body with Gson into Leave and puts leave.list into a new
 * LeaveAdapter. The progress dialog shown before the call is dismissed both on success and on
 * error.
 */
package com.branetix.fragment;

import android.app.Activity;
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
import com.branetix.databinding.FragmentLeaveListBinding;
import com.branetix.main.MainActivity;
import com.branetix.pojo.Leave;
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

public class FragmentLeaveList extends Fragment {
    Activity activity;
    FragmentLeaveListBinding binding;
    StoreUserData storeUserData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leave_list, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);

        // Navigation goes through MainActivity.changeFragment, so this fragment must be hosted by
        // MainActivity or the cast throws ClassCastException.
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity).changeFragment(new FragmentAddLeave(), "Add Leave", null, false);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the add-leave screen shows the
        // updated list. When offline, only the alert is shown and the old list stays.
        if (Utils.isOnline(activity)) {
            callApi();
        } else {
            Utils.internetAlert(activity);
        }
        ((CTextView) activity.findViewById(R.id.tv_title)).setText("Leave Request");
    }


    private void callApi() {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(helper.api().employee_leave_details(storeUserData.getString("USER_IMEI")),
                new RetrofitHelper.ConnectionCallBack() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        Utils.dismissProgress();
                        try {
                            // The body is read once into a string so it can be logged before
                            // parsing. A null body throws NullPointerException, which the catch
                            // below turns into a server error alert.
                            String jsonStr = response.body().string();
                            Log.i("TAG", "onSuccess: " + jsonStr);
                            StringReader reader = new StringReader(jsonStr);
                            // Fields that are final, transient or static are skipped when JSON is
                            // mapped onto Leave.
                            Gson gson = new GsonBuilder().excludeFieldsWithModifiers
                                    (Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                            Leave leave = gson.fromJson(reader, Leave.class);

                            // A missing list also throws NullPointerException here. An empty list
                            // shows the alert and leaves any adapter from an earlier load in
                            // place.
                            if (leave.list.size() > 0) {
                                LeaveAdapter adapter = new LeaveAdapter(leave.list);
                                binding.recyclerView.setAdapter(adapter);
                            } else {
                                Utils.showAlert(activity, "No data found.");
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            // IO failures, null values and malformed JSON all report the HTTP
                            // status code through Utils.serverError.
                            Utils.serverError(activity, response.code());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Errors only close the progress dialog; no message is shown from here.
                        Utils.dismissProgress();
                    }
                });
    }

    /**
     * Binds one row_leave layout per LeavePOJO and holds the list passed in by callApi.
     */
    class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.MyViewHolder> {

        private ArrayList<Leave.LeavePOJO> list;

        public LeaveAdapter(ArrayList<Leave.LeavePOJO> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_leave, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            Leave.LeavePOJO pojo = list.get(position);

            // Values are joined into the HTML unescaped, so any markup in the server text is
            // rendered. Labels are bold, and the start and end dates share one view over two
            // lines.
            holder.tvDetails.setText(Html.fromHtml("<b>Note: </b>" + pojo.leave_details));
            holder.tvDate.setText(Html.fromHtml("<b>Start Date: </b>" + pojo.start_date + "<br/><b>End Date: </b>" + pojo.end_date));
            holder.tvStatus.setText(Html.fromHtml("<b>Status: </b>" + pojo.leave_status));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the three text views, looked up once for each inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvDetails, tvDate, tvStatus;

            public MyViewHolder(View v) {
                super(v);
                tvDetails = v.findViewById(R.id.tv_leave_detail);
                tvDate = v.findViewById(R.id.tv_date);
                tvStatus = v.findViewById(R.id.tv_status);
            }
        }
    }
}
