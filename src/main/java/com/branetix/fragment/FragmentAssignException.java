/*
 * Lets a user pick an employee to cover a schedule exception and saves that assignment. The
 * fragment must be created with a serializable "pojo" argument holding the exception. Its details
 * fill the header fields, and its job_id drives both server calls. On creation callApi loads the
 * employee list into assets; the employee button lists their names and keeps the chosen index in
 * position. The view button then sends the job id and that employee's id through assignShift. A
 * confirmed save shows the server message in a dialog that returns to the previous screen.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentAssignExceptionBinding;
import com.branetix.pojo.Assets;
import com.branetix.pojo.ScheduleException;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class FragmentAssignException extends Fragment {

    StoreUserData storeUserData;
    FragmentAssignExceptionBinding binding;
    Activity activity;
    /**
     * Null until the employee list loads; it stays null when offline or when the response cannot
     * be parsed.
     */
    Assets assets;
    /**
     * Index into assets.list of the chosen employee; -1 means none has been picked yet.
     */
    int position = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assign_exception, container,
                false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        // Without arguments or without a "pojo" entry this throws, so callers must supply it.
        ScheduleException.ExceptionPOJO pojo = (ScheduleException.ExceptionPOJO)
                getArguments().getSerializable("pojo");
        binding.tvClientName.setText(pojo.client_name);
        binding.tvEmpName.setText(pojo.assets_name);
        binding.tvReasonCategory.setText(pojo.reason_category);
        binding.tvDateTime.setText(pojo.display_date_time);

        binding.btnEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                // Names are added in the same order as assets.list, so a dialog index maps
                // straight to the entry with that index; with no list loaded the dialog is empty.
                if (assets != null && assets.list != null) {
                    for (Assets.AssetPOJO assetPOJO : assets.list) {
                        list.add(assetPOJO.name);
                    }
                }
                showListDialog(list);
            }
        });

        binding.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == -1) {
                    Utils.showAlert(activity, "Please select employee.");
                } else
                    assignShift(pojo.job_id);
            }
        });

        // When offline the list is never requested, so the employee dialog stays empty for this
        // fragment instance.
        if (!Utils.isOnline(activity)) {
            Utils.internetAlert(activity);
        } else {
            callApi(pojo.job_id);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CTextView) activity.findViewById(R.id.tv_title)).setText("Assign Exception");
    }

    void showListDialog(final ArrayList<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_dialog_item,
                list);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                // The dialog's position parameter shadows the field, hence the qualified name.
                FragmentAssignException.this.position = position;
                binding.btnEmployee.setText(list.get(position));

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void callApi(String jobId) {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(helper.api().show_exceptions_employee_list(storeUserData.getString
                ("USER_IMEI"), jobId), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();

                try {
                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);

                    Reader reader = new StringReader(res);
                    // Fields marked final, transient or static are skipped when mapping the JSON
                    // onto Assets.
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL,
                            Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                    // A parse failure leaves assets as it was and is only logged, so the employee
                    // dialog then shows nothing.
                    assets = gson.fromJson(reader, Assets.class);


                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int errorCode, String error) {
                Utils.dismissProgress();
            }
        });
    }

    private void assignShift(String job_id) {
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(helper.api().show_exceptions_employee_save(storeUserData.getString
                ("USER_IMEI"), job_id, assets.list.get(position).id), new
                RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();

                try {
                    String res = response.body().string();
                    Log.i("TAG", "onSuccess: " + res);

                    JSONObject jsonObject = new JSONObject(res);
                    // Only a "result" that reads as the text "true" shows the dialog; any other
                    // result leaves the user on this screen.
                    if (jsonObject.getString("result").equals("true")) {
                        android.app.AlertDialog.Builder builder = new android.app
                                .AlertDialog.Builder(activity);
                        builder.setMessage(jsonObject.getString("msg"));
                        // The dialog cannot be cancelled, so the only way out is OK, which
                        // dismisses it and then goes back to the previous screen.
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.onBackPressed();
                            }
                        });
                        builder.create().show();
                    }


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

}
