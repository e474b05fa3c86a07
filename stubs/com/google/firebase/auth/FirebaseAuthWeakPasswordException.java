// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// Thrown when a new password has fewer than 6 characters.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {

    private final String reason;

    public FirebaseAuthWeakPasswordException(String errorCode, String message, String reason) {
        super(errorCode, message);
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
