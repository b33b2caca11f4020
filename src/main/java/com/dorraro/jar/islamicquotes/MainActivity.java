/*
 * Shows a list of quote records read from the "status" node of Firebase Realtime Database, highest
 * id first. On create it checks for an active network. If there is one, it subscribes to that
 * node, and on each data change it rebuilds the Status list, sorts it with IdDescendingSorter and
 * installs a fresh StatusAdapter on the RecyclerView. Without a network it shows a dialog that
 * back press and outside taps cannot dismiss, and whose only button opens the system settings.
 */
package com.dorraro.jar.islamicquotes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    RecyclerView listView;
    ProgressBar progressBar;
    Context context;

    ImageView imageView;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = findViewById(R.id.load);
        ActionBar ab = getSupportActionBar();
        ab.hide();

        listView = findViewById(R.id.list_item);
        // Must be set before isNetworkConnected below, which reads context to look up the
        // connectivity service; the listener callbacks and the dialog builder use it too.
        context = this;

        if (isNetworkConnected()) {

            DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("status");
            // addValueEventListener stays registered, so onDataChange runs once with the current
            // data and again after every later change to the node, rebuilding the whole list each
            // time.
            myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    List<Status> list = new ArrayList<Status>();
                    for (DataSnapshot d : dataSnapshot.getChildren()) {

                        // Each child needs id, url and comm values, and id's string form must
                        // parse as an int; a missing child value or a non-numeric id throws here.
                        Status status = new Status(
                                Integer.parseInt(d.child("id").getValue().toString()),
                                d.child("url").getValue().toString(),
                                d.child("comm").getValue().toString()

                        );
                        list.add(status);


                    }
                    // Sorts in place so larger ids come first, e.g. ids 3, 7, 5 become 7, 5, 3.
                    Collections.sort(list, new IdDescendingSorter());
                    // A new layout manager and adapter are installed on every data change,
                    // replacing the previous ones rather than updating them.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                    listView.setLayoutManager(mLayoutManager);
                    listView.setItemAnimator(new DefaultItemAnimator());
                    listView.setAdapter(new StatusAdapter(context, list));
                    // The spinner is hidden here or when the read is refused, so it stays visible until then.
                    progressBar.setVisibility(View.GONE);
                }


                @Override
                public void onCancelled(DatabaseError databaseError) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Could not load the quotes.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage("No internet connection on your device. " + "Would you like to enable it?")
                    .setTitle("No Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton(" Enable Internet ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent dialogIntent = new Intent(Settings.ACTION_SETTINGS);
                            // FLAG_ACTIVITY_NEW_TASK makes the settings screen start in its own
                            // task.
                            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(dialogIntent);
                        }
                    });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }


    }


    /**
     * Gives true whenever the system reports any active network, without checking that it actually
     * reaches the internet; a null active network gives false. A NullPointerException, such as
     * when context is still null, is swallowed and also gives false.
     */
    protected boolean isNetworkConnected() {
        boolean mIsConnected = false;
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                mIsConnected = true;
            }
        } catch (NullPointerException e) {
        }
        return mIsConnected;
    }

    /**
     * Orders Status records by id, larger first: compare on ids 5 and 9 returns 1, so 9 sorts
     * before 5, and equal ids return 0.
     */
    public class IdDescendingSorter implements Comparator<Status> {
        @Override
        public int compare(Status one, Status another) {
            int returnVal = 0;

            if (one.getId()
                    < another.getId()) {
                returnVal =  1;
            } else if (one.getId()
                    > another.getId()) {
                returnVal =  -1;
            } else if (one.getId()
                    == another.getId()) {
                returnVal =  0;
            }
            return returnVal;
        }

    }
}
