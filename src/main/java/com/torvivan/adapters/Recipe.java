/*
 * Displays one saved favourite from three string extras; the static show method fills the shared
 * recipe layout and is reused by Recipe_Details, so both screens look alike.
 */
package com.torvivan.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvivan.punjabigurbani.R;

/**
 * Shows a favourite: its title ("value"), its text ("kruti") and the image in res/raw named
 * "ipos".
 */
public class Recipe extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras; a missing key gives a null title, text or image name.
        show(this, extras.getString("value"), extras.getString("kruti"), extras.getString("ipos"));
    }

    /** Fills the recipe layout; Recipe_Details shows its text the same way. */
    public static void show(Activity activity, String title, String text, String image) {
        // The layout has to be set first, because the three findViewById calls look inside it;
        // getIdentifier gives 0 when no raw resource has that name.
        activity.setContentView(R.layout.recipe);
        ((TextView) activity.findViewById(R.id.recipe_title)).setText(title);
        ((TextView) activity.findViewById(R.id.recipe_text)).setText(text);
        ((ImageView) activity.findViewById(R.id.recipe_img)).setImageResource(
                activity.getResources().getIdentifier(image, "raw", activity.getPackageName()));
    }
}
