/*
 * Turns list numbers and titles into strings by running one-column queries through the shared read
 * helper on the helper's readable database.
 */
package com.torvivan.punjabigurbani;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text lists from Gurbani1.sqlite. Lists are numbered from 1: lists 1 to 6 are menu
 * categories 0 to 5, list 7 is category 0 in Hindi and list 8 holds the 52 hukams.
 */
public class ItemTextLoader {
    GurbaniDatabase dbHelper;

    public ItemTextLoader(Context context) {
        dbHelper = new GurbaniDatabase(context);
    }

    /** The titles of list n, in the order they were stored. */
    public List<String> getItemList(int n) {
        return read("SELECT title FROM items WHERE list = ? ORDER BY id", n);
    }

    public String getDescription(int n) {
        // get(0) throws IndexOutOfBoundsException when no list has this id.
        return read("SELECT description FROM lists WHERE id = ?", n).get(0);
    }

    /** The text of the item with this title. */
    public String getItemText(String title) {
        // As with getDescription, an unknown title throws; with duplicate titles the first row
        // returned wins.
        return read("SELECT text FROM items WHERE title = ?", title).get(0);
    }

    private List<String> read(String sql, Object arg) {
        List<String> values = new ArrayList<String>();
        // The argument is bound as text, so an int list number such as 8 is passed as "8".
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(arg)});
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }
}
