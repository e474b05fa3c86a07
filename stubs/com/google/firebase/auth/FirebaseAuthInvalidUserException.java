// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// Thrown where no account has the given email.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String errorCode, String message) {
        super(errorCode, message);
    }
}
