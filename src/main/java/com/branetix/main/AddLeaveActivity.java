/*
 * Shows the add-leave layout through data binding and keeps the binding and the activity
 * reference; it has no other behavior.
 */
package com.branetix.main;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branetix.R;
import com.branetix.databinding.ActivityAddLeaveBinding;

public class AddLeaveActivity extends AppCompatActivity {
    ActivityAddLeaveBinding binding;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_leave);
        activity =this;
    }
}
