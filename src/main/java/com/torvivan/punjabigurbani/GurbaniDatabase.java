/*
 * Creates the app's SQLite file once by running a bundled SQL script, split on semicolons, when
 * the helper first opens it.
 */
package com.torvivan.punjabigurbani;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

/**
 * Opens "Gurbani1.sqlite". On first use its tables and rows are made from res/raw/gurbani.sql,
 * one statement per ";".
 */
public class GurbaniDatabase extends SQLiteOpenHelper {
    Context context;

    public GurbaniDatabase(Context context) {
        super(context, "Gurbani1.sqlite", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splitting on ";" means no value in the script may hold a semicolon, or that statement is
        // cut in two.
        Scanner statements = new Scanner(context.getResources().openRawResource(R.raw.gurbani), "UTF-8").useDelimiter(";");
        while (statements.hasNext()) {
            String sql = statements.next().trim();
            // Whitespace after the last ";" yields an empty piece, which is skipped.
            if (!sql.isEmpty()) {
                db.execSQL(sql);
            }
        }
        statements.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
