/*
 * Fills a given LinearLayout with one inflated row per URL string. Each row shows a description
 * and opens its URL in another app when tapped. The constructor stores the lists, layout and
 * context, then calls addViews at once, so creating an instance is what renders the rows.
 * Descriptions are matched to URLs by list position, and the nested holder only looks up each
 * row's two text views.
 */
package com.branetix.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetix.R;

import java.util.ArrayList;

public class OpenImage {

    ArrayList<String> imageList;
    ArrayList<String> file_desc_list;
    LinearLayout linearLayout;
    Context ctx;


    public OpenImage(ArrayList<String> imageList, ArrayList<String> file_desc_list, LinearLayout linearLayout, Context ctx) {
        this.imageList = imageList;
        this.file_desc_list=file_desc_list;
        this.linearLayout = linearLayout;
        this.ctx = ctx;
        addViews();
    }

    private void addViews() {
        // Clears whatever the layout already holds, so new rows are never stacked after earlier
        // ones.
        linearLayout.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            View row = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.file_row, null);

            PlanetViewHolder holder = new PlanetViewHolder(row);

            String desc="No Description";

            // A row with no entry in the description list, or an empty one, gets the default text.
            if(file_desc_list.size()>i)
            {
                desc=file_desc_list.get(i).isEmpty()?"No Description":file_desc_list.get(i).trim();
            }

            holder.file_desc.setText(desc);
            // The URL is stored on the view as its tag, so the shared click logic reads it from
            // the tapped view instead of capturing the loop index.
            holder.text.setTag(imageList.get(i));
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                            String url = (String) v.getTag();
                            Log.d("octopus", "onClick: url1 " + url);
                        // Turn double-quoted href attributes into single-quoted ones
                        if(url.contains("href=\"")) {
                            url = url.replace("href=\"", "href='");
                        }
                            // A closing double quote before > is swapped too, so <a href="u"> ends
                            // up as <a href='u'>.
                            if(url.contains("\">")){
                                url = url.replace("\">","'>");
                            }
                            Log.d("octopus","onClick: "+url);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                        ctx.startActivity(intent);

                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            linearLayout.addView(row);

        }
    }

    public class PlanetViewHolder extends RecyclerView.ViewHolder {

        protected TextView text;
        protected TextView file_desc;

        public PlanetViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.url_name);
            file_desc=(TextView)itemView.findViewById(R.id.file_desc);
        }
    }

}
