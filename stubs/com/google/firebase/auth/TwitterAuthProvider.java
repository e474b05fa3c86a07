// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
package com.google.firebase.auth;

public class TwitterAuthProvider {

    public static final String PROVIDER_ID = "twitter.com";

    private TwitterAuthProvider() {
    }

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID, token, secret);
    }
}
