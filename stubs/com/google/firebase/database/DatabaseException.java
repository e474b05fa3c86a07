// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
