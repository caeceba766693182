package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client: it answers
 * from the JSON export that the system property "firebase.database.file" names.
 */
public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        // Each call returns a new instance, unlike Firebase, which returns one shared default
        // instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
