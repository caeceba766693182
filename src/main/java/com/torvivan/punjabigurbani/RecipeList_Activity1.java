package com.torvivan.punjabigurbani;

import android.os.Bundle;

/**
 * Category 0 in Hindi: the same screen as RecipeList_Activity, listing the titles of list 7.
 */
public class RecipeList_Activity1 extends RecipeList_Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = store.getItemList(7);
        listView.setAdapter(adapter = new ImageTextAdapter(this, items, currentImages));
    }
}
