/*
 * Plain data holder whose public fields a database read fills by name.
 */
package com.torvivan.Model;

/**
 * One of the maker's other apps, as stored under "/Nitnem Gurbani/OtherApp" in the Firebase
 * database.
 */
public class OtherApps {
    public String name;
    public String link;
}
