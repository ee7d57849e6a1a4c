/*
 * Reuses the client schedule's shift-timing editor for one employee schedule row. onCreateView
 * inflates the employee layout, reads the row from the "pojo" argument and hands its views and
 * values to the inherited setUp. employees() swaps in the request that lists the employees for the
 * parent's jobId.
 */
package com.branetix.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branetix.R;
import com.branetix.databinding.FragmentEditEmployeeShiftTimingsBinding;
import com.branetix.pojo.EmployeeSchedule;
import com.branetix.utils.API;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The client schedule's edit screen for a row of an employee schedule (argument "pojo"); the
 * employees offered come from employee_schedules_req_employee.
 */
public class FragmentEditEmployeeScheduleShiftTiming extends FragmentEditClientScheduleShiftTiming {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentEditEmployeeShiftTimingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_employee_shift_timings, container, false);
        // The "pojo" argument must be present and hold an EmployeeSchedule.SchedulePOJO; a missing
        // Bundle or key ends in a NullPointerException, and another type ends in a
        // ClassCastException.
        EmployeeSchedule.SchedulePOJO pojo = (EmployeeSchedule.SchedulePOJO) getArguments().getSerializable("pojo");
        setUp(binding.tvStartTime, binding.tvEndTime, binding.recyclerView, binding.btnSave,
                pojo.job_id, pojo.shift_start_datetime, pojo.shift_end_datetime, pojo.assets_id);
        return binding.getRoot();
    }

    @Override
    Call<ResponseBody> employees(API api) {
        // Overrides the parent's hook for the employee list; the request is keyed by the stored
        // USER_IMEI value and the job id.
        return api.employee_schedules_req_employee(storeUserData.getString("USER_IMEI"), jobId);
    }
}
