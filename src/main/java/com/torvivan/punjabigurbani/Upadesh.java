/*
 * Fills a code-built ListView with the titles of list 8 through a stock one-line adapter; rows
 * have no click handling, so the screen only shows titles.
 */
package com.torvivan.punjabigurbani;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the 52 hukams, text list 8.
 */
public class Upadesh extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new ItemTextLoader(this).getItemList(8)));
        setContentView(listView);
    }
}
