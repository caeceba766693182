/*
 * Shows a full-screen splash with a blinking button and a second tappable view, both of which open
 * DispMenu and close this screen. It also reads a list of other apps from a Firebase Realtime
 * Database path and shows them in a four-column grid. The database listener stays attached, so
 * each change at that path rebuilds the list held in otherApps.
 */
package com.torvivan.punjabigurbani;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torvivan.Model.OtherApps;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    DatabaseReference dbReference;
    /**
     * Shared with every adapter built below; it is cleared and refilled on each data change rather
     * than replaced.
     */
    List<OtherApps> otherApps=new ArrayList<OtherApps>();

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // full screen
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView (R.layout.activity_splash);

        final Button b = findViewById (R.id.ply);

        //New button view starts
        View referralImageView = findViewById(R.id.newView);
        referralImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DispMenu.class));
                // Calling finish() takes the splash off the back stack, so Back from DispMenu does
                // not return here.
                finish();
            }
        });
        //New button view ends

        Animation anim = new AlphaAnimation (1.0f, 0.0f);
        // Alpha goes from 1 to 0 over 1000 ms, then REVERSE plays it back from 0 to 1, so the
        // button fades out and in every 2 seconds, forever.
        anim.setDuration (1000);
        anim.setInterpolator (new LinearInterpolator());
        anim.setRepeatCount (Animation.INFINITE);
        anim.setRepeatMode (Animation.REVERSE);
        b.startAnimation (anim);
        b.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick (View v){

                startActivity(new Intent(MainActivity.this, DispMenu.class));

                finish();
            }
        });

        //OtherApps RecyclerView
        recyclerView=(RecyclerView)findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);

        // addValueEventListener fires once with the current data and again after every change at
        // this path.
        dbReference=FirebaseDatabase.getInstance().getReference("/Nitnem Gurbani/OtherApp");
        dbReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Each call holds the whole list, so it replaces the entries read before.
                otherApps.clear();
                //iterate through each app entry
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    otherApps.add(postSnapshot.getValue(OtherApps.class));
                    // A new adapter is built and set for each child, so the grid is reset once per
                    // entry and shows the full list only after the last one; if the path has no
                    // children, no adapter is set in this call.
                    OtherAppsAdapter otherAppsAdapter=new OtherAppsAdapter(getApplicationContext(),otherApps);
                    recyclerView.setAdapter(otherAppsAdapter);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failures are only printed, and the list keeps whatever it held before.
                System.out.println("Failed to load Data."  + databaseError.getMessage());

            }
        });
    }
}
