// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
