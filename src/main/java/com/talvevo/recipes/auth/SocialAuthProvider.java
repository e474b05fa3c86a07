/*
 * Signs users in to Firebase Auth through Facebook, Twitter, Google or email and password, and
 * also creates accounts, completes a social profile and sends password-reset mail. The social
 * flows share one path: each SDK callback turns its token into an AuthCredential and passes it to
 * signInWithCredential. That method saves the session user, looks up stored extras and reports a
 * UserAuthOutcome. Activity results from the Facebook, Twitter and Google screens come back
 * through handleResult, which routes them to the matching SDK. Most callbacks report to the
 * listener field, which showForUser, showWith, dismiss and cancel set before starting their flow.
 */
package com.talvevo.recipes.auth;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.db.columns.StorageFolder;
import com.talvevo.recipes.data.model.Size;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_model.UserExtras;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_network.parsers.UserExtrasParser;
import com.talvevo.recipes.old_utils.MediaUtils;
import com.talvevo.recipes.old_utils.UserExtrasMapper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;


/**
 * Drives Firebase sign-in for Facebook, Twitter, Google and email/password, and reports results
 * through an AuthListener. show() must run before any other method, because it creates auth,
 * facebookCallbacks, twitterHandler, twitterCallback and googleClient, and they are used without
 * null checks.
 */
public class SocialAuthProvider extends ActionHandler {

    static final String TAG = SocialAuthProvider.class.getSimpleName();

    /**
     * Shared by every flow. It is created in show(), so calling any other method first fails on a
     * null reference.
     */
    private FirebaseAuth auth;

    /**
     * Receives Facebook activity results from handleResult and passes them to the callback
     * registered in showWith.
     */
    private CallbackManager facebookCallbacks;
    private FacebookCallback<LoginResult> facebookCallback;

    /**
     * Starts Twitter authorization in dismiss() and receives its activity result in handleResult
     * (request code 140).
     */
    private TwitterAuthClient twitterHandler;
    private Callback<TwitterSession> twitterCallback;

    /**
     * Builds the Google sign-in intent used by cancel().
     */
    private GoogleApiClient googleClient;

    /**
     * Only stores the activity; no SDK object exists until show() runs.
     */
    public SocialAuthProvider(FragmentActivity activity) {
        super(activity);
    }

    /**
     * Rebuilds every SDK object on each call, so a second call replaces the callbacks and clients
     * made by the first one.
     */
    @Override
    public void show() {
        auth = FirebaseAuth.getInstance();

        facebookCallbacks = new CallbackManagerImpl();
        // On success, the Facebook access token string becomes a Firebase credential, so the
        // signed-in user is a Firebase user and not only a Facebook one.
        facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                signInWithCredential(FacebookAuthProvider
                                             .getCredential(loginResult.getAccessToken().getToken()));
            }

            @Override
            public void onCancel() {
                // A user cancel is reported with the same message as a real Facebook error.
                reportError(R.string.log_in_fail);
            }

