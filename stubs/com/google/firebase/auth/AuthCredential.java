// Part of the stand-in for Firebase Auth (com.google.firebase.auth, not served by Maven Central).
// A credential from a sign-in provider: the provider id and its token(s).
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    final String token;
    final String secret;

    AuthCredential(String provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }
}
