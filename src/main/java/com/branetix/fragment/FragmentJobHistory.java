/*
 * Lists scheduled jobs between a start and an end date, and opens the client's notes when a row is
 * tapped. If the device is online, onCreateView calls callApi. callApi sends the stored USER_IMEI
 * and the startDate and endDate arguments, which FragmentJobHistoryDateSelect supplies as
 * yyyy/MM/dd strings. The reply is parsed with Gson into JobHistory, whose list feeds
 * HistoryAdapter; an empty list brings up an alert that navigates back. Tapping a row starts
 * ActivityJobNotes with that row's client id and name.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.branetix.databinding.FragmentJobHistoryBinding;
import com.branetix.main.ActivityJobNotes;
import com.branetix.pojo.JobHistory;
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

public class FragmentJobHistory extends Fragment {
    /**
     * These fields are set in onCreateView and later read by onResume, the network callback and
     * the adapter, so none of those may run before the view exists.
     */
    FragmentJobHistoryBinding binding;
    Activity activity;
    StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_history, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Tells the RecyclerView that adapter changes never alter its own size.
        binding.recyclerView.setHasFixedSize(true);

        // The arguments bundle must be present, or getArguments() returning null throws here
        // before any request is made.
        Log.i("TAG", "onCreateView: " + getArguments().getString("startDate"));
        Log.i("TAG", "onCreateView: " + getArguments().getString("endDate"));

        // When offline no request is made, and the list stays empty behind the internet alert.
        if (Utils.isOnline(activity))
            callApi();
        else
            Utils.internetAlert(activity);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title view belongs to the hosting activity's layout. Setting it on every resume
        // restores it after another fragment has changed it.
        CTextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText("Job History");
    }

    private void callApi() {
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        // The progress shown above is dismissed in both callbacks, so it closes on success and on
        // failure alike.
        retrofitHelper.callApi(retrofitHelper.api().get_all_scheduled_job_list(storeUserData.getString("USER_IMEI"), getArguments().getString("startDate"), getArguments().getString("endDate")), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // string() reads the whole body; a null body throws NullPointerException,
                    // which is handled below.
                    String json = response.body().string();
                    Log.i("TAG", "onSuccess: " + json);
                    StringReader reader = new StringReader(json);
                    // Fields that are final, transient or static are skipped when mapping;
                    // serializeNulls only matters when writing JSON.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();

                    // An empty body makes fromJson return null, and a missing list leaves list
                    // null. Both end in the NullPointerException caught below, which shows a
                    // server error.
                    JobHistory jobHistory = gson.fromJson(reader, JobHistory.class);
                    if (jobHistory.list.size() > 0) {
                        HistoryAdapter adapter = new HistoryAdapter(jobHistory.list);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        Utils.showAlert(activity, "No history found.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                activity.onBackPressed();
                            }
                        });
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Any read, null or parse failure also reports this response's HTTP status
                    // code through Utils.serverError.
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // On a failed request only the progress dialog is closed.
                Utils.dismissProgress();
            }
        });
    }

    /**
     * Holds the parsed list as given; its size and order define the rows.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
        private ArrayList<JobHistory.HistoryPOJO> list;

        public HistoryAdapter(ArrayList<JobHistory.HistoryPOJO> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_job_history, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final JobHistory.HistoryPOJO pojo = list.get(position);
            holder.tvName.setText(Html.fromHtml("<b>Client Name: </b>" + pojo.client_name));
            // line1 and line2 are shown on separate lines, joined by <br/> and labelled Date and
            // Time.
            holder.tvTime.setText(Html.fromHtml("<b>Date: </b>" + pojo.line1 + "<br/>" + "<b>Time: </b>" + pojo.line2));
            // The row's pojo is stored as the view's tag on every bind, so the click handler reads
            // the entry currently bound to this recycled holder.
            holder.view.setTag(pojo);

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JobHistory.HistoryPOJO pojo = (JobHistory.HistoryPOJO) view.getTag();
                    Bundle bundle = new Bundle();
                    // ActivityJobNotes receives the client id and the client name, the name under
                    // the key title.
                    bundle.putString("client_id", pojo.client_id);
                    bundle.putString("title", pojo.client_name);
                    startActivity(new Intent(activity, ActivityJobNotes.class).putExtras(bundle));
                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvName, tvTime;
            /**
             * Keeps the row's root view so binding can set its tag and click listener.
             */
            View view;

            public MyViewHolder(View view) {
                super(view);
                this.tvName = view.findViewById(R.id.tv_name);
                this.tvTime = view.findViewById(R.id.tv_date);
                this.view = view;
            }
        }
    }
}
