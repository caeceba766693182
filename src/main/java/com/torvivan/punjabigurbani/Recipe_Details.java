/*
 * Looks up the tapped row's text in the database, builds its image name from a stored letter, and
 * shows all three through Recipe.show; the menu item then writes them into three preference files.
 */
package com.torvivan.punjabigurbani;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.torvivan.adapters.Recipe;

/**
 * Shows the text of a list row ("lstpos", "lstval") with its image, named by the stored letter
 * and the row. The action-bar item keeps it as a favourite under one key, its title, in the three
 * files that FavouriteRecipe pairs.
 */
public class Recipe_Details extends Activity {
    String title;
    String text;
    String image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        title = extras.getString("lstval");
        // Throws when no item has this title; with no stored "Letter" the image name below is the
        // bare number, such as "3" for row 2.
        text = new ItemTextLoader(this).getItemText(title);
        // Rows are counted from 1 in image names, so row 0 of category "a" shows "a1".
        image = getSharedPreferences("ImageLetter", MODE_PRIVATE).getString("Letter", "") + (extras.getInt("lstpos") + 1);
        Recipe.show(this, title, text, image);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An item with an empty title and an icon, shown in the action bar when there is room.
        menu.add("")
                .setIcon(R.drawable.fav)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // All three files use the title as key, so FavouriteRecipe can pair them
                        // and adding the same title again overwrites its entries; commit writes
                        // each before the toast.
                        getSharedPreferences("Favourite", MODE_PRIVATE).edit().putString(title, title).commit();
                        getSharedPreferences("Kruti", MODE_PRIVATE).edit().putString(title, text).commit();
                        getSharedPreferences("Images", MODE_PRIVATE).edit().putString(title, image).commit();
                        Toast.makeText(Recipe_Details.this, "Added to favourites", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                })
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }
}
