/*
 * Shows the note history for the client_id passed in the launching intent, as a list of rows.
 * onCreate reads the "client_id" and "title" extras, sets up the toolbar and the RecyclerView, and
 * calls callApi only when a connection is present. callApi posts the stored USER_IMEI and
 * client_id, parses the reply with Gson into JobHistoryNotes, and hands its list to
 * HistoryAdapter. The adapter fills each row from that list, looking up category and sub-category
 * names in the local DBNotesCat and DBSubNotesCat tables. A row shows either an image loaded from
 * the note's path or the note text, never both.
 */
package com.branetix.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.branetix.R;
import com.branetix.controls.CTextView;
import com.branetix.database.DBNotesCat;
import com.branetix.database.DBSubNotesCat;
import com.branetix.databinding.ActivityJobNotesBinding;
import com.branetix.pojo.JobHistoryNotes;
import com.branetix.utils.RetrofitHelper;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ActivityJobNotes extends AppCompatActivity {
    ActivityJobNotesBinding binding;
    Activity activity;
    /**
     * Both strings are overwritten in onCreate by getStringExtra, which returns null when the
     * extra is absent, so the empty default is lost in that case.
     */
    private String client_id="";
    private String title="";
    /**
     * Source of the stored "USER_IMEI" value that callApi sends with the request.
     */
    StoreUserData storeUserData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity =this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_job_notes);
        storeUserData =new StoreUserData(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);
        client_id = getIntent().getStringExtra("client_id");
        title = getIntent().getStringExtra("title");
        binding.toolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.setTitle(title);
        Log.d("TAG", "onCreateView: "+client_id+" - "+title);
        // Offline, no request is made: only an alert shows and the list stays empty.
        if(Utils.isOnline(activity))
            callApi();
        else
            Utils.internetAlert(activity);
    }

    /**
     * Only calls super, so the notes are loaded once in onCreate and are not fetched again when
     * the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void callApi() {
        // The progress shown here is dismissed first thing in both callbacks, so it closes on
        // success, failure and parse errors alike.
        Utils.showProgress(activity);
        RetrofitHelper retrofitHelper=new RetrofitHelper();
        retrofitHelper.callApi(retrofitHelper.api().get_all_notes_list(storeUserData.getString("USER_IMEI"),client_id), new RetrofitHelper.ConnectionCallBack() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                Utils.dismissProgress();
                try {
                    // A null body throws NullPointerException here, which the catch below turns
                    // into a server error using the response code.
                    String strResponse=response.body().string();
                    Log.i("TAG", "onSuccess: "+strResponse);
                    StringReader reader = new StringReader(strResponse);
                    // Fields declared final, transient or static in JobHistoryNotes are skipped
                    // when filling it from JSON; malformed JSON raises JsonSyntaxException, caught
                    // below.
                    JobHistoryNotes notesHistory = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create().fromJson(reader, JobHistoryNotes.class);
                    // An empty list shows an alert whose button leaves the screen. A missing body
                    // or list ends in the NullPointerException catch, which shows a server error.
                    if(notesHistory.list.size()>0){
                        // The adapter keeps the parsed list itself, not a copy.
                        HistoryAdapter historyAdapter = new HistoryAdapter(notesHistory.list);
                        binding.recyclerView.setAdapter(historyAdapter);
                    }
                    else {
                        Utils.showAlert(activity, "No history found.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.onBackPressed();
                            }
                        });
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Even a 200 reply with an unreadable or mismatched body ends here, so the
                    // error shown carries code 200.
                    Utils.serverError(activity, response.code());
                }
            }

            @Override
            public void onError(int i, String errorMsg) {
                Utils.dismissProgress();
                // Network or helper failures show the helper's message; the list stays empty.
                Utils.showAlert(activity, errorMsg);
            }
        });
    }

    /*--------------------------ADAPTER START -----------------------------------------------*/
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
        /**
         * Same list object the adapter was built with; getItemCount and onBindViewHolder both read
         * it directly.
         */
        private ArrayList<JobHistoryNotes.HistoryNotesPOJO> list;

        public HistoryAdapter(ArrayList<JobHistoryNotes.HistoryNotesPOJO> origList) {
            list = origList;
        }


        /**
         * Caches the six views of row_job_history_note so binding does not search the row again on
         * every scroll.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            CTextView tvAddDate,tvNotes,tvCategory,tvSubCategory,tvSeverity;
            ImageView image;

            public MyViewHolder(View view) {
                super(view);

                tvNotes = (CTextView) view.findViewById(R.id.tv_notes);
                tvAddDate = (CTextView) view.findViewById(R.id.tv_date);
                tvSeverity = (CTextView) view.findViewById(R.id.tv_serverity);
                tvCategory = (CTextView) view.findViewById(R.id.tv_category);
                tvSubCategory = (CTextView) view.findViewById(R.id.tv_sub_category);
                image = (ImageView) view.findViewById(R.id.image);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false lets RecyclerView add the row itself while still
            // taking layout params from the parent.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_job_history_note, parent, false);

            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            JobHistoryNotes.HistoryNotesPOJO item = list.get(position);
            holder.tvAddDate.setText(Html.fromHtml("<b>Date & Time: </b>" + Utils.getLocalDate(item.add_date,"MMM dd, yyyy HH:mm:ss")));
            // The bare prefixes are set before the lookup so that a recycled row never keeps the
            // previous note's names when the lookup below fails.
            holder.tvCategory.setText(Html.fromHtml("<b>Category: </b>"));
            holder.tvSubCategory.setText(Html.fromHtml("<b>Sub-Category: </b>"));
            try {
                // Category and sub-category names are looked up in local tables by the ids stored
                // on the note. If either row is missing, the exception skips the rest of this
                // block, and the label keeps the bare prefix set above.
                DBNotesCat cat = new Select().from(DBNotesCat.class).where("cat_id = ?", item.note_category).executeSingle();
                holder.tvCategory.setText(Html.fromHtml("<b>Category: </b>" + cat.notes_category));
                // If the category row exists but the sub-category row does not, the category label
                // shows its name and the sub-category label keeps only its prefix.
                DBSubNotesCat sub_cat = new Select().from(DBSubNotesCat.class).where("sub_cat_id = ?", item.sub_category_id).executeSingle();
                holder.tvSubCategory.setText(Html.fromHtml("<b>Sub-Category: </b>" + sub_cat.sub_category_name));
            }catch (Exception e){}
            String severity="";
            // A null severity is written back into the item as "1" and shows as Medium; a value
            // such as "4" matches no case and leaves the label with an empty value.
            if(item.severity==null)item.severity="1";
            switch (item.severity) {
                case "3":
                    severity = "Critical";
                    break;
                case "2":
                    severity = "High";
                    break;
                case "1":
                    severity = "Medium";
                    break;
            }
            holder.tvSeverity.setText(Html.fromHtml("<b>Severity: </b>" + severity));
            holder.tvNotes.setText(Html.fromHtml("<b>Notes: </b>"+item.notes));
            Log.i("TAG", "onBindViewHolder:pojo.path " + item.path);

            // Both branches set both views because holders are recycled; a path of "  " trims to
            // empty and shows the note text instead of an image.
            if(item.path.trim().length()>0){
                // Glide ties the load to the activity's lifecycle.
                Glide.with(activity).load(item.path).into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
                holder.tvNotes.setVisibility(View.GONE);
            }else
            {
                holder.image.setVisibility(View.GONE);
                holder.tvNotes.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
    /*---------------------------ADAPTER END-------------------------------------------------*/

}
