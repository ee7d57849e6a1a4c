/*
 * Fills a profile form from StoreUserData and lets the user switch the map option and the offline
 * network mode, save the profile to the server, or log out. Map and network choices are written to
 * local storage at once. The profile fields and the off-air switch are written only after the
 * server answers "result" true. Logout clears the stored user data, empties the local tables and
 * restarts the app at the splash screen in a new task.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.branetix.R;
import com.branetix.database.DBAlarms;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBClients;
import com.branetix.database.DBHoldCat;
import com.branetix.database.DBLocationTrack;
import com.branetix.database.DBMedication;
import com.branetix.database.DBNotes;
import com.branetix.database.DBNotesCat;
import com.branetix.database.DBNotification;
import com.branetix.database.DBOLICancelCat;
import com.branetix.database.DBOLIPics;
import com.branetix.database.DBOLIStatus;
import com.branetix.database.DBOrderLineItems;
import com.branetix.database.DBRejectCat;
import com.branetix.database.DBSMS;
import com.branetix.database.DBSubNotesCat;
import com.branetix.database.DBTask;
import com.branetix.database.DBUploadClockStatus;
import com.branetix.database.DBUploadMedication;
import com.branetix.database.DBWOPhotos;
import com.branetix.database.DBWorkOrderStatus;
import com.branetix.databinding.FragmentSettingBinding;
import com.branetix.main.SplashActivity;
import com.branetix.utils.Constants;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Shows and edits the stored profile, the map and network options and the off-air status, and
 * logs the device out.
 */
public class FragmentSetting extends Fragment implements View.OnClickListener {
    Activity activity;
    FragmentSettingBinding binding;
    StoreUserData storeUserData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        // The form starts from the locally stored values, which are written back only after the
        // server accepts a save.
        binding.edFirstName.setText(storeUserData.getString(Constants.USER_FIRST_NAME));
        binding.edLastName.setText(storeUserData.getString(Constants.USER_LAST_NAME));
        binding.edMobileNumber.setText(storeUserData.getString(Constants.USER_MOBILE));
        binding.edCompanyCode.setText(storeUserData.getString(Constants.USER_COMPANY_CODE));
        binding.edEmailAddress.setText(storeUserData.getString(Constants.USER_EMAIL));
        binding.cbShowMap.setChecked(storeUserData.getBoolean(Constants.SHOW_MAP));
        binding.airSwitchCompat.setChecked(storeUserData.getBoolean(Constants.AIR_STATUS));
        showNetworkMode();

        // Show Map is saved on each toggle, unlike the profile fields, which wait for saveProfile.
        binding.cbShowMap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                storeUserData.setBoolean(Constants.SHOW_MAP, checked);
            }
        });
        binding.btnNetwork.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        return binding.getRoot();
    }

    /** NETWORK_MODE set means the app works offline: Utils.isOnline then answers false. */
    private void showNetworkMode() {
        binding.btnNetwork.setText(storeUserData.getBoolean(Constants.NETWORK_MODE) ? "Network: Offline" : "Network: Online");
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnNetwork) {
            // Each tap flips the stored flag and relabels the button; nothing is sent to the
            // server.
            storeUserData.setBoolean(Constants.NETWORK_MODE, !storeUserData.getBoolean(Constants.NETWORK_MODE));
            showNetworkMode();
        } else if (v == binding.btnSave) {
            // Only the first name is required and the other fields may be empty; this check runs
            // before the network test, so an empty name is reported even offline.
            if (binding.edFirstName.getText().toString().trim().isEmpty()) {
                Utils.showAlert(activity, "Please enter first name.");
            } else if (!Utils.isOnline(activity)) {
                Utils.internetAlert(activity);
            } else {
                saveProfile();
            }
        } else if (v == binding.btnLogout) {
            storeUserData.clearData(activity);
            // The local tables go as on the server's reactivation (FragmentHome), so the next staff member starts clean.
            for (Class<? extends Model> table : Arrays.asList(DBClientJobs.class, DBWorkOrderStatus.class, DBOLIStatus.class,
                    DBClients.class, DBLocationTrack.class, DBMedication.class, DBNotes.class, DBNotesCat.class, DBHoldCat.class,
                    DBOLICancelCat.class, DBNotification.class, DBRejectCat.class, DBSubNotesCat.class, DBUploadClockStatus.class,
                    DBUploadMedication.class, DBTask.class, DBAlarms.class, DBSMS.class, DBOrderLineItems.class, DBOLIPics.class,
                    DBWOPhotos.class)) {
                // A Delete with no where clause removes every row of the table.
                new Delete().from(table).execute();
            }
            // NEW_TASK together with CLEAR_TASK starts the splash in a fresh task and drops every
            // activity of the old one, so Back cannot return to the logged-in screens; finish()
            // closes this host as well.
            startActivity(new Intent(activity, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        }
    }

    private void saveProfile() {
        // The values are read once into finals, so the callback stores exactly what was sent even
        // if the fields change while the call runs.
        final String firstName = binding.edFirstName.getText().toString().trim();
        final String lastName = binding.edLastName.getText().toString().trim();
        final String mobile = binding.edMobileNumber.getText().toString().trim();
        final String companyCode = binding.edCompanyCode.getText().toString().trim();
        final String email = binding.edEmailAddress.getText().toString().trim();
        final boolean offAir = binding.airSwitchCompat.isChecked();
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        // The asset type id is sent as a decimal string, and the off-air switch as "1" when
        // checked and "0" otherwise.
        helper.callApi(helper.api().firstname_insert(storeUserData.getString(Constants.USER_IMEI), firstName, lastName,
                companyCode, mobile, email, storeUserData.getInt(Constants.ASSET_TYPE_ID) + "",
                storeUserData.getString(Constants.USER_FCM), offAir ? "1" : "0"), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    String str = response.body().string();
                    Log.i("TAG", "onSuccess: " + str);
                    JSONObject object = new JSONObject(str);
                    // The local copy is updated only when "result" equals "true" in any letter
                    // case; the server's "msg" is shown in either case.
                    if (object.getString("result").equalsIgnoreCase("true")) {
                        storeUserData.setString(Constants.USER_FIRST_NAME, firstName);
                        storeUserData.setString(Constants.USER_LAST_NAME, lastName);
                        storeUserData.setString(Constants.USER_MOBILE, mobile);
                        storeUserData.setString(Constants.USER_COMPANY_CODE, companyCode);
                        storeUserData.setString(Constants.USER_EMAIL, email);
                        storeUserData.setBoolean(Constants.AIR_STATUS, offAir);
                    }
                    Utils.showAlert(activity, object.getString("msg"));
                } catch (IOException | NullPointerException | JSONException e) {
                    // A null body, unreadable text, invalid JSON or a missing key ends here with
                    // the server-error alert for the HTTP code; values are stored only if "result"
                    // had already been read as true.
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int code, String error) {
                Utils.dismissProgress();
                // The error text passed by RetrofitHelper is shown as is.
                Utils.showAlert(activity, error);
            }
        });
    }
}
