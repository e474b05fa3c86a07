// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// Thrown when an account with the email already exists.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
