/*
 * Lets the user pick a start and an end date, then opens FragmentJobHistory for that range.
 * Tapping either date row opens a DatePickerDialog through selectDate. selectDate stores the
 * choice in startDate or endDate as yyyy/MM/dd and shows it as MMM dd, yyyy. The View button
 * checks that both dates are set, that the device is online and that the end is not before the
 * start, then passes both strings on as arguments. selectTime can append a time of day to a stored
 * date.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;
import android.widget.Toast;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentJobHistoryDateSelectBinding;
import com.branetix.main.MainActivity;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentJobHistoryDateSelect extends Fragment implements View.OnClickListener {
    FragmentJobHistoryDateSelectBinding binding;
    Activity activity;
    /**
     * displayFormat is used only for the on-screen labels; pickerFormat is the stored form that is
     * sent on.
     */
    private String displayFormat = "MMM dd, yyyy";
    private String pickerFormat = "yyyy/MM/dd";
    /**
     * An empty string means no date has been chosen yet, which onClick checks by length.
     */
    String startDate = "";
    String endDate = "";
    StoreUserData storeUserData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_history_date_select, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);
        binding.llStartDate.setOnClickListener(this);
        binding.llEndDate.setOnClickListener(this);
        binding.btnView.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        CTextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText("Job History");
    }

    @Override
    public void onClick(View view) {
        // Only these two rows and btnView register this listener, so the final branch handles the
        // View button.
        if (view == binding.llStartDate)
            selectDate(activity, binding.tvStartDate, true);
        else if (view == binding.llEndDate)
            selectDate(activity, binding.tvEndDate, false);
        else {
            if (startDate.length() == 0) {
                Toast.makeText(activity, "Please select start date.", Toast.LENGTH_SHORT).show();
                return;
            } else if (endDate.length() == 0) {
                Toast.makeText(activity, "Please select end date.", Toast.LENGTH_SHORT).show();
                return;
            } else if (!Utils.isOnline(activity)) {
                Utils.internetAlert(activity);
                return;
            }

            // Both strings are parsed into Dates so they can be compared in milliseconds. Equal
            // dates pass, because only a strictly earlier end is rejected.
            SimpleDateFormat format = new SimpleDateFormat(pickerFormat);
            try {
                Date strtDate = format.parse(startDate);
                Date enDate = format.parse(endDate);
                if (enDate.getTime() < strtDate.getTime()) {
                    Utils.showAlert(getActivity(), getString(R.string.alert_invalid_date_range));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("startDate", startDate);
                    bundle.putString("endDate", endDate);
                    ((MainActivity) activity).changeFragment(new FragmentJobHistory(), "Job History", bundle, false);
                }
            } catch (ParseException e) {
                // A parse failure is only printed, and no navigation happens.
                e.printStackTrace();
            }
        }
    }

    public void selectDate(Activity activity, final TextView tvDate, final boolean isStart) {
        // The picker opens at today's date each time, not at the previous choice.
        DatePickerDialog dpd = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = String.valueOf(year);
                        // monthOfYear is zero-based, so 1 is added. %02d pads to two digits: month
                        // index 0 gives "01" and day 5 gives "05", matching pickerFormat.
                        date += "/" + String.format("%02d", monthOfYear + 1);
                        date += "/" + String.format("%02d", dayOfMonth);
                        if (isStart)
                            startDate = date;
                        else
                            endDate = date;
                        // The label is converted from the stored yyyy/MM/dd form into
                        // displayFormat.
                        tvDate.setText(Utils.ConvertDate(pickerFormat, date, displayFormat));
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    public void selectTime(Activity activity, final TextView tvTime, final boolean isStart) {
        TimePickerDialog tpd = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute are appended to the label without padding, so 9 and 5 show as
                // "9:5".
                tvTime.setText(tvTime.getText().toString() + " " + hourOfDay + ":" + minute);

                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.HOUR, hourOfDay);
                datetime.set(Calendar.MINUTE, minute);

                // The time is appended to the stored date as " H:m:00" without padding, so 14 and
                // 30 give " 14:30:00". Each call appends again.
                if (isStart)
                    startDate = startDate + " " + hourOfDay + ":" + minute + ":00";
                else
                    endDate = endDate + " " + hourOfDay + ":" + minute + ":00";

                Log.i("TAG", "onTimeSet: " + startDate);
                Log.i("TAG", "onTimeSet: " + endDate);
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), false);
        tpd.show();
    }
}
