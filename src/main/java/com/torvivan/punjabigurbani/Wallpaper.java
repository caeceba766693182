/*
 * Builds a row of image views from the wallpapers array in code; each view's listener hands its
 * drawable id to WallpaperManager and reports success, or the IOException message, in a toast.
 */
package com.torvivan.punjabigurbani;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the wallpapers; a tap sets the tapped one as the device wallpaper.
 */
public class Wallpaper extends Activity {
    /**
     * Each id here gets its own tappable image, in this order.
     */
    int[] wallpapers = {R.drawable.wallpaper1, R.drawable.wallpaper2};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new LinearLayout is horizontal, so the images sit side by side.
        LinearLayout layout = new LinearLayout(this);
        // The loop variable is final so the anonymous listener can capture the id it was built
        // for.
        for (final int wallpaper : wallpapers) {
            ImageView image = new ImageView(this);
            image.setImageResource(wallpaper);
            image.setPadding(8, 8, 8, 8);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        WallpaperManager.getInstance(Wallpaper.this).setResource(wallpaper);
                        Toast.makeText(Wallpaper.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(Wallpaper.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            layout.addView(image);
        }
        setContentView(layout);
    }
}
