/*
 * Sets the activity_job_date layout through data binding and keeps a reference to itself; it has
 * no other behavior.
 */
package com.branetix.main;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.branetix.R;
import com.branetix.databinding.ActivityJobDateBinding;

public class JobDateActivity extends AppCompatActivity {
    Activity activity;
    ActivityJobDateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_date);
        activity = this;
    }
}
