/*
 * Shows one client's shifts for a date range in a list that can be re-sorted by start time or by
 * employee name. onCreateView sets up the list and the activity's shared option button, then
 * starts the fetch only when online. callApi parses the reply into the schedule field and installs
 * a ScheduleAdapter over its list. The sort menu reorders that same list in place and installs a
 * fresh adapter, so sorting has an effect only after a successful load. onResume shows the option
 * button and onPause hides it, so the menu can be reached only while this screen is in front.
 */
package com.branetix.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentClientScheduleBinding;
import com.branetix.main.MainActivity;
import com.branetix.pojo.ClientSchedule;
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
import java.util.Collections;
import java.util.Comparator;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FragmentClientSchedule extends Fragment {
    FragmentClientScheduleBinding binding;
    Activity activity;
    StoreUserData storeUserData;
    /**
     * Set only by a successful load and read by the sort menu; it stays null until then, which the
     * menu checks before sorting.
     */
    ClientSchedule schedule;
    /**
     * Replaced on every load and every sort; each instance wraps schedule.list itself, because the
     * adapter constructor keeps the reference it is given.
     */
    ScheduleAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_client_schedule, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);

        // The fetch starts as soon as the view is created; offline, only an alert is shown and
        // schedule stays null, so the sort menu does nothing.
        if (Utils.isOnline(activity))
            callApi();
        else Utils.internetAlert(activity);

        // iv_option belongs to the activity, not to this layout, so this listener replaces any
        // listener another screen set on the same button.
        activity.findViewById(R.id.iv_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.iv_option));
                popup.getMenuInflater().inflate(R.menu.sort_by, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Nothing is loaded yet (offline, still loading or a failed load), so
                        // there is no list to sort.
                        if (schedule == null || schedule.list == null)
                            return true;
                        switch (menuItem.getItemId()) {
                            case R.id.date_time:
                                // Sorts schedule.list in place by comparing the start strings as
                                // text, ignoring case, so the order is that of the raw strings
                                // rather than of parsed times; the new order stays for later
                                // sorts.
                                Collections.sort(schedule.list, new Comparator<ClientSchedule.SchedulePOJO>() {
                                    @Override
                                    public int compare(ClientSchedule.SchedulePOJO data1, ClientSchedule.SchedulePOJO data2) {
                                        return data1.shift_start_datetime.compareToIgnoreCase(data2.shift_start_datetime);
                                    }
                                });

                                // A new adapter over the same reordered list is set so the
                                // RecyclerView redraws every row in the new order.
                                adapter = new ScheduleAdapter(schedule.list);
                                binding.recyclerView.setAdapter(adapter);
                                break;

                            // Same in-place sort, keyed on assets_name compared as text, ignoring
                            // case.
                            case R.id.employee_name:
                                Collections.sort(schedule.list, new Comparator<ClientSchedule.SchedulePOJO>() {
                                    @Override
                                    public int compare(ClientSchedule.SchedulePOJO data1, ClientSchedule.SchedulePOJO data2) {
                                        return data1.assets_name.compareToIgnoreCase(data2.assets_name);
                                    }
                                });

                                adapter = new ScheduleAdapter(schedule.list);
                                binding.recyclerView.setAdapter(adapter);
                        }

                        // Returning true marks the click as handled, including when nothing was
                        // loaded.
                        return true;
                    }
                });

                popup.show();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CTextView) activity.findViewById(R.id.tv_title)).setText("Client Schedule");
        activity.findViewById(R.id.iv_option).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the button here keeps other screens from showing a sort menu that acts on this
        // fragment's list.
        activity.findViewById(R.id.iv_option).setVisibility(View.GONE);
    }

    /**
     * Needs arguments holding startDate, endDate and clientId, plus a stored USER_IMEI; the
     * progress dialog opened here is closed first in either callback.
     */
    private void callApi() {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(helper.api().client_schedules_job_details(
                storeUserData.getString("USER_IMEI"),
                getArguments().getString("startDate"),
                getArguments().getString("endDate"),
                getArguments().getString("clientId")), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // The body is read once into a string so it can be logged and then parsed from
                    // that same text.
                    String json = response.body().string();
                    Log.i("TAG", "onSuccess: " + json);
                    StringReader reader = new StringReader(json);
                    // Final, transient and static fields of the POJOs are skipped when mapping;
                    // serializeNulls affects only writing JSON, not this read.
                    Gson gson = new GsonBuilder()
                            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                            .serializeNulls()
                            .create();

                    // A null body, a failed read or malformed JSON lands in the catch below and is
                    // reported with the HTTP status code instead of a list.
                    schedule = gson.fromJson(reader, ClientSchedule.class);
                    adapter = new ScheduleAdapter(schedule.list);
                    binding.recyclerView.setAdapter(adapter);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                Utils.dismissProgress();
                Utils.showAlert(activity, errMsg);
            }
        });
    }

    /**
     * Binds each shift to a row and holds the list by reference, so sorting schedule.list changes
     * what this adapter shows.
     */
    class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {
        private ArrayList<ClientSchedule.SchedulePOJO> list;

        public ScheduleAdapter(ArrayList<ClientSchedule.SchedulePOJO> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_client_schedule,
                    parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // pojo is final so the click listeners created on each bind act on this row's shift,
            // even after the holder is reused.
            final ClientSchedule.SchedulePOJO pojo = list.get(position);

            holder.tvEmpName.setText(Html.fromHtml("<b>Employee Name:</b> " + pojo.assets_name));
            holder.tvShiftDate.setText(Html.fromHtml("<b>Date & Time:</b> " + pojo.display_date_time));
            // The edit screen receives the whole shift under the bundle key pojo, so SchedulePOJO
            // has to stay Serializable.
            holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo", pojo);
                    ((MainActivity) activity).changeFragment(new FragmentEditClientScheduleShiftTiming(), "Edit Timings", bundle, false);
                }
            });

            // Tapping the name opens an untitled dialog with call and SMS actions for the
            // employee's sim_number.
            holder.tvEmpName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View v = View.inflate(activity, R.layout.dialog_employee_contact, null);
                    final Dialog dialog = new AlertDialog.Builder(activity)
                            .setView(v)
                            .create();

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    v.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("TAG", "onClick: " + pojo.sim_number);
                            // A null or blank number makes the button do nothing; the call uses
                            // the number as stored, while the SMS action below trims it.
                            if (pojo.sim_number != null && pojo.sim_number.trim().length() > 0) {
                                Intent in_call = new Intent(Intent.ACTION_CALL);
                                in_call.setData(Uri.parse("tel:" + pojo.sim_number));

                                // ACTION_CALL dials at once and needs CALL_PHONE; without that
                                // permission the user is asked to grant it and the dialog stays
                                // open.
                                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    Utils.showAlert(activity, "Please grant permission for call");
                                } else {
                                    startActivity(in_call);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                    v.findViewById(R.id.sms).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (pojo.sim_number != null && pojo.sim_number.trim().length() > 0) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms",
                                        pojo.sim_number.trim(), null));
                                // Without SEND_SMS the tap returns with no message and the dialog
                                // stays open, unlike the call button.
                                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    return;
                                } else {
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                    dialog.show();
                }
            });

            // This default stays only when no branch below matches: a status other than null and 0
            // to 4, with leave_status not 1. For example, status 5 with leave 0 keeps
            // emp_unselected, while status 0 is repainted yellow.
            holder.ivStatus.setImageResource("0".equals(pojo.job_status_id) ? R.drawable.emp_selected : R.drawable.emp_unselected);

            // Status colours are null orange, 0 yellow, 1 green, 2 red, 3 sky blue, and leave 1 or
            // status 4 purple; leave_status is read only when the status is set and is not 0 to 3.
            if (pojo.job_status_id == null) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.orange));
            } else if (pojo.job_status_id.equals("0")) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.yellow));
            } else if (pojo.job_status_id.equals("1")) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.green));
            } else if (pojo.job_status_id.equals("2")) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.red));
            } else if (pojo.job_status_id.equals("3")) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sky_blue));
            } else if (pojo.leave_status.equals("1") || pojo.job_status_id.equals("4")) {
                holder.ivStatus.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.purple));
            }

            // INVISIBLE rather than GONE keeps the icon's space so rows line up, and any nonzero
            // is_edit shows it; both branches are needed because holders are reused.
            if (pojo.is_edit == 0) {
                holder.ivEdit.setVisibility(View.INVISIBLE);
            } else {
                holder.ivEdit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows every sort; the list must not be null.
            return list.size();
        }

        /**
         * Looks up the four row views once per inflated row so later binds reuse them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CTextView tvEmpName;
            public CTextView tvShiftDate;
            public ImageView ivStatus;
            public ImageView ivEdit;

            public MyViewHolder(View view) {
                super(view);
                tvEmpName = view.findViewById(R.id.tv_emp_name);
                tvShiftDate = view.findViewById(R.id.tv_start_date);
                ivStatus = view.findViewById(R.id.iv_status);
                ivEdit = view.findViewById(R.id.iv_edit);
            }
        }
    }
}
