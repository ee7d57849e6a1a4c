/*
 * Fetches the jobs offered to the device each time the screen resumes and shows them in a
 * RecyclerView. onCreateView sets up the binding, the context and the stored user data. onResume
 * checks the connection and calls callApi, which sends the device's current UTC offset with the
 * request, parses the JSON into Offers and installs a new OffersAdapter. Each row shows the
 * client, order and time lines and opens the offer's details when tapped.
 */
package com.branetix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.databinding.FragmentOffersListBinding;
import com.branetix.main.OfferDetailsActivity;
import com.branetix.pojo.Offers;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Lists the jobs offered to this device, fetched from offer_job_list on every resume. A row opens
 * OfferDetailsActivity with the job id as "offerId".
 */
public class FragmentOffersList extends Fragment {
    /**
     * These three are set in onCreateView and read by callApi and the adapter, so onResume relies
     * on onCreateView having run first.
     */
    Activity activity;
    FragmentOffersListBinding binding;
    StoreUserData storeUserData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers_list, container, false);
        activity = getActivity();
        storeUserData = new StoreUserData(activity);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // setHasFixedSize only says the RecyclerView's own size does not change with its contents;
        // the number of rows may still vary.
        binding.recyclerView.setHasFixedSize(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an accepted or rejected offer reloads the list.
        if (Utils.isOnline(activity)) {
            callApi();
        } else {
            // Offline, no request is made, and whatever adapter an earlier load installed stays in
            // place.
            Utils.internetAlert(activity);
        }
        ((CTextView) activity.findViewById(R.id.tv_title)).setText(R.string.head_offered_work_orders);
    }

    private void callApi() {
        // The device offset now, as "+05:30" or "-10:00"; the server gives the times in it.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // An offset of -34200000 ms gives offset / 3600000 = -9 and (offset / 60000) % 60 = -570 %
        // 60 = -30; Math.abs makes both positive and the leading test supplies the sign, giving
        // "-09:30". An offset of zero counts as "+00:00".
        String timezone = (offset >= 0 ? "+" : "-") + String.format("%02d:%02d", Math.abs(offset / 3600000), Math.abs((offset / 60000) % 60));
        Utils.showProgress(activity);
        RetrofitHelper helper = new RetrofitHelper();
        helper.callApi(helper.api().offer_job_list(storeUserData.getString("USER_IMEI"), timezone),
                new RetrofitHelper.ConnectionCallBack() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        Utils.dismissProgress();
                        try {
                            // Only a 200 is parsed; any other code goes to serverError with that
                            // code.
                            if (response.code() == 200) {
                                String jsonStr = response.body().string();
                                Log.i("TAG", "onSuccess: " + jsonStr);
                                // Gson skips final, transient and static fields of the model;
                                // serializeNulls affects only output, not this parse.
                                Gson gson = new GsonBuilder().excludeFieldsWithModifiers
                                        (Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
                                Offers offers = gson.fromJson(new StringReader(jsonStr), Offers.class);

                                // A new adapter replaces the old one on each load, so the rows
                                // match the latest response; tvNoData shows only when the list is
                                // empty.
                                binding.recyclerView.setAdapter(new OffersAdapter(offers.list));
                                binding.tvNoData.setVisibility(offers.list.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                Utils.serverError(activity, response.code());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // A failed call only hides the progress; no message is shown.
                        Utils.dismissProgress();
                    }
                });
    }

    class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.MyViewHolder> {

        private ArrayList<Offers.OfferPojo> list;

        public OffersAdapter(ArrayList<Offers.OfferPojo> list) {
            // The adapter keeps the list it is given, and getItemCount reads its size, so the list
            // must not be null.
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_offer, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final Offers.OfferPojo pojo = list.get(position);

            holder.tvName.setText(Html.fromHtml("<b>Client Name:</b> " + pojo.client_name));
            holder.tvOrderId.setText(Html.fromHtml("<b>Order Id:</b> " + pojo.order_id));
            holder.tvTime.setText(Html.fromHtml("<b>Date: </b>" + pojo.line1 + "<br/><b>Time: </b>" + pojo.line2));
            // iv_service is shown on every row, and iv_indicator only when has_oli is true. Both
            // are set on each bind because holders are reused.
            holder.iv_service.setVisibility(View.VISIBLE);
            holder.iv_indicator.setVisibility(pojo.has_oli ? View.VISIBLE : View.GONE);

            // Each bind sets a new listener, so a reused holder opens the offer it now shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, OfferDetailsActivity.class).putExtra("offerId", pojo.job_id));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CTextView tvName, tvTime, tvOrderId;
            LinearLayout layout;
            ImageView iv_indicator, iv_service;

            public MyViewHolder(View v) {
                super(v);
                tvName = v.findViewById(R.id.tv_name);
                // tvTime is bound to tv_date and holds both the date and the time lines.
                tvTime = v.findViewById(R.id.tv_date);
                tvOrderId = v.findViewById(R.id.tv_order_id);
                layout = v.findViewById(R.id.main_layout);
                iv_indicator = v.findViewById(R.id.iv_hasOli);
                iv_service = v.findViewById(R.id.iv_service);
            }
        }
    }
}
