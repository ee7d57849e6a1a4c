/*
 * Shows one employee's schedule entries for a date range, fetched from the server when the view is
 * created. If the device is online, onCreateView calls callApi. callApi sends the stored USER_IMEI
 * and the empId, startDate and endDate arguments, parses the reply with Gson into
 * EmployeeSchedule, and hands its list to EmployeeScheduleAdapter. Each row shows the client name,
 * the start date and a colored status icon, plus an edit icon that opens
 * FragmentEditEmployeeScheduleShiftTiming for that entry. An empty list brings up an alert whose
 * button navigates back.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentJobHistoryBinding;
import com.branetix.main.MainActivity;
import com.branetix.pojo.EmployeeSchedule;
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

public class FragmentEmployeeSchedule extends Fragment {
    /**
     * These three fields are set in onCreateView and later read by onResume, the network callback
     * and the adapter, so none of those may run before the view exists.
     */
    FragmentJobHistoryBinding binding;
    Activity activity;
    StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the job history layout; only its recyclerView is used here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_history, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Tells the RecyclerView that adapter changes never alter its own size, so it need not
        // re-measure itself when items change.
        binding.recyclerView.setHasFixedSize(true);

        // An arguments bundle must be set before this fragment is shown; if getArguments()
        // returned null this line would throw.
        Log.i("TAG", "onCreateView: " + getArguments().getString("startDate"));
        Log.i("TAG", "onCreateView: " + getArguments().getString("endDate"));

        // When offline no request is made, so the list stays empty behind the internet alert.
        if (Utils.isOnline(activity))
            callApi();
        else
            Utils.internetAlert(activity);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view lives in the hosting activity's layout, which must contain a CTextView
        // with id tv_title. Setting it on every resume restores this title after another fragment
        // has set its own.
        CTextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText("Employee Schedule");
    }

    private void callApi() {
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        // The progress shown above is dismissed in both onSuccess and onError, so every outcome
        // closes it.
        retrofitHelper.callApi(retrofitHelper.api().employee_schedules_job_details(storeUserData.getString("USER_IMEI"), getArguments().getString("empId"), getArguments().getString("startDate"), getArguments().getString("endDate")), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // string() reads the whole body at once; a null body throws
                    // NullPointerException, which is caught below.
                    String json = response.body().string();
                    Log.i("TAG", "onSuccess: " + json);
                    StringReader reader = new StringReader(json);
                    // Fields that are final, transient or static are skipped when mapping JSON;
                    // serializeNulls only affects writing JSON, not this parse.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();

                    EmployeeSchedule employeeSchedule = gson.fromJson(reader, EmployeeSchedule.class);
                    // A null result or a missing list throws NullPointerException here. In this
                    // fragment that exception is only printed, so the user sees no message.
                    if (employeeSchedule.list.size() > 0) {
                        EmployeeScheduleAdapter adapter = new EmployeeScheduleAdapter(employeeSchedule.list);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        Utils.showAlert(activity, "No history found.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Pressing back once the alert's button is tapped leaves the empty
                                // screen.
                                activity.onBackPressed();
                            }
                        });
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // On a failed request only the progress dialog is closed, and the list stays
                // empty.
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Keeps the parsed list as given, without copying it; its size and order define the rows.
     */
    class EmployeeScheduleAdapter extends RecyclerView.Adapter<EmployeeScheduleAdapter.MyViewHolder> {
        private ArrayList<EmployeeSchedule.SchedulePOJO> list;

        public EmployeeScheduleAdapter(ArrayList<EmployeeSchedule.SchedulePOJO> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_employee_schedule, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final EmployeeSchedule.SchedulePOJO pojo = list.get(position);
            // Html.fromHtml renders the label in bold and the value in normal weight.
            holder.tvName.setText(Html.fromHtml("<b>Client Name:</b> " + pojo.client_name));
            holder.tvTime.setText(Html.fromHtml("<b>Start Date:</b> " + pojo.display_date_time));
            // The icon is made visible on every bind, so a recycled holder always shows it.
            holder.ivStatus.setVisibility(View.VISIBLE);
            // Status icon: a null status is orange, and "0", "1", "2" and "4" pick their own
            // drawables. Any other value leaves the drawable from the layout or from the row this
            // recycled holder last showed.
            if (pojo.job_status_id == null) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.orange));
            } else {
                if (pojo.job_status_id.equals("0"))
                    holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sky_blue));
                else if (pojo.job_status_id.equals("1"))
                    holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.green));
                else if (pojo.job_status_id.equals("2"))
                    holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.red));
                else if (pojo.job_status_id.equals("4"))
                    holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.purple));
            }

            holder.ivEdit.setTag(position);
            // The listener captures the pojo from this bind and is replaced on every bind, so it
            // always sends the entry the row currently shows.
            holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo", pojo);
                    ((MainActivity) activity).changeFragment(new FragmentEditEmployeeScheduleShiftTiming(), "Edit Timings", bundle,false);
                }
            });

            // Visibility is set in both branches because holders are recycled. An is_edit of 0
            // hides the icon and any other value shows it. INVISIBLE keeps the icon's space in the
            // row.
            if (pojo.is_edit == 0)
                holder.ivEdit.setVisibility(View.INVISIBLE);
            else
                holder.ivEdit.setVisibility(View.VISIBLE);
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Looks up the row's views once per holder, so onBindViewHolder does no view lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivEdit, ivStatus;
            CTextView tvName, tvTime;

            public MyViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_emp_name);
                tvTime = view.findViewById(R.id.tv_start_date);
                ivEdit = view.findViewById(R.id.iv_edit);
                ivStatus = view.findViewById(R.id.iv_status);
            }
        }
    }
}
