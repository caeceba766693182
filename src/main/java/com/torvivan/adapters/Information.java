/*
 * Builds the whole screen in code, with no layout file: one TextView holding the information
 * string resource, set as the activity's only content.
 */
package com.torvivan.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.torvivan.punjabigurbani.R;

/**
 * Shows the app's information text.
 */
public class Information extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.information);
        setContentView(text);
    }
}
