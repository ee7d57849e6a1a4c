/*
 * Hosts a navigation drawer that swaps the dashboard, job history and settings fragments into
 * content_main, starting on the dashboard. On create it starts LocationService once the user's
 * data has been fetched, and schedules a repeating broadcast to AlarmReceiver. On each resume it
 * asks the server for the app version and shows an update dialog that cannot be dismissed when the
 * reported version's whole-number part exceeds 22. Back presses close the drawer first, then
 * return to the dashboard, and finish the activity only from the dashboard.
 */
package com.branetix.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.branetix.R;
import com.branetix.databinding.ActivityMainBinding;
import com.branetix.fragment.FragmentHome;
import com.branetix.fragment.FragmentJobHistoryDateSelect;
import com.branetix.fragment.FragmentSetting;
import com.branetix.receiver.AlarmReceiver;
import com.branetix.service.LocationService;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    ActivityMainBinding binding;
    Activity activity;
    /**
     * One instance reused for every dashboard visit; onBackPressed checks whether it is showing.
     */
    FragmentHome fragmentHome;
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        activity = this;
        storeUserData = new StoreUserData(activity);
        setSupportActionBar(binding.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                // Hides the soft keyboard whenever the drawer opens, using the window token of the
                // focused view, if there is one.
                View v = getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        };
        binding.drawerLayout.addDrawerListener(toggle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toggle.syncState();
        // Must be created before the performClick below, because onClick passes this field to
        // changeFragment.
        fragmentHome = new FragmentHome();
        binding.btnJobHistory.setOnClickListener(this);
        binding.btnSettings.setOnClickListener(this);
        binding.btnDashboard.setOnClickListener(this);
        // performClick calls onClick right away, so the dashboard loads as the first fragment. It
        // relies on the listeners set just above.
        binding.btnDashboard.performClick();
        // Only Dashboard, Job History and Settings stay visible in the drawer.
        binding.btnAbout.setVisibility(View.GONE);
        binding.btnScheduleExceptions.setVisibility(View.GONE);
        binding.btnOverdueTasks.setVisibility(View.GONE);
        binding.btnViewClientNotes.setVisibility(View.GONE);
        binding.btnClientSchedules.setVisibility(View.GONE);
        binding.btnEmployeeSchedules.setVisibility(View.GONE);
        binding.btnBroadcastMessage.setVisibility(View.GONE);
        binding.btnClockInOutHistory.setVisibility(View.GONE);
        binding.btnTimeCardReport.setVisibility(View.GONE);
        binding.btnLeaveRequest.setVisibility(View.GONE);

        if (storeUserData.getBoolean("IS_DATA_FETCHED")) {
            // Starts the service only after the user's data has been fetched, and not again while
            // an instance exists.
            if (!LocationService.isInstanceCreated()) {
                Intent intent = new Intent(activity, LocationService.class);
                startService(intent);
            }
        }

        //every hour the AlarmReceiver broadcast gets fired
        Intent myIntent = new Intent(this, AlarmReceiver.class);
        Calendar calendar = Calendar.getInstance();
        // The first trigger is 01:00:00 today, which is usually already past. AlarmManager then
        // fires at once and repeats from there; for example, created at 14:20 it fires right away
        // and then about every hour.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Same request code 0 and FLAG_UPDATE_CURRENT on every onCreate, so the PendingIntent
        // matches and setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // AlarmManager.INTERVAL_HOUR = 3,600,000 ms, which is one hour. RTC_WAKEUP wakes the device for each
        // trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        //For fragments
        if (v == binding.btnDashboard) {
            changeFragment(fragmentHome, "Dashboard", null, false);
        } else if (v == binding.btnJobHistory) {
            changeFragment(new FragmentJobHistoryDateSelect(), "Job History", null, false);
        } else if (v == binding.btnSettings) {
            changeFragment(new FragmentSetting(), "Settings", null, false);
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Replaces whatever is in content_main with targetFragment and shows title in the toolbar.
     * When isBackStack is true, the title is also the back-stack entry name.
     * commitAllowingStateLoss avoids an exception if this runs after the state is saved, but such
     * a change may be lost on restore.
     */
    public void changeFragment(Fragment targetFragment, String title, Bundle bundle, boolean isBackStack) {
        FragmentTransaction fragmentTransaction;
        if (isBackStack) {
            fragmentTransaction = this.getSupportFragmentManager().beginTransaction().addToBackStack(title);
        } else {
            fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        }
        // Arguments are set only when a bundle is given; every call in this class passes null.
        if (bundle != null) {
            targetFragment.setArguments(bundle);
        }
        fragmentTransaction.replace(R.id.content_main, targetFragment).commitAllowingStateLoss();
        binding.tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {

        if(binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fragmentHome != null) {
            // From the dashboard, back finishes the activity. From any other fragment it returns
            // to the dashboard instead of popping a back stack.
            if (fragmentHome.isAdded() && fragmentHome.isVisible()) {
                this.finish();
            } else {
                changeFragment(fragmentHome, "Dashboard", null, false);
            }
        } else {
            super.onBackPressed();
        }

    }

    /*Check new version*/
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the version check and its dialog can repeat each time the
        // activity returns.
        getApplicationVersion();
    }

    private void getApplicationVersion() {
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<ResponseBody> call = retrofitHelper.api().getApplicationVersion();
        retrofitHelper.callApi(call, new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    // A null body throws NullPointerException, which the catch below handles.
                    String str = response.body().string();
                    if (str != null) {
                        Log.i("TAG", "onSuccess: " + str);
                        JSONObject object = new JSONObject(str);
                        if (object.has("android_version")) {
                            // The value is parsed as a float and cast to int, so the fraction is
                            // dropped: "23.5" gives 23 and shows the dialog, while "22.9" gives 22
                            // and does not.
                            if (((int) Float.parseFloat(object.getString("android_version"))) > 22) {
                                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(activity)
                                        .setMessage("New version available on play store. ")
                                        .setTitle(getString(R.string.app_name))
                                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Opens the store details page for this app's own
                                                // package name.
                                                startActivity(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse(String.format("http://play.google.com/store/apps/details?id=%s&hl=en", activity.getPackageName()))));
                                            }
                                        }).setCancelable(false);
                                AlertDialog dialog = alertDialog.create();
                                // Avoids showing the dialog on an activity that is already
                                // finishing.
                                if (!activity.isFinishing()) {
                                    dialog.show();
                                }
                            }
                        }
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

}
