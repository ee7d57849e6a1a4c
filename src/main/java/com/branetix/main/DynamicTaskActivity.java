/*
 * Lists a client's tasks that fall inside one job's time window and lets the user act on each one.
 * On every resume it reads the client's DBTask rows and the job's DBClientJobs row through
 * ActiveAndroid, keeps the tasks whose time lies between the job's start and end, and hands them
 * to DynamicTaskAdapter. From a pending row the user can mark the task complete, open RejectDialog
 * to record an exception with a reason, or open NotesActivity. Each status change updates the
 * DBTask row, saves a matching DBUploadTask row and refreshes the row's views in place. The
 * "clientId" and "jobId" intent extras drive the queries, the clock-in checks and the extras
 * passed on to NotesActivity.
 */
package com.branetix.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.controls.CButton;
import com.branetix.controls.CEditText;
import com.branetix.controls.CTextView;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBTask;
import com.branetix.database.DBTaskRejectCat;
import com.branetix.database.DBUploadTask;
import com.branetix.databinding.ActivityDynamicTaskBinding;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicTaskActivity extends AppCompatActivity {

    /**
     * Inflated layout binding; recyclerView and layoutToolbar.btnBack are read from it.
     */
    ActivityDynamicTaskBinding binding;
    Activity activity;
    /**
     * Replaced by a fresh query result on every onResume, then refilled with only the in-window
     * tasks before it is handed to a new adapter.
     */
    List<DBTask> lstTask = new ArrayList<>();
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_task);
        activity = this;
        // Wraps the stored flags "IS_CLOCKED_IN" and "CURRENT_JOB_ID", which the row buttons check
        // before they allow any change.
        storeUserData = new StoreUserData(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);
        binding.layoutToolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt from the database whenever the screen comes
        // back to the front, for example after NotesActivity closes.
        lstTask = new Select().from(DBTask.class).where("client_id = ?", getIntent().getStringExtra("clientId")).execute();

        List<DBTask> tasks = new ArrayList<>();
        // Looked up by the "jobId" extra; its fromdatetime and todatetime bound the filter below.
        DBClientJobs jobs = new Select().from(DBClientJobs.class).where("job_id = ?", getIntent().getStringExtra("jobId")).executeSingle();
        if (lstTask != null && lstTask.size() > 0) {
            // keep only the tasks scheduled strictly within the job's time range
            for (int i = 0; i < lstTask.size(); i++) {
                // All three strings must match this pattern. A ParseException on any of them skips
                // only the current task. Example: for a job on one day from 09:00:00 to 11:00:00,
                // tasks at 09:00:00 and 11:00:00 are dropped and a task at 10:30:00 is kept.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date fromDate = sdf.parse(jobs.fromdatetime);
                    Date toDate = sdf.parse(jobs.todatetime);
                    Date taskDate = sdf.parse(lstTask.get(i).datetime);
                    if (taskDate.getTime() > fromDate.getTime() && taskDate.getTime() < toDate.getTime()) {
                        tasks.add(lstTask.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // When the client has no task rows, no adapter is set, so the view keeps whatever adapter
        // an earlier resume attached. When rows exist but none fall in the window, an adapter with
        // zero items is set.
        if (lstTask != null && lstTask.size() > 0) {
            // Reuses the queried list object and replaces its contents with the filtered tasks, so
            // the adapter receives only in-window tasks.
            lstTask.clear();
            lstTask.addAll(tasks);
            Log.i("TAG", "onCreate: " + lstTask.size());
            binding.recyclerView.setAdapter(new DynamicTaskAdapter(lstTask));
        }else {
            Log.i("TAG", "onCreate: medication null");
        }
    }

    /**
     * Binds each DBTask to a row_task view and handles the row's Complete, Ignore and Notes
     * buttons against the shared storeUserData and intent extras.
     */
    class DynamicTaskAdapter extends RecyclerView.Adapter<DynamicTaskAdapter.MyViewHolder> {
        private List<DBTask> list;

        public DynamicTaskAdapter(List<DBTask> list) {
            this.list = list;
        }

        @Override
        public DynamicTaskAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DynamicTaskAdapter.MyViewHolder holder, int position) {
            // Declared final so the click listeners below can change and save this same task
            // object.
            final DBTask pojo = list.get(position);
            holder.tvTitle.setText(Html.fromHtml("<b>Title:</b> " + pojo.task_title));
            holder.tvCategory.setText(Html.fromHtml("<b>Category:</b> " + pojo.cat_name));
            holder.tvSubCat.setText(Html.fromHtml("<b>Sub category:</b> " + pojo.sub_cat_name));
            // Writes "-" into the model object itself. A later pojo.save() from the Complete
            // button therefore stores "-" as the address.
            if (pojo.hr_dr_address == null) {
                pojo.hr_dr_address = "-";
            }
            holder.tvHoDrAddress.setText(Html.fromHtml("<b>Hospital or Doctor Address:</b> " + pojo.hr_dr_address));
            holder.tvDateTime.setText(Html.fromHtml("<b>Date Time:</b> " + Utils.ConvertDate("yyyy-MM-dd HH:mm:ss", pojo.datetime, "MMM dd, yyyy HH:mm")));
            holder.tvDuration.setText(Html.fromHtml("<b>Duration:</b> " + pojo.duration + " min."));
            // Status codes: 0 shows "Pending", 1 shows "Completed", and any other value shows
            // "Exception". RejectDialog sets 2.
            holder.tvStatus.setText(Html.fromHtml("<b>Status:</b> " + (pojo.task_status == 0 ? "Pending" : pojo.task_status == 1 ? "Completed" : "Exception")));

            // Visibility is set in both branches because holders are reused. Otherwise a recycled
            // row could keep the buttons of a pending task.
            if (pojo.task_status == 0) {
                holder.btnComplete.setVisibility(View.VISIBLE);
                holder.btnIgnore.setVisibility(View.VISIBLE);
                holder.btnNotes.setVisibility(View.VISIBLE);
            } else {
                holder.btnComplete.setVisibility(View.GONE);
                holder.btnIgnore.setVisibility(View.GONE);
                holder.btnNotes.setVisibility(View.GONE);
            }

            holder.btnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Completing requires being clocked in to this exact job: the flag must be
                    // true and the stored CURRENT_JOB_ID must equal this screen's "jobId".
                    if (storeUserData.getBoolean("IS_CLOCKED_IN") && storeUserData.getString("CURRENT_JOB_ID").equals(getIntent().getStringExtra("jobId"))) {
                        pojo.task_status = 1;
                        pojo.save();
                        // Besides updating the task row, a separate DBUploadTask row records the
                        // task id, status 1 and the time from Utils.getCurrentOfflineDate().
                        DBUploadTask task = new DBUploadTask();
                        task.task_id = pojo.task_id;
                        task.status = 1;
                        task.date = Utils.getCurrentOfflineDate();
                        task.save();
                        // The views are updated directly instead of through notifyItemChanged. The
                        // row changes to match because the bound pojo now holds status 1.
                        holder.btnComplete.setVisibility(View.GONE);
                        holder.btnIgnore.setVisibility(View.GONE);
                        holder.btnNotes.setVisibility(View.GONE);
                        holder.tvStatus.setText(Html.fromHtml("<b>Status:</b> " + (pojo.task_status == 0 ? "Pending" : pojo.task_status == 1 ? "Completed" : "Exception")));
                    } else {
                        Utils.showAlert(activity, "Please do clock in for this job to complete the task.");
                    }
                }
            });

            holder.btnIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same clock-in-to-this-job check as Complete. The holder is passed so the
                    // dialog can update this row after it saves.
                    if (storeUserData.getBoolean("IS_CLOCKED_IN") && storeUserData.getString("CURRENT_JOB_ID").equals(getIntent().getStringExtra("jobId"))) {
                        new RejectDialog(activity, pojo, holder).show();
                    } else {
                        Utils.showAlert(activity, "Please clock in for this job to exception the task.");
                    }
                }
            });

            holder.btnNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notes only need the clock-in flag, not a match on the current job.
                    if (!storeUserData.getBoolean("IS_CLOCKED_IN")) {
                        Utils.showAlert(activity, "Please clock in to add the notes.");
                    } else {
                        // Each extra is built by string concatenation, so a missing "clientId" or
                        // "jobId" extra is sent as the text "null".
                        startActivity(new Intent(activity, NotesActivity.class)
                                .putExtra("taskIds", "" + pojo.task_id)
                                .putExtra("clientId", "" + getIntent().getStringExtra("clientId"))
                                .putExtra("jobId", "" + getIntent().getStringExtra("jobId")));
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's views once per inflated row so onBindViewHolder does not look them up
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvTitle, tvCategory, tvSubCat, tvHoDrAddress, tvDateTime, tvDuration, tvStatus;
            CButton btnComplete, btnIgnore, btnNotes;
            LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);
                tvTitle = (CTextView) view.findViewById(R.id.tv_title);
                tvCategory = (CTextView) view.findViewById(R.id.tv_category);
                tvSubCat = (CTextView) view.findViewById(R.id.tv_sub_cat);
                tvHoDrAddress = (CTextView) view.findViewById(R.id.tv_h_dr_addres);
                tvDateTime = (CTextView) view.findViewById(R.id.tv_date_time);
                tvDuration = (CTextView) view.findViewById(R.id.tv_duration);
                tvStatus = (CTextView) view.findViewById(R.id.tv_status);
                btnComplete = (CButton) view.findViewById(R.id.btn_complete);
                btnIgnore = (CButton) view.findViewById(R.id.btn_ignore);
                btnNotes = (CButton) view.findViewById(R.id.btn_notes);
                layout = (LinearLayout) view.findViewById(R.id.main_layout);
            }
        }
    }

    /**
     * Collects a reason category and a free-text reason for one task. On OK it marks the task as
     * status 2 and updates the row it came from.
     */
    class RejectDialog extends Dialog implements View.OnClickListener {
        CButton btnOk, btnCancel, btnReason;
        CEditText edText;
        DBTask pojo;
        /**
         * Stays 0 until a category is picked in the popup, then holds the chosen DBTaskRejectCat
         * cat_id.
         */
        int catId;
        DynamicTaskActivity.DynamicTaskAdapter.MyViewHolder holder;

        public RejectDialog(Context context, DBTask pojo, DynamicTaskActivity.DynamicTaskAdapter.MyViewHolder holder) {
            super(context);
            this.pojo = pojo;
            this.holder = holder;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("Reject Medicine");
            setContentView(R.layout.reject_medicine_dialog);
            btnOk = (CButton) findViewById(R.id.btn_ok);
            btnCancel = (CButton) findViewById(R.id.btn_cancel);
            btnReason = (CButton) findViewById(R.id.btn_reason);
            edText = (CEditText) findViewById(R.id.ed_text);

            btnOk.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnReason.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == btnOk) {
                // The category is validated through btnReason's text, which onMenuItemClick sets
                // to the chosen title.
                if (Utils.isEmpty(btnReason)) {
                    Utils.showAlert(activity, "Please select reason category.");
                } else if (Utils.isEmpty(edText)) {
                    Utils.showAlert(activity, "Please select reason.");
                } else {
                    // Mirrors the Complete path: save the task, save a DBUploadTask row that also
                    // carries the category id and text, then update the row views in place and
                    // close.
                    pojo.task_status = 2;
                    pojo.save();
                    DBUploadTask task = new DBUploadTask();
                    task.task_id = pojo.task_id;
                    task.status = 2;
                    task.date = Utils.getCurrentOfflineDate();
                    task.reject_catgy_id = catId;
                    task.reject_text = edText.getText().toString();
                    task.save();
                    holder.btnComplete.setVisibility(View.GONE);
                    holder.btnIgnore.setVisibility(View.GONE);
                    holder.btnNotes.setVisibility(View.GONE);
                    holder.tvStatus.setText(Html.fromHtml("<b>Status:</b> " + (pojo.task_status == 0 ? "Pending" : pojo.task_status == 1 ? "Completed" : "Exception")));
                    dismiss();
                }
            } else if (v == btnCancel) {
                dismiss();
            } else if (v == btnReason) {
                // The menu is built again from every DBTaskRejectCat row on each click. Each item
                // id is cat_id parsed as an int, so onMenuItemClick can read it back as catId.
                PopupMenu menu = new PopupMenu(activity, v);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Log.i("TAG", "onMenuItemClick: " + item.getItemId());
                        Log.i("TAG", "onMenuItemClick: " + item.getTitle());
                        catId = item.getItemId();
                        btnReason.setText(item.getTitle());
                        return true;
                    }
                });
                int i = 0;
                for (DBTaskRejectCat cat : new Select().from(DBTaskRejectCat.class).<DBTaskRejectCat>execute()) {
                    Log.i("TAG", "onClick: " + cat.reject_category);
                    // Group 1 for every item. The order argument i keeps the items in query order.
                    menu.getMenu().add(1, Integer.parseInt(cat.cat_id), i, cat.reject_category);
                    i++;
                }
                menu.show();
            }
        }
    }
}
