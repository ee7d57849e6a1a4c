/*
 * A RecyclerView adapter that shows order line items, each with a radio group (pickup, NA, close)
 * and complete and exception buttons. Three comma-terminated id strings record which rows are
 * marked pickup, NA or close. They are filled when a row is bound with a stored status and updated
 * whenever the user changes a row's radio choice; the host reads them through the three getters.
 * The complete and exception buttons send a status update through callCompExpApi, which saves the
 * server's returned status locally, restyles the buttons via setOliStatus and notifies the
 * Clicklistener. setClicklistener must be called before rows are tapped or an update succeeds,
 * because the listener is used without a null check.
 */
package com.branetix.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.controls.CButton;
import com.branetix.controls.CTextView;
import com.branetix.database.DBClientJobs;
import com.branetix.database.DBOrderLineItems;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OrderLineItemAdapter extends RecyclerView.Adapter<OrderLineItemAdapter.HolderOrderLine> {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so every instance sees the flag passed to whichever adapter was constructed last.
     */
    public static int oli_pickup_status;
    private ArrayList<DBOrderLineItems> list = new ArrayList<>();
    private Clicklistener clicklistener;
    private List<DBClientJobs> lstJobs;
    private Activity context;
    /**
     * Each id is followed by a comma, as in "12,34,". Membership tests put a comma in front of
     * both the list and the id, so ",12,34," is searched for ",4," and the 4 inside 34 does not
     * match.
     */
    private String selectedIds = "";
    private String naIds = "";
    private String closeIds = "";
    private StoreUserData storeUserData;
    private int[] checkboxState;

    public OrderLineItemAdapter(Activity context, ArrayList<DBOrderLineItems> list, int isPickupFlag) {
        this.context = context;
        this.list = list;
        // Runs an ActiveAndroid query on the calling thread that loads every DBClientJobs row when
        // the adapter is built.
        lstJobs = new Select().from(DBClientJobs.class).execute();
        oli_pickup_status = isPickupFlag;
    }

    @Override
    public HolderOrderLine onCreateViewHolder(final ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderlie_temp, parent, false);
        return new HolderOrderLine(v);
    }



    @Override
    public int getItemViewType(int position) {
        // Positions run from 0 to list.size() - 1 because getItemCount returns list.size(), so
        // every bound row uses the default view type.
        if (position == list.size()) {
            return 1;
        } else
            return super.getItemViewType(position);
    }


    public void setClicklistener(Clicklistener clicklistener) {
        this.clicklistener = clicklistener;
    }

    @Override
    public void onBindViewHolder(final HolderOrderLine holder, final int position) {
        final DBOrderLineItems data = list.get(position);
        Log.d(TAG, "position= " + position + "   isPickupEnabled = " + oli_pickup_status + data);
        if (data != null) {
            // The row's tag carries the item so the row click handler can hand it to showDetail.
            holder.linearLayout.setTag(data);

        }
        holder.btnException.setVisibility(View.GONE);
        if (data.product_name != null)
            holder.productName.setText((data.product_name).trim());
        if (data.store_name != null)
            holder.storeName.setText((data.store_name).trim());

       // The listener is cleared before the programmatic checks below. A recycled holder still
       // holds the previous row's listener, which would otherwise write this row's checked state
       // into that row's data and id lists.
       holder.radioGroup.setOnCheckedChangeListener(null);
       holder.radioGroup.check(R.id.defaultrb);
            // A status of "10" checks pickup, "13" checks NA and "2" checks close. Any other
            // status, or none, leaves the default button from the line above checked.
            holder.chekboxPickup.setChecked("10".equalsIgnoreCase(data.oli_status));
            holder.checkBoxNa.setChecked("13".equalsIgnoreCase(data.oli_status));
             holder.checkBoxClose.setChecked("2".equalsIgnoreCase(data.oli_status));

        // Rows that arrive already marked are added to the id lists on bind, not only when the
        // user taps, and only once however often the row is bound again.
        if ("10".equalsIgnoreCase(data.oli_status)) {
            if (!("," + selectedIds).contains("," + data.oli_id + ","))
                selectedIds += data.oli_id + ",";
        } else if ("13".equalsIgnoreCase(data.oli_status)) {
           if (!("," + naIds).contains("," + data.oli_id + ","))
               naIds += data.oli_id + ",";
        }else if ("2".equalsIgnoreCase(data.oli_status)) {
            if (!("," + closeIds).contains("," + data.oli_id + ","))
                closeIds += data.oli_id + ",";
        }

        // Both branches hide both buttons, so setOliStatus below only restyles views that are
        // hidden.
        if (oli_pickup_status != 1) {
            holder.btnComplete.setVisibility(View.GONE);
            holder.btnException.setVisibility(View.GONE);
        } else {
            holder.btnComplete.setVisibility(View.GONE);
            holder.btnException.setVisibility(View.GONE);
        }

        // The position is stored on the group so the listener can write the changed item back to
        // that slot in list.
        holder.radioGroup.setTag(position);
        // For pickup and NA, the row's id is added to that choice's list and removed from the
        // other two. Close removes the id from the pickup list, and removes it from the NA list
        // only while adding it to the close list.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int pos = (int) radioGroup.getTag();

                int checkedButtonId = radioGroup.getCheckedRadioButtonId();

                Log.d(TAG, "checkbox tag: " + pos + data);
                switch (checkedButtonId){
                    case R.id.pickup_status:
                    {
                        data.pick_up_status = "1";
                        data.na_status = "0";
                        data.isPickup = true;
                        data.isNa = false;
                        data.isClosed = false;

                        if (!("," + selectedIds).contains("," + data.oli_id + ","))
                            selectedIds += data.oli_id + ",";

                        if (("," + naIds).contains("," + data.oli_id + ",")) {
                            // Worked example: removing 34 from "12,34," turns ",12,34," into
                            // ",12,", and substring(1) gives "12,". Removing a leading id also
                            // works: "34,56," becomes ",56," and then "56,".
                            naIds = ("," + naIds).replace("," + data.oli_id + ",", ",").substring(1);
                        }
                        if (("," + closeIds).contains("," + data.oli_id + ",")) {
                            closeIds = ("," + closeIds).replace("," + data.oli_id + ",", ",").substring(1);
                        }
                        break;
                    }
                    case R.id.checkbox_na:
                    {
                        data.pick_up_status = "0";
                        data.na_status = "1";
                        data.isNa = true;
                        data.isPickup = false;
                        data.isClosed = false;
                        if (("," + selectedIds).contains("," + data.oli_id + ","))
                            selectedIds = ("," + selectedIds).replace("," + data.oli_id + ",", ",").substring(1);

                        if (("," + closeIds).contains("," + data.oli_id + ",")) {
                            closeIds = ("," + closeIds).replace("," + data.oli_id + ",", ",").substring(1);
                        }

                        if (!("," + naIds).contains("," + data.oli_id + ","))
                            naIds += data.oli_id + ",";
                        break;
                    }
                    case R.id.checkbox_close:
                    {
                        // Unlike the pickup and NA cases, pick_up_status and na_status keep
                        // whatever values they had.
                        data.isClosed = true;
                        data.isNa = false;
                        data.isPickup = false;
                        if (("," + selectedIds).contains("," + data.oli_id + ","))
                            selectedIds = ("," + selectedIds).replace("," + data.oli_id + ",", ",").substring(1);

                        if (!("," + closeIds).contains("," + data.oli_id + ",")){
                            closeIds += data.oli_id + ",";
                            if (("," + naIds).contains("," + data.oli_id + ",")) {
                                naIds = ("," + naIds).replace("," + data.oli_id + ",", ",").substring(1);
                            }
                        }
                        break;
                    }
                    default:
                    {
                        data.isPickup = false;
                        data.isNa = false;
                    }
                }

                // data is the same object already held at pos, so this stores the reference the
                // flags were just set on.
                list.set(pos, data);
            }
        });

        if (data.oli_status != null) {

            // Both buttons carry the item, and callCompExpApi reads it back from whichever button
            // was clicked.
            holder.btnException.setTag(data);
            holder.btnComplete.setTag(data);

            Log.d(TAG, "Position:  " + position + " buttons enabled ?? oli status =========" + data.oli_status);

            setOliStatus(holder, data.oli_status);
        }
        // The item comes from the row's tag instead of the bound data. Only a non-null item
        // reaches showDetail.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DBOrderLineItems data = (DBOrderLineItems) v.getTag();
                if (data != null) {

                    clicklistener.showDetail(data);
                } else {
                    Log.d(TAG, "data not set=========");
                }
            }
        });

        // The reason dialog stays open while the reason is empty. Once a reason is given, the
        // dialog closes and the update is sent with status "3".
        holder.btnException.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                LayoutInflater inflater = context.getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.custom_reject_dialog, null);
                alert.setView(dialogLayout);
                final AlertDialog alertDialog = alert.create();
                alertDialog.show();
                final EditText editText = (EditText) dialogLayout.findViewById(R.id.edtReason);
                dialogLayout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View okView) {
                        String reason = editText.getText().toString().trim();
                        if (Utils.isEmpty(editText))
                            Utils.showAlert(context, context.getResources().getString(R.string.alert_empty_reason));
                        else {

                            Log.d("TAG", "onClick: Reason to reject: " + reason);
                            alertDialog.dismiss();
                            // the exception button carries the line item as its tag
                            callCompExpApi(reason, v, holder, "3");

                        }
                    }
                });
            }
        });

        // Complete sends status "2" with an empty reason.
        holder.btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callCompExpApi("", v, holder, "2");
            }
        });
    }

    /**
     * An offline device gets the internet alert and returns before the progress indicator is
     * shown. Otherwise the request carries the stored "USER_IMEI" value, the item's oli_id and
     * shift_request_id, the status and the reason.
     */
    private void callCompExpApi(String reason, View v, final HolderOrderLine h, final String status) {
        if (!Utils.isOnline(context)) {
            Utils.internetAlert(context);
            return;
        }
        Utils.showProgress(context);
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        storeUserData = new StoreUserData(context);
        final DBOrderLineItems data = (DBOrderLineItems) v.getTag();

        // This is the locally stored row for the same oli_id. If no row exists, storedItem is null. The
        // exception at the update below is then caught, so nothing is shown or saved.
        final DBOrderLineItems storedItem = new Select().from(DBOrderLineItems.class)
                .where("oli_id= ?", data.oli_id)
                .executeSingle();

        retrofitHelper.callApi(retrofitHelper.api().oli_status_update(storeUserData.getString("USER_IMEI"),
                data.oli_id, data.shift_request_id, status, reason, ""), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {

                Utils.dismissProgress();
                try {
                    // Any response code other than 200 goes to Utils.serverError.
                    if (response.code() == 200) {
                        String json_data = response.body().string();
                        Log.i("TAG", "onSuccess: exception response: " + json_data);
                        final JSONObject object = new JSONObject(json_data);
                        // The server's msg is shown before result is checked, so the user sees it
                        // whether or not result is "true". The local row changes only when result
                        // is "true".
                        Utils.showAlert(context, object.getString("msg"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                        if (!object.getString("result").equalsIgnoreCase("true")) {
                            return;
                        }

                        // The oli_status returned by the server, not the requested status, is what
                        // gets saved and used to restyle the buttons.
                        storedItem.oli_status = object.getString("oli_status");
                        setOliStatus(h, object.getString("oli_status"));
                        storedItem.save();

                        // The host is told only after the local row has been saved.
                        clicklistener.oliClosed();
                    } else {

                        Utils.serverError(context, response.code());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | JSONException e) {

                    e.printStackTrace();
                }

            }

            // On error, the progress indicator is dismissed and the error is shown.
            @Override
            public void onError(int statusCode, String errorMessage) {
                Utils.dismissProgress();
                Utils.showAlert(context, errorMessage);

            }
        });


    }

    /**
     * Status "1" enables both buttons with the gradient background. "2" disables both and fills
     * complete green with black text. "3" disables both and fills exception red with white text. A
     * null status or any other value leaves the buttons unchanged. Below API 16 the older
     * setBackgroundDrawable is used, because setBackground only exists from API 16; the annotation
     * keeps lint from flagging the newer calls.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setOliStatus(HolderOrderLine h, String status) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (status != null) {
            Log.d(TAG, "**** set oli status **** " + status);
            switch (status) {
                case "1":
                    h.btnComplete.setEnabled(true);
                    h.btnException.setEnabled(true);
                    h.btnComplete.setTextColor(context.getResources().getColor(R.color.white));
                    if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                        h.btnComplete.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient));
                        h.btnException.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient));
                    } else {
                        h.btnComplete.setBackground(context.getResources().getDrawable(R.drawable.gradient));
                        h.btnException.setBackground(context.getResources().getDrawable(R.drawable.gradient));
                    }
                    break;
                case "2":
                    h.btnComplete.setEnabled(false);
                    h.btnException.setEnabled(false);
                    if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                        h.btnComplete.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_fill_round_border));
                    } else {
                        h.btnComplete.setBackground(context.getResources().getDrawable(R.drawable.green_fill_round_border));
                    }
                    h.btnComplete.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                case "3":
                    h.btnComplete.setEnabled(false);
                    h.btnException.setEnabled(false);
                    h.btnException.setTextColor(context.getResources().getColor(R.color.white));
                    if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                        h.btnException.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_fill_round_border));

                    } else {
                        h.btnException.setBackground(context.getResources().getDrawable(R.drawable.red_fill_round_border));
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An id is removed together with its comma, so removing "34" from "12,34,56," gives
     * "12,56,", and a list holds no ",," for this to collapse. The trailing comma is kept.
     */
    public String getSelectedIds() {
        if (selectedIds.contains(",,")) {
            selectedIds = selectedIds.replace(",,", ",");
        }
        Log.d(TAG, "final oli ids === " + selectedIds);
        return selectedIds;
    }

    /**
     * Works like getSelectedIds, for rows marked NA. In all three getters, a row stored with a
     * status but never bound appears only after it has been scrolled into view.
     */
    public String getNaSelectedIds() {
        if (naIds.contains(",,")) {
            naIds = naIds.replace(",,", ",");
        }
        Log.d(TAG, "final NA oli ids === " + naIds);
        return naIds;
    }

    /**
     * Works like getSelectedIds, for rows marked close.
     */
    public String getClosedSelectedIds() {
        if (closeIds.contains(",,")) {
            closeIds = closeIds.replace(",,", ",");
        }
        Log.d(TAG, "final closed oli ids === " + closeIds);
        return closeIds;
    }

    /**
     * showDetail receives the item from a row tap. oliClosed is called after a successful status
     * update has been saved locally.
     */
    public interface Clicklistener {
        public void showDetail(DBOrderLineItems data);

        public void oliClosed();
    }

    /**
     * Looks up each row's views once from the inflated item layout so binds can reuse them. The
     * three radio buttons belong to radioGroup, so only one of them can be checked at a time.
     */
    public class HolderOrderLine extends RecyclerView.ViewHolder {
        CTextView productName, storeName;
        private CButton btnComplete, btnException;
        private LinearLayout linearLayout;
        private RadioButton checkBoxNa, chekboxPickup, checkBoxClose;
        private RadioGroup radioGroup;

        public HolderOrderLine(View v) {
            super(v);
            productName = (CTextView) v.findViewById(R.id.tv_product_name);
            storeName = (CTextView) v.findViewById(R.id.tv_store_name);
            btnComplete = (CButton) v.findViewById(R.id.btn_complete);
            btnException = (CButton) v.findViewById(R.id.btn_exception);
            linearLayout = (LinearLayout) v.findViewById(R.id.linItem);
            checkBoxNa = (RadioButton) v.findViewById(R.id.checkbox_na);
            chekboxPickup = (RadioButton) v.findViewById(R.id.pickup_status);
            checkBoxClose = (RadioButton)v.findViewById(R.id.checkbox_close);
            radioGroup=(RadioGroup)v.findViewById(R.id.radiogrp);

        }
    }
}
