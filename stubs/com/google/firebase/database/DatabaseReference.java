package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Stand-in for a Firebase database reference: a path into the JSON export. */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Reads the export and calls back on the main thread. */
    public void addValueEventListener(final ValueEventListener listener) {
        // Fires once from a local file; Firebase keeps the listener and calls again on each
        // change.
        new Handler(Looper.getMainLooper()).post(() -> {
            String file = System.getProperty("firebase.database.file");
            Object value;
            try {
                value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("Cannot read firebase.database.file " + file + ": " + e));
                return;
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
                }
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
