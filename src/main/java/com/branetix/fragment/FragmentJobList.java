/*
 * Lists accepted jobs from the local ActiveAndroid tables under three tabs (today, this week,
 * all), deleting rows with certain status codes as it goes. Each tab click rereads every
 * DBClientJobs row, deletes some by status and visibleTime, keeps those inside the tab's date
 * window, sorts them by start time and hands them to a new JobsAdapter. onResume registers a local
 * broadcast receiver and clicks the today tab, and onPause unregisters it. When the broadcast
 * arrives, the today or all tab is clicked again so its list is rebuilt. Each row looks up its
 * client in DBClients while binding and opens AcceptedJobDetailActivity when tapped.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.databinding.FragmentAcceptedJobListBinding;
import com.branetix.main.AcceptedJobDetailActivity;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FragmentJobList extends Fragment implements View.OnClickListener {
    Activity activity;
    StoreUserData storeUserData;
    FragmentAcceptedJobListBinding binding;
    /**
     * Holds every DBClientJobs row as last read. Each tab branch rereads it before filtering, so
     * rows deleted in an earlier pass are not met again.
     */
    private List<DBClientJobs> lstJobs;
    /**
     * Set only by the today and all branches of onClick, and read by mMessageReceiver to decide
     * which tab to rebuild.
     */
    boolean isToaday = false, isAll = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accepted_job_list, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // All three tab buttons share onClick, which tells them apart by comparing the view's
        // identity.
        binding.btnToday.setOnClickListener(this);
        binding.btnThisWeek.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver runs only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens only on the app-local broadcast manager for this action. A matching broadcast
        // reaches mMessageReceiver, which rebuilds the current tab.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                mMessageReceiver, new IntentFilter("custom_event_auto_clock_out"));

        // performClick runs onClick synchronously, so every resume reloads and prunes the database
        // and shows the today tab, whichever tab was open before.
        binding.btnToday.performClick();
        ((CTextView) activity.findViewById(R.id.tv_title)).setText(R.string.head_accepted_work_order);

        lstJobs = new Select().from(DBClientJobs.class).execute();
    }

    @Override
    public void onClick(View view) {
        // Today tab: cal1 is 00:00:00 and cal2 is 23:59:59 of the current day; milliseconds keep
        // their current value. Only cal2 bounds the list and cal1 is just logged, so a stored job
        // that started on an earlier day is still listed.
        if (view == binding.btnToday) {
            isToaday = true;
            isAll = false;
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.HOUR_OF_DAY, 0);
            cal1.set(Calendar.MINUTE, 0); // set minutes to zero
            cal1.set(Calendar.SECOND, 0);

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, 23);
            cal2.set(Calendar.MINUTE, 59);
            cal2.set(Calendar.SECOND, 59);

            lstJobs = new Select().from(DBClientJobs.class).execute();

            List<DBClientJobs> tempList = new ArrayList<DBClientJobs>();
            Utils.appendLog("Accepted Job Today st:" + cal1.getTimeInMillis() + ", en:" + cal2.getTimeInMillis());
            for (DBClientJobs job : lstJobs) {
                // A job with status 3 or 5 stays only until its visibleTime passes. After that the
                // job row is deleted from the database, not just hidden, and its client row too once
                // no job of that client is left; this happens on every tab.
                if (((job.order_status_id.equalsIgnoreCase("3")) || job.order_status_id.equalsIgnoreCase("5")) && job.visibleTime <= System.currentTimeMillis()) {
                    job.delete();
                    // The two where() calls are ANDed: the client row goes only when no
                    // DBClientJobs row with that client_id remains. The job itself was deleted on
                    // the line before, so it no longer counts.
                    new Delete().from(DBClients.class).where("client_id = ?", job.client_id).where("NOT EXISTS (SELECT 1 FROM DBClientJobs WHERE client_id = ?)", job.client_id).execute();
                    Utils.appendLog("job.visibleTime <= System.currentTimeMillis() job deleted");
                } else {
                    // On the today tab, status 4, 6, 8 or 9 deletes the job (and its client when no
                    // other job of it is left) whatever the time. The week and all tabs delete only
                    // status 4 and still list 8 and 9.
                    if (job.order_status_id.equalsIgnoreCase("4") || job.order_status_id.equalsIgnoreCase("8") || job.order_status_id.equalsIgnoreCase("6") || job.order_status_id.equalsIgnoreCase("9")) {
                        Utils.appendLog("No time condition => job deleted");
                        job.delete();
                        new Delete().from(DBClients.class).where("client_id = ?", job.client_id).where("NOT EXISTS (SELECT 1 FROM DBClientJobs WHERE client_id = ?)", job.client_id).execute();
                    } else {
                        Utils.appendLog("Accepted Job :" + job.fromdatetime + ", end:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal2.getTime()));
                        // A job is kept when its fromdatetime is at or before tonight 23:59:59. A
                        // job starting tomorrow at 08:00 is skipped, while one that started last
                        // week and is still stored is listed.
                        if (Utils.getDate(job.fromdatetime).getTime() <= cal2.getTimeInMillis()) {
                            if (!job.order_status_id.equalsIgnoreCase("4") && !job.order_status_id.equalsIgnoreCase("6") &&
                                    !job.order_status_id.equalsIgnoreCase("8") && !job.order_status_id.equalsIgnoreCase("9")) {

                                // startTime is set on the in-memory object only so the comparator
                                // below can order rows by start. This code never saves it.
                                job.startTime = Utils.getDate(job.fromdatetime).getTime();
                                Utils.appendLog("jobId:" + job.job_id + ", from:" + Utils.getDate(job.fromdatetime).getTime() + " to:" + Utils.getDate(job.todatetime).getTime());
                                Utils.appendLog(job.toString());
                                tempList.add(job);
                            }
                        }
                    }
                }
            }

            // Sorts ascending by start time. Long.compare avoids the overflow that subtracting two
            // millisecond longs and casting the result to int could cause.
            Collections.sort(tempList, new Comparator<DBClientJobs>() {
                @Override
                public int compare(DBClientJobs left, DBClientJobs right) {
                    return Long.compare(left.startTime, right.startTime);
                }
            });

            // A new adapter is set on every click, so the RecyclerView drops the old rows and
            // binds the filtered list from scratch.
            JobsAdapter adapter = new JobsAdapter(tempList);
            binding.recyclerView.setAdapter(adapter);

            // The chosen tab gets the tab_bg drawable and the other two get a flat colorPrimary
            // background. The other branches do the same with the roles swapped.
            binding.btnToday.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.tab_bg));
            binding.btnThisWeek.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.btnAll.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        } else if (view == binding.btnThisWeek) {
            // Week tab: st is today 00:00:00, cal1 is Monday of this week at 00:00:00, cal2 is the
            // following Sunday at 23:59:59 and en is today 00:00:59.
            Calendar st = Calendar.getInstance();
            st.set(Calendar.HOUR_OF_DAY, 0);
            st.set(Calendar.MINUTE, 0); // set minutes to zero
            st.set(Calendar.SECOND, 0);

            isToaday = false;
            isAll = false;
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.HOUR_OF_DAY, 0);
            cal1.set(Calendar.MINUTE, 0); // set minutes to zero
            cal1.set(Calendar.SECOND, 0);
            cal1.setFirstDayOfWeek(Calendar.MONDAY);
            // This moves cal1 back to Monday of the current week. On a Wednesday, DAY_OF_WEEK is 4
            // and MONDAY is 2, so it adds -2 days; on a Sunday (1) it adds -6.
            cal1.add(Calendar.DAY_OF_WEEK, (cal1.getFirstDayOfWeek() - cal1.get(Calendar.DAY_OF_WEEK) - 7) % 7);

            Calendar cal2 = (Calendar) cal1.clone();
            // cal2 starts from the cloned Monday, so adding 6 days lands on Sunday of the same
            // week. It is then pushed to the last second of that day.
            cal2.add(Calendar.DAY_OF_YEAR, 6);
            cal2.set(Calendar.HOUR_OF_DAY, 23);
            cal2.set(Calendar.MINUTE, 59);
            cal2.set(Calendar.SECOND, 59);

            Calendar en = Calendar.getInstance();
            en.set(Calendar.HOUR_OF_DAY, 0);
            en.set(Calendar.MINUTE, 0); // set minutes to zero
            // en differs from st only in its seconds field, 59 against 0. A job must therefore
            // start at or after 00:00:59 today to pass the fromdatetime test.
            en.set(Calendar.SECOND, 59);

            lstJobs = new Select().from(DBClientJobs.class).execute();

            List<DBClientJobs> tempList = new ArrayList<DBClientJobs>();

            for (DBClientJobs job : lstJobs) {
                if (((job.order_status_id.equalsIgnoreCase("3")) || job.order_status_id.equalsIgnoreCase("5")) && (job.visibleTime <= System.currentTimeMillis())) {
                    job.delete();
                    new Delete().from(DBClients.class).where("client_id = ?", job.client_id).where("NOT EXISTS (SELECT 1 FROM DBClientJobs WHERE client_id = ?)", job.client_id).execute();
                    Utils.appendLog("job.visibleTime <= System.currentTimeMillis() job deleted");
                } else {
                    // Status 4 here deletes only the job row; unlike the other deletions, no
                    // DBClients cleanup follows.
                    if (job.order_status_id.equalsIgnoreCase("4")) {
                        job.delete();
                        Utils.appendLog("No time condition => job deleted");
                    } else if (Utils.getDate(job.todatetime).getTime() < cal2.getTimeInMillis() &&
                            Utils.getDate(job.fromdatetime).getTime() >= en.getTimeInMillis() &&
                            Utils.getDate(job.todatetime).getTime() > st.getTimeInMillis() && !job.order_status_id.equalsIgnoreCase("6")
                                    || (job.order_status_id.equalsIgnoreCase("8") || job.order_status_id.equalsIgnoreCase("9"))) {
                        // Because && binds before ||, a job passes in two cases. Either it ends
                        // after today's start and before Sunday 23:59:59, starts at or after today
                        // 00:00:59 and is not status 6, or its status is 8 or 9, whatever its
                        // dates. A job today from 10:00 to 12:00 passes; one starting yesterday
                        // and ending tomorrow fails the from test.
                        job.startTime = Utils.getDate(job.fromdatetime).getTime();
                        tempList.add(job);
                    }
                }
            }

            Collections.sort(tempList, new Comparator<DBClientJobs>() {
                @Override
                public int compare(DBClientJobs left, DBClientJobs right) {
                    return Long.compare(left.startTime, right.startTime);
                }
            });

            JobsAdapter adapter = new JobsAdapter(tempList);
            binding.recyclerView.setAdapter(adapter);

            binding.btnThisWeek.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.tab_bg));
            binding.btnToday.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.btnAll.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        } else if (view == binding.btnAll) {
            // All tab: st and en are the same as on the week tab, but there is no upper bound, so
            // future jobs of any date are listed.
            Calendar st = Calendar.getInstance();
            st.set(Calendar.HOUR_OF_DAY, 0);
            st.set(Calendar.MINUTE, 0); // set minutes to zero
            st.set(Calendar.SECOND, 0);

            Calendar en = Calendar.getInstance();
            en.set(Calendar.HOUR_OF_DAY, 0);
            en.set(Calendar.MINUTE, 0); // set minutes to zero
            en.set(Calendar.SECOND, 59);

            isToaday = false;
            isAll = true;
            lstJobs = new Select().from(DBClientJobs.class).execute();

            List<DBClientJobs> tempList = new ArrayList<DBClientJobs>();

            for (DBClientJobs job : lstJobs) {
                if (((job.order_status_id.equalsIgnoreCase("3")) || job.order_status_id.equalsIgnoreCase("5")) && job.visibleTime <= System.currentTimeMillis()) {
                    job.delete();
                    new Delete().from(DBClients.class).where("client_id = ?", job.client_id).where("NOT EXISTS (SELECT 1 FROM DBClientJobs WHERE client_id = ?)", job.client_id).execute();
                    Utils.appendLog("job.visibleTime <= System.currentTimeMillis() job deleted");
                } else {
                    if (job.order_status_id.equalsIgnoreCase("4")) {
                        job.delete();
                        Utils.appendLog("No time condition => job deleted");
                    } else if ((Utils.getDate(job.todatetime).getTime() > st.getTimeInMillis()) && (Utils.getDate(job.fromdatetime).getTime() >= en.getTimeInMillis()) && !job.order_status_id.equalsIgnoreCase("6" )||
                            (job.order_status_id.equalsIgnoreCase("8") || job.order_status_id.equalsIgnoreCase("9"))) {
                        // Same rule as the week tab without the Sunday limit. A job passes if it
                        // ends after today 00:00:00, starts at or after today 00:00:59 and is not
                        // status 6, or if it has status 8 or 9. A job starting next month is
                        // listed; one that began yesterday is not, even while it is still running.
                        job.startTime = Utils.getDate(job.fromdatetime).getTime();
                        tempList.add(job);
                    }
                }
            }

            Collections.sort(tempList, new Comparator<DBClientJobs>() {
                @Override
                public int compare(DBClientJobs left, DBClientJobs right) {
                    return Long.compare(left.startTime, right.startTime);
                }
            });

            JobsAdapter adapter = new JobsAdapter(tempList);
            binding.recyclerView.setAdapter(adapter);

            binding.btnAll.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.tab_bg));
            binding.btnToday.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.btnThisWeek.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        }
    }

    /**
     * Rebuilds the tab whose flag is set by clicking it again, which rereads and prunes the
     * database. On the week tab neither flag is set, so nothing is reloaded.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Define the callback for what to do when message is received
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isToaday) {
                binding.btnToday.performClick();
            }

            if (isAll) {
                binding.btnAll.performClick();
            }
        }
    };

    /**
     * Shows a fixed list of jobs. It keeps the list reference it is given and never changes it, so
     * a refresh means creating a new adapter.
     */
    class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.MyViewHolder> {

        private List<DBClientJobs> list;

        public JobsAdapter(List<DBClientJobs> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_offer, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final DBClientJobs pojo = list.get(position);

            // The client is looked up from the database on every bind. When no client row exists
            // the row is left blank and does not open, and this is logged.
            DBClients client = new Select().from(DBClients.class).where("client_id = ?", pojo.client_id).executeSingle();
            if (client != null) {
                holder.tvName.setText(Html.fromHtml("<b>Client Name:</b> " + client.client_name));
                holder.tvOrderId.setText(Html.fromHtml("<b>Order Id:</b> " + pojo.order_id));

                Date st = Utils.getDate(pojo.fromdatetime);
                Date en = Utils.getDate(pojo.todatetime);

                holder.iv_service.setVisibility(View.VISIBLE);

                // has_oli switches the indicator both ways because a recycled holder keeps the
                // previous row's visibility.
                if(pojo.has_oli){
                    holder.iv_indicator.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_indicator.setVisibility(View.GONE);
                }

                // Status 3 shows the status icon tinted order_closed and status 5 tinted
                // order_cancel; every other status hides the icon.
                if(pojo.order_status_id.equalsIgnoreCase("3") || pojo.order_status_id.equalsIgnoreCase("5")){
                    holder.orderStatus.setVisibility(View.VISIBLE);

                    ColorStateList statusColor = AppCompatResources.getColorStateList(activity, R.color.order_closed);

                    if(pojo.order_status_id.equalsIgnoreCase("5")){
                        statusColor = AppCompatResources.getColorStateList(activity, R.color.order_cancel);
                    }

                    holder.orderStatus.setImageTintList(statusColor);
                }else{
                    holder.orderStatus.setVisibility(View.GONE);
                }

                // Date.getDate() is the day of the month, so only that field is compared. A job
                // from the 4th at 09:00 to the 6th at 17:00 gets the two-day format: "Date:
                // <weekday>, <month> <year> 04/06" followed by "Time: 09:00 to 17:00". A job
                // ending on the same day number of another month gets the single-date format.
                if (st.getDate() != en.getDate()) {
                    SimpleDateFormat weekFormat = new SimpleDateFormat("EEE, MMM yyyy");
                    SimpleDateFormat firstDateFormat = new SimpleDateFormat("dd");
                    SimpleDateFormat lastDateForma = new SimpleDateFormat("dd");

                    String days = weekFormat.format(st) + " ";
                    days += firstDateFormat.format(st);
                    days += "/" + lastDateForma.format(en);

                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    days += "<br/><b>Time: </b>" + timeFormat.format(st) + " to " + timeFormat.format(en);

                    holder.tvTime.setText(Html.fromHtml("<b>Date: </b>" + days));
                } else {
                    SimpleDateFormat format;
                    // Single-date format: the weekday, month, day and year come first, then the
                    // from and to times in 24-hour form on the next line.
                    format = new SimpleDateFormat("EEE, MMM dd yyyy");
                    String time = format.format(st);

                    format = new SimpleDateFormat("HH:mm");
                    time += "<br/><b>Time: </b>" + format.format(st) + " to " + format.format(en);

                    holder.tvTime.setText(Html.fromHtml("<b>Date: </b>" + time));
                }

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status 3 and 5 open the detail screen read-only through isDisable. Once
                        // their visibleTime has passed, a tap deletes the job row and opens
                        // nothing, and the row stays on screen until the tab is rebuilt.
                        boolean isDisable = false;

                        if(((pojo.order_status_id.equalsIgnoreCase("3")) || pojo.order_status_id.equalsIgnoreCase("5")) ){
                            isDisable = true;

                            if(pojo.visibleTime <= System.currentTimeMillis()){
                                pojo.delete();
                                return;
                            }
                        }

                        // The job id is sent as a String extra under "jobId", together with the
                        // isDisable flag.
                        activity.startActivity(new Intent(activity, AcceptedJobDetailActivity.class).putExtra("jobId", pojo.job_id+"").putExtra("isDisable", isDisable));
                    }
                });

            } else {
                // Clearing the texts and the click listener stops a recycled holder from showing
                // or opening the previous row's job.
                Log.i("TAG", "onBindViewHolder: client got null");
                holder.tvName.setText("");
                holder.tvOrderId.setText("");
                holder.tvTime.setText("");
                holder.layout.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row views once for each inflated row_offer layout, so binding does not repeat
         * the findViewById lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvName, tvNames, tvTime, tvOrderId;
            LinearLayout layout;
            ImageView iv_indicator, iv_service;
            ImageView orderStatus;

            public MyViewHolder(View v) {
                super(v);
                tvName = v.findViewById(R.id.tv_name);
                tvNames = v.findViewById(R.id.tv_names);
                tvTime = v.findViewById(R.id.tv_date);
                tvOrderId = v.findViewById(R.id.tv_order_id);
                layout = v.findViewById(R.id.main_layout);
                iv_indicator = v.findViewById(R.id.iv_hasOli);
                iv_service = v.findViewById(R.id.iv_service);

                orderStatus = v.findViewById(R.id.orderStatus);
            }
        }
    }
}
