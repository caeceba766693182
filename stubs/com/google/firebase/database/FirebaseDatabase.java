package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, under the names the app calls: it answers
 * from the JSON export that the system property "firebase.database.file" names.
 */
public class FirebaseDatabase {
    /** getInstance() */
    public static FirebaseDatabase b() {
        return new FirebaseDatabase();
    }

    /** getReference(path) */
    public DatabaseReference a(String path) {
        return new DatabaseReference(path);
    }
}
