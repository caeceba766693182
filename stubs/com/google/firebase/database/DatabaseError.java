package com.google.firebase.database;

/** Stand-in for a Firebase database error. */
public class DatabaseError {
    /**
     * Holds only a message; Firebase's error also carries a code.
     */
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
