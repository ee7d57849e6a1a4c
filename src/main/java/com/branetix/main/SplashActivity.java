/*
 * Decides at launch whether the device is already activated. If it is, MainActivity opens at once;
 * otherwise the activation form is shown. Activation is two chained server calls. The first
 * fetches a unique key and stores it as USER_IMEI. The second sends that key, the stored FCM
 * token, any stored asset type and the typed code. On a true result it stores the staff profile,
 * sets IS_ACTIVE and opens MainActivity. One progress dialog stays open across both calls.
 */
package com.branetix.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.branetix.BuildConfig;
import com.branetix.R;
import com.branetix.databinding.ActivityActivationBinding;
import com.branetix.utils.Constants;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The launcher. An activated device goes straight to MainActivity; otherwise the activation
 * screen asks for the code that ties this device to a staff member.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    ActivityActivationBinding binding;
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash layout stays on screen only for an activated device; the activation layout
        // below replaces it in every other case.
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        activity = this;
        storeUserData = new StoreUserData(activity);
        if (storeUserData.getBoolean(Constants.IS_ACTIVE)) {
            openMain();
            return;
        }
        // binding is set only on this path, which is also the only path that registers the click
        // listeners, so onClick never runs with binding unset.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation);
        binding.layoutToolbar.btnBack.setVisibility(View.GONE);
        // For a version name 1.2 and version code 5 this renders "Version 1.2(5)", with no space
        // before the bracket.
        binding.txtVersion.setText("Version " + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ")");
        binding.btnActivate.setOnClickListener(this);
        binding.btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnExit) {
            finish();
        } else if (v == binding.btnActivate) {
            String code = binding.edActivationCode.getText().toString().trim();
            if (code.isEmpty()) {
                Utils.showAlert(activity, "Please enter activation code.");
            } else if (!Utils.isOnline(activity)) {
                Utils.internetAlert(activity);
            } else {
                getUniqueKey(code);
            }
        }
    }

    /** The device id comes from the server and is sent as imei with every later call. */
    private void getUniqueKey(final String code) {
        // Shown here and left open into activate; it is dismissed in either error branch of this
        // call or in activate's callbacks.
        Utils.showProgress(activity);
        final RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(helper.api().get_unique_key(), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    storeUserData.setString(Constants.USER_IMEI, object.getString("unique_key"));
                    // The second call runs only after the key is stored, because activate reads
                    // USER_IMEI back from storage rather than taking it as a parameter.
                    activate(helper, code);
                } catch (IOException | NullPointerException | JSONException e) {
                    Utils.dismissProgress();
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int code, String error) {
                Utils.dismissProgress();
                Utils.showAlert(activity, error);
            }
        });
    }

    private void activate(RetrofitHelper helper, String code) {
        // Sent as an empty string when no asset type was ever stored, otherwise as its decimal
        // text, so 3 becomes "3".
        String assetType = storeUserData.is_exist(Constants.ASSET_TYPE_ID) ? storeUserData.getInt(Constants.ASSET_TYPE_ID) + "" : "";
        helper.callApi(helper.api().activation_code(storeUserData.getString(Constants.USER_IMEI),
                storeUserData.getString(Constants.USER_FCM), assetType, code), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    String str = response.body().string();
                    Log.i("TAG", "onSuccess: " + str);
                    JSONObject object = new JSONObject(str);
                    // Any result other than "true", ignoring case (so "TRUE" passes), shows the
                    // server's msg and stores nothing. A missing result or msg key throws into the
                    // catch.
                    if (!object.getString("result").equalsIgnoreCase("true")) {
                        Utils.showAlert(activity, object.getString("msg"));
                        return;
                    }
                    JSONObject data = object.getJSONObject("data");
                    // optString gives an empty string for a missing key, so absent profile fields
                    // are stored as empty instead of failing the activation.
                    storeUserData.setString(Constants.USER_FIRST_NAME, data.optString("first_name"));
                    storeUserData.setString(Constants.USER_LAST_NAME, data.optString("last_name"));
                    storeUserData.setString(Constants.USER_MOBILE, data.optString("mobile"));
                    storeUserData.setString(Constants.USER_EMAIL, data.optString("email"));
                    storeUserData.setString(Constants.USER_COMPANY_CODE, data.optString("company_code"));
                    storeUserData.setString(Constants.USER_COUNTRY_CODE, data.optString("country_code"));
                    storeUserData.setString(Constants.SUPERVISOR_NUMBER, data.optString("supervisor_number"));
                    storeUserData.setString(Constants.SMS_NUMBER, data.optString("sms_number"));
                    // Missing keys become 0 and false. That stored 0 is what a later activation
                    // would send as the asset type, because the key then exists.
                    storeUserData.setInt(Constants.ASSET_TYPE_ID, data.optInt("asset_type_id"));
                    storeUserData.setBoolean(Constants.AIR_STATUS, data.optBoolean("off_air"));
                    // Set only after every profile value is written, so a later launch skips
                    // activation only once the profile is stored.
                    storeUserData.setBoolean(Constants.IS_ACTIVE, true);
                    openMain();
                } catch (IOException | NullPointerException | JSONException e) {
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int code, String error) {
                Utils.dismissProgress();
                Utils.showAlert(activity, error);
            }
        });
    }

    private void openMain() {
        // finish removes this screen, so Back from MainActivity does not return to it.
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }
}
