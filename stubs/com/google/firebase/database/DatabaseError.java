// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central). The in-process tree never fails, so nothing in the stand-ins makes one; it is
// here for the program's onCancelled and CompletionListener signatures.
package com.google.firebase.database;

public class DatabaseError {

    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public static DatabaseError fromCode(int code) {
        return new DatabaseError(code, code == PERMISSION_DENIED
                ? "Permission denied" : "An unknown error occurred", "");
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(UNKNOWN_ERROR, "An unknown error occurred", String.valueOf(e.getMessage()));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
