/*
 * Binds the Status list to RecyclerView rows, each showing its comm text with a leading "#", its
 * image loaded by Glide, and a banner ad. A tap on a row reaches the adapter through
 * ViewHolder.onClick, which passes the holder's current adapter position to a listener set during
 * binding. That listener requests an interstitial ad, shown once it loads. It then reads the
 * "status" node once to find the record whose id matches the tapped row and opens a dialog showing
 * that record's url image.
 */
package com.dorraro.jar.islamicquotes;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

public class StatusAdapter  extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {
    private List<Status> uploads;
    private Context context;
    /**
     * Shared by all rows: each tap replaces it with a new ad, and the onAdLoaded callback reads
     * this field, so it checks whichever ad was created last.
     */
    InterstitialAd mInterstitialAd;

    public StatusAdapter(Context context, List<Status> uploads) {
        this.uploads = uploads;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Status upload = uploads.get(position);

        holder.comm.setText("#" + upload.getCommentaire());
        Glide.with(context).load(upload.getImage()).into(holder.imageView);

        // Runs on every bind, so the ads SDK initialize call and a new banner request happen each
        // time a row is shown or recycled.
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        holder.adView.loadAd(adRequest);


        // A fresh listener is set on each bind, replacing the one left from the holder's previous
        // row. Its position parameter shadows the bound position, so the lookup below uses the
        // position at tap time.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, final int position, boolean isLongClick) {

                MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Reads the shared field, which a later tap may already have replaced with
                        // another ad.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });



                DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("status");
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Stays null when no child's id matches; if several children share the id,
                        // the last one scanned wins.
                        String url = null;
                        for (DataSnapshot d : dataSnapshot.getChildren()) {

                            // Scans every child of the node instead of querying by id, comparing
                            // each parsed id with the tapped row's id.
                            if (Integer.parseInt(d.child("id").getValue().toString())==uploads.get(position).getId()) {
                                url = d.child("url").getValue().toString();
                            }
                        }


                        // Reads once, so each tap opens one dialog.
                        Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog);
                        ImageView image= dialog.findViewById(R.id.img);

                        Glide.with(context).load(url).into(image);
                        dialog.show();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {


                    }


                });




            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor.
        return uploads.size();
    }

    /**
     * Holds one row's views and forwards taps on the whole row to the listener set during binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView id;
        private AdView adView;
        public TextView comm;
        public ImageView imageView;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);

            comm = itemView.findViewById(R.id.commentaire);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, which can differ from the
            // position it was bound with; isLongClick is passed as false.
            clickListener.onClick(v, getAdapterPosition(), false);

        }

    }
}
