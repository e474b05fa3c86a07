// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// Thrown for a wrong password or a malformed email.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
