/*
 * Collects a leave request, made of free-text details plus a start and end date, and submits it to
 * the server. Tapping either date row opens a picker through selectDate. The picker stores the
 * chosen date as a yyyy/MM/dd string for the request and as milliseconds for the range check.
 * Other clicks go through onClick's validation chain, and callApi sends the request only when all
 * checks pass. A successful save shows the server's message and leaves the screen once it is
 * acknowledged.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentAddLeaveBinding;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FragmentAddLeave extends Fragment implements View.OnClickListener {

    StoreUserData storeUserData;
    FragmentAddLeaveBinding binding;
    Activity activity;
    /**
     * Empty until the matching date is picked; onClick uses the empty string to detect an unpicked
     * date.
     */
    String startDate = "", endDate = "";
    /**
     * Local-midnight milliseconds of the picked start and end days, used only to reject an end
     * before the start.
     */
    long start = 0, end = 0;


    private String displayFormat = "MMM dd, yyyy", pickerFormat = "yyyy/MM/dd";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_leave, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        binding.llStartDate.setOnClickListener(this);
        binding.llEndDate.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CTextView) activity.findViewById(R.id.tv_title)).setText("Add Leave");
    }

    /**
     * Only the two date rows and the add button have this listener, so any view that is not a date
     * row is treated as the add button. The checks run in order and stop at the first failure;
     * equal start and end pass the range test, so a one-day leave is allowed.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.llStartDate) {
            selectDate(activity, binding.tvStartDate, true);
        } else if (view == binding.llEndDate) {
            selectDate(activity, binding.tvEndDate, false);
        } else if (Utils.isEmpty(binding.edLeaveDetails)) {
            Utils.showAlert(activity, "Please enter leave details.");
        } else if (startDate.length() == 0) {
            Utils.showAlert(activity, "Please select start date.");
        } else if (endDate.length() == 0) {
            Utils.showAlert(activity, "Please select end date.");
        } else if (start > end) {
            Utils.showAlert(activity, getActivity().getString(R.string.alert_invalid_date_range));
        } else if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
        } else callApi();
    }

    private void callApi() {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        // The dates are sent as the yyyy/MM/dd strings, not as the millisecond values.
        helper.callApi(helper.api().leave_application_insert(storeUserData.getString(
                        "USER_IMEI"), binding.edLeaveDetails.getText().toString(), startDate,
                endDate), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();


                try {
                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);
                    final JSONObject jsonObject = new JSONObject(res);
                    // The alert shows the server message whatever the outcome; the screen is left
                    // only when "result" is true and the user dismisses the alert. A body that is
                    // not JSON or lacks "msg" is only logged, and no alert appears.
                    Utils.showAlert(activity, jsonObject.getString("msg"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int
                                        which) {
                                    try {
                                        if (jsonObject.getBoolean("result")) {
                                            activity.onBackPressed();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                } catch (IOException | NullPointerException | JsonSyntaxException |
                        JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(int errorCode, String error) {
                Utils.dismissProgress();
            }
        });
    }

    public void selectDate(Activity context_from, final TextView tvDate, final boolean
            isStart) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at two days from now and that same moment is its minimum, so today and
        // tomorrow cannot be chosen.
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        DatePickerDialog dpd = new DatePickerDialog(context_from, new DatePickerDialog
                .OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int
                    dayOfMonth) {

                // Months from the picker are zero-based, hence the +1; both parts are zero-padded,
                // so month index 0 and day 5 give "01" and "05".
                String date = year + "/" + String.format("%02d",
                        (monthOfYear + 1)) + "/" + String.format("%02d", dayOfMonth);
                if (isStart) {
                    startDate = date;


                    Calendar calendar = Calendar.getInstance();
                    // Clearing first drops the current time of day, so the stored value is local
                    // midnight of the chosen day and two picks of the same day compare equal.
                    calendar.clear();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    start = calendar.getTimeInMillis();
                } else {
                    endDate = date;

                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    end = calendar.getTimeInMillis();
                }

                // The row shows the date parsed with pickerFormat and reformatted to
                // displayFormat, while startDate or endDate keeps the yyyy/MM/dd form.
                tvDate.setText(Utils.ConvertDate(pickerFormat, date, displayFormat));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar
                .DAY_OF_MONTH));

        dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
        dpd.show();
    }

}
