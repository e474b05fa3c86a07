// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, not served by Maven Central):
// a sign-in service that keeps, in memory for the process, the accounts it was given. Email
// accounts are checked by password; a provider credential (Google, Facebook, Twitter) signs in the
// account kept for that provider token, made on its first use. Answers are real gms Tasks.
package com.google.firebase.auth;

import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every Task returned here has already finished when the call returns, so no network round trip is
 * awaited; the real service answers later, and its getInstance also needs a default FirebaseApp to
 * have been set up first, which this stub does not check.
 */
public class FirebaseAuth {

    private static final String TAG = "FirebaseAuthStandIn";
    private static FirebaseAuth instance;

    /** Email accounts by lower-case email, provider accounts by "provider:token". */
    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) {
            return currentUser;
        }
    }

    public void signOut() {
        synchronized (FirebaseAuth.class) {
            currentUser = null;
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            if (!isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (password == null || password.length() < 6) {
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid.", "Password should be at least 6 characters"));
            }
            String key = email.trim().toLowerCase();
            if (accounts.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            FirebaseUser user = new FirebaseUser(newUid(), "password", email.trim(), password);
            accounts.put(key, user);
            return signedIn(user);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        synchronized (FirebaseAuth.class) {
            if (!isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            FirebaseUser user = accounts.get(email.trim().toLowerCase());
            if (user == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
            if (user.password == null || !user.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signedIn(user);
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        synchronized (FirebaseAuth.class) {
            if (credential == null || credential.token == null || credential.token.isEmpty()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed."));
            }
            // A provider account is keyed by the token itself rather than by the provider's user
            // id, as the real service does, and the token is never checked with the provider. So
            // any non-empty token signs in, and a new token for the same person makes a new
            // account.
            String key = credential.getProvider() + ":" + credential.token;
            FirebaseUser user = accounts.get(key);
            if (user == null) {
                user = new FirebaseUser(newUid(), credential.getProvider(), null, null);
                accounts.put(key, user);
            }
            return signedIn(user);
        }
    }

    /** Nothing is sent: an unknown email fails, a known one is recorded in the log. */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (FirebaseAuth.class) {
            if (!isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (!accounts.containsKey(email.trim().toLowerCase())) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier."));
            }
            log("sendPasswordResetEmail " + email);
            return Tasks.forResult(null);
        }
    }

    /**
     * Not in the real API: for tests only (nothing in the program calls it). Forgets every account
     * and signs out.
     */
    public static void resetForTest() {
        synchronized (FirebaseAuth.class) {
            if (instance != null) {
                instance.accounts.clear();
                instance.currentUser = null;
            }
        }
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    static void log(String message) {
        try {
            Log.i(TAG, message);
        } catch (RuntimeException notOnAndroid) {
            System.out.println(TAG + ": " + message);
        }
    }
}