            @Override
            public void onError(FacebookException error) {
                reportError(R.string.log_in_fail);
            }
        };

        twitterHandler = new TwitterAuthClient();
        // The Twitter credential needs both the OAuth token and its secret from the session's auth
        // token.
        twitterCallback = new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                signInWithCredential(TwitterAuthProvider
                                             .getCredential(result.data.getAuthToken().token, result.data.getAuthToken().secret));
            }

            @Override
            public void failure(TwitterException exception) {
                reportError(R.string.log_in_fail);
            }
        };

        // Requesting the ID token with the web client ID makes account.getIdToken() in
        // handleResult return a token that GoogleAuthProvider can turn into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                new StringBuilder("onConnectionFailed:").append(connectionResult);
                Toast.makeText(activity, R.string.login_play_services_error, Toast.LENGTH_SHORT).show();
            }
        };

        // The auto-managed client connects and disconnects with the activity's lifecycle.
        // Connection failures only show a toast and never reach the listener.
        googleClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * listener.onDone() fires before the credential is sent, so the caller hears "done" while
     * sign-in is still pending. The real outcome arrives later through onOutcome or reportError.
     */
    private void signInWithCredential(AuthCredential credential) {
        if (listener != null) {
            listener.onDone();
        }
        // Passing the activity scopes the listener to it, so a result that arrives after the
        // activity stops is not delivered.
        auth.signInWithCredential(credential).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    reportError(R.string.log_in_fail);
                    return;
                }

                // The User fields are filled as follows: uid into displayName, email into city,
                // Firebase display name into email, and photo URL into website. updateProfile and
                // showForText use the same mapping, and showForUser reads the email back from
                // city.
                FirebaseUser firebaseUser = task.getResult().getUser();
                if (firebaseUser != null) {
                    final User user = new User();
                    user.displayName = firebaseUser.getUid();
                    user.city = firebaseUser.getEmail();
                    user.email = firebaseUser.getDisplayName();
                    Uri photoUrl = firebaseUser.getPhotoUrl();
                    if (photoUrl != null) {
                        user.website = photoUrl.toString();
                    }
                    // The basic user is saved before the extras lookup, so the session already
                    // holds it even if the lookup never calls back.
                    SessionManager.saveUser(activity, user);

                    // Despite the variable name, this holds the Firebase uid, which keys the
                    // extras lookup.
                    String gmail = user.displayName;
                    DelegatingParseHandler handler = new DelegatingParseHandler(new EmptyParseListener() {
                        @Override
                        public void onResult(ResultParser result) {
                            // The last UserAuthOutcome argument (needsSignUp) is false only when
                            // extras were found and applied. Any other result, or completion
                            // without a result, reports true.
                            if (result instanceof UserExtrasParser) {
                                UserExtras extras = ((UserExtrasParser) result).extras;
                                if (extras != null) {
                                    // Extras are merged into the same user object and saved again,
                                    // replacing the session copy saved above.
                                    UserExtrasMapper.applyExtras(user, extras);
                                    SessionManager.saveUser(activity, user);
                                    if (listener != null) {
                                        listener.onOutcome(new UserAuthOutcome(AuthOutcome.Status.SUCCESS, user, false));
                                    }
                                    return;
                                }
                            }
                            if (listener != null) {
                                listener.onOutcome(new UserAuthOutcome(AuthOutcome.Status.SUCCESS, user, true));
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (listener != null) {
                                listener.onOutcome(new UserAuthOutcome(AuthOutcome.Status.SUCCESS, user, true));
                            }
                        }
                    });

                    // The lookup runs asynchronously. Its outcome reaches the listener only
                    // through the handler above.
                    RemoteRepository.getInstance().loadUserExtras(handler, gmail);

                } else {
                    reportError(R.string.log_in_fail);
                }
            }
        });
    }

    @Override
    public void showForUser(final User user, final AuthListener listener) {
        // Stored in the field so that reportError and the updateProfile chain report to this
        // caller.
        this.listener = listener;

        // The sign-up form data travels in User fields: city carries the email and phone carries
        // the password.
        String email = user.city;
        String password = user.phone;
        auth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener(activity, new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    final FirebaseUser firebaseUser = authResult.getUser();
                    if (firebaseUser != null) {
                        // The new uid is written into the caller's user before the avatar upload,
                        // so the saved user and the extras map below carry it.
                        user.displayName = firebaseUser.getUid();
                        Uri filePath = user.avatarUri;
                        if (filePath != null && !filePath.toString().isEmpty()) {
                            // The storage object is named by the avatar URI's last path segment
                            // inside the profile-images folder.
                            StorageReference profileImagesReference = FirebaseStorage.getInstance()
                                    .getReferenceFromUrl(StorageFolder.profileImagesFolderName())
                                    .child(filePath.getLastPathSegment());

                            UploadTask uploadTask;
                            // Tries a copy scaled to the 512×512 size. If no bytes come back, it
                            // uploads the original file instead.
                            byte[] bytes = MediaUtils.loadScaledImageBytes(activity, filePath, new Size(512, 512));
                            if (bytes != null) {
                                uploadTask = profileImagesReference.putBytes(bytes);
                            } else {
                                uploadTask = profileImagesReference.putFile(filePath);
                            }

                            // A failed upload still updates the profile, without a photo, so the
                            // sign-up chain still reaches an outcome.
                            uploadTask.addOnFailureListener(activity, new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception exception) {
                                    updateProfile(firebaseUser, user, null);
                                }
                            });
                            uploadTask.addOnSuccessListener(activity, new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                @Override
                                public void onSuccess(UploadTask.TaskSnapshot downloadItem) {
                                    Uri downloadUrl = downloadItem.getDownloadUrl();

                                    updateProfile(firebaseUser, user, downloadUrl);
                                }
                            });
                        } else {
                            updateProfile(firebaseUser, user, null);
                        }

                        // Runs right after the upload starts, without waiting for it. The saved
                        // user and the extras map therefore never include the uploaded photo URL.
                        SessionManager.saveUser(activity, user);
                        Map<String, String> map = UserExtrasMapper.toExtrasMap(user);
                        FirebaseObject object = new FirebaseObject(map);
                        // A null handler means the result of this write is not observed. The
                        // caller's outcome comes only from updateProfile.
                        RemoteRepository.getInstance().listFavorites(null, object);

                    } else {
                        reportError(R.string.log_in_fail);
                    }
                }
            }).addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Firebase exception types choose the message: a weak password, an email
                    // already in use, or a generic sign-up failure otherwise.
                    if (exception instanceof FirebaseAuthWeakPasswordException) {
                        reportError(R.string.sign_in_fail_weak_password);
                    } else if (exception instanceof FirebaseAuthUserCollisionException) {
                        reportError(R.string.sign_in_fail_email);
                    } else {
                        reportError(R.string.sign_in_fail);
                    }
                }
            });
    }

    /**
     * Sets the Firebase display name from user.email (the name field in this User mapping) and the
     * photo from filePath, which is null when there was no avatar or its upload failed.
     */
    private void updateProfile(final FirebaseUser firebaseUser, final User user, Uri filePath) {
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(user.email)
                .setPhotoUri(filePath)
                .build();

        // The completion listener runs whether or not the profile update succeeded, so the
        // verification email is sent either way.
        firebaseUser.updateProfile(profileUpdates).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                //noinspection UnnecessaryLocalVariable
                final FirebaseUser user = firebaseUser;
                user.sendEmailVerification()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // Success is reported only after the verification email goes out.
                                // needsSignUp is false because the sign-up form already supplied
                                // the profile.
                                if (task.isSuccessful()) {
                                    // A fresh User is rebuilt from the Firebase user, so the
                                    // outcome reflects the stored profile rather than the form
                                    // object.
                                    User newUser = new User();
                                    newUser.displayName = user.getUid();
                                    newUser.city = user.getEmail();
                                    newUser.email = user.getDisplayName();
                                    Uri photoUrl = user.getPhotoUrl();
                                    if (photoUrl != null) {
                                        newUser.website = photoUrl.toString();
                                    }

                                    if (listener != null) {
                                        listener.onOutcome(new UserAuthOutcome(AuthOutcome.Status.SUCCESS, newUser, false));
                                    }

                                } else {
                                    reportError(R.string.sign_in_fail);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void showForText(String email, String password, final AuthListener listener) {
        // Reports to the listener parameter, not the field, and without a null check. reportError
        // is not used here, and the listener field is left unchanged.
        auth.signInWithEmailAndPassword(email, password).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                int res;
                // Wrong-email or wrong-password errors get a specific message. Every other failure
                // gets the generic login message.
                if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                    res = R.string.log_in_fail_email_or_password;
                } else {
                    res = R.string.log_in_fail;
                }
                listener.onOutcome(new AuthOutcome(AuthOutcome.Status.FAILURE, res));
            }
        }).addOnSuccessListener(activity, new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                FirebaseUser firebaseUser = authResult.getUser();
                if (firebaseUser != null) {
                    User user = new User();
                    user.displayName = firebaseUser.getUid();
                    user.city = firebaseUser.getEmail();
                    user.email = firebaseUser.getDisplayName();
                    Uri photoUrl = firebaseUser.getPhotoUrl();
                    if (photoUrl != null) {
                        user.website = photoUrl.toString();
                    }
                    // The current user is set before onSignedIn is notified, so that handler can
                    // read it.
                    CurrentUserProvider.setCurrentUser(activity, user);
                    CurrentUserProvider.onSignedIn(activity, user);
                }
                // Success is reported even when getUser() returned null and no user was stored.
                listener.onOutcome(new AuthOutcome(AuthOutcome.Status.SUCCESS));
            }
        });
    }

    @Override
    public void showWith(AuthListener listener) {
        this.listener = listener;

        // The SDK is reached only once Facebook is chosen. The login callback is registered before
        // the login starts; handleResult reaches Facebook results through
        // facebookCallbacks.onActivityResult.
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(facebookCallbacks, facebookCallback);
        // Read permissions requested from Facebook: public profile, email and location.
        Collection<String> permissions = Arrays.asList("public_profile", "email", "user_location");
        loginManager.logInWithReadPermissions(activity, permissions);
    }

    @Override
    public void dismiss(AuthListener listener) {
        // Starts the Twitter flow. The result returns through handleResult to twitterCallback and
        // then to signInWithCredential.
        this.listener = listener;

        // Single sign-on through an installed Twitter app, else web OAuth; a failure reaches
        // twitterCallback, which reports R.string.log_in_fail.
        twitterHandler.authorize(activity, twitterCallback);
    }

    @Override
    public void cancel(AuthListener listener) {
        this.listener = listener;

        // Starts the Google flow. Request code 9001 is the one handleResult checks to read the
        // Google sign-in result.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
        activity.startActivityForResult(signInIntent, 9001);
    }

    @Override
    public void dismissForUser(final User user, final AuthListener listener) {
        // Writes the user's extras through listFavorites. A delivered result counts as success and
        // saves the session user. Completion without a result reports the social-completion
        // failure message.
        Map<String, String> map = UserExtrasMapper.toExtrasMap(user);
        DelegatingParseHandler handler = new DelegatingParseHandler(new EmptyParseListener() {
            @Override
            public void onResult(ResultParser result) {
                SessionManager.saveUser(activity, user);
                AuthOutcome resultItem = new AuthOutcome(AuthOutcome.Status.SUCCESS);
                listener.onOutcome(resultItem);
            }

            @Override
            public void onComplete() {
                AuthOutcome failItem = new AuthOutcome(AuthOutcome.Status.FAILURE, R.string.sign_in_fail_complete_social);
                listener.onOutcome(failItem);
            }
        });

        FirebaseObject object = new FirebaseObject(map);
        RemoteRepository.getInstance().listFavorites(handler, object);
    }

    @Override
    public void showForUrl(String email, final AuthListener listener) {
        // Each outcome goes straight to the listener parameter. The listener field is not used.
        auth.sendPasswordResetEmail(email)
                .addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        listener.onOutcome(new AuthOutcome(AuthOutcome.Status.SUCCESS));
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        listener.onOutcome(new AuthOutcome(AuthOutcome.Status.FAILURE, R.string.forgot_password_fail));
                    }
                });
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        boolean twitterSuccess = false;
        // Request code 140 is handed to the Twitter client, and the result counts as handled
        // regardless of its content.
        if (requestCode == 140) {
            twitterHandler.onActivityResult(requestCode, resultCode, data);
            twitterSuccess = true;
        }

        boolean googleSuccess = false;
        if (requestCode == 9001) {
            // A Google result needs both isSuccess() and a non-null account. Otherwise, including
            // a cancelled picker, it reports the login failure.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            GoogleSignInAccount account = result.getSignInAccount();
            if (result.isSuccess() && account != null) {
                // Only the ID token is passed, with a null access token. It comes from the
                // requestIdToken option set in show().
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                signInWithCredential(credential);
            } else {
                reportError(R.string.log_in_fail);
            }
            // Marked as handled whether sign-in continued or failed.
            googleSuccess = true;
        }

        // Every result is offered to the Facebook manager, which reports whether it consumed it.
        // The method returns true if any of the three SDKs handled the request code.
        boolean facebookSuccess = facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        return twitterSuccess || googleSuccess || facebookSuccess;
    }

    /**
     * Errors are dropped when no listener is set. They are reported as a UserAuthOutcome, the same
     * type the social success paths use.
     */
    private void reportError(int res) {
        if (listener != null) {
            listener.onOutcome(new UserAuthOutcome(AuthOutcome.Status.FAILURE, res));
        }
    }
}
