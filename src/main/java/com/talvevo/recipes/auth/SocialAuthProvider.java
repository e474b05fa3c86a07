package com.talvevo.recipes.auth;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Validate;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.StartActivityDelegate;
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
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.AuthHandler;
import com.twitter.sdk.android.core.identity.OAuthHandler;
import com.twitter.sdk.android.core.identity.SSOAuthHandler;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives Firebase sign-in for Facebook, Twitter, Google and email/password, and reports results
 * through an ActionListener. show() must run before any other method, because it creates auth,
 * facebookCallbacks, twitterHandler, twitterCallback and googleClient, and they are used without
 * null checks.
 */
public class SocialAuthProvider extends ActionHandler {

    static final String TAG = SocialAuthProvider.class.getSimpleName();

    private FirebaseAuth auth;

    private CallbackManager facebookCallbacks;

    private TwitterAuthClient twitterHandler;
    private Callback<TwitterSession> twitterCallback;

    ActionListener listener;

    private GoogleApiClient googleClient;

    public SocialAuthProvider(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void show() {
        auth = FirebaseAuth.getInstance();

        facebookCallbacks = new CallbackManagerImpl();
        LoginManager loginManager = LoginManager.a();
        CallbackManager callbackManager = facebookCallbacks;
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token from the login result becomes the Firebase credential.
                signInWithCredential(FacebookAuthProvider
                                             .getCredential(loginResult.a.d));
            }

            @Override
            public void onCancel() {
                // Cancelling the Facebook login is reported as a login failure, the same as an
                // error.
                reportError(R.string.log_in_fail);
            }
        };
        // This check always passes here because facebookCallbacks was just created as a
        // CallbackManagerImpl. It is kept so the cast below cannot fail.
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        // Register the Facebook login callback under the login request code
        CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
        // The login callback goes into this manager's own map under the Login request code.
        // handleResult only reaches Facebook results through facebookCallbacks.onActivityResult,
        // so this registration must happen before showWith starts a login.
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        com.facebook.login.LoginManager$1 loginCallback = new com.facebook.login.LoginManager$1(loginManager, facebookCallback);
        Validate.notNull(loginCallback, "callback");
        callbackManagerImpl.a.put(requestCode, loginCallback);

        twitterHandler = new TwitterAuthClient();
        twitterCallback = new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Both Twitter session token values are needed for the Firebase credential.
                signInWithCredential(TwitterAuthProvider
                                             .getCredential(result.a.a.b, result.a.a.c));
            }

            @Override
            public void failure(TwitterException exception) {
                reportError(R.string.log_in_fail);
            }
        };

        // Requesting an ID token against the web client id makes the account carry the token that
        // handleResult exchanges for a Firebase credential.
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

        // enableAutoManage binds the client's connection to the activity's lifecycle. Connection
        // failures surface only as a toast, not through the listener.
        googleClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, connectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * listener.onDone() fires before the credential is sent, so the caller hears "done" while
     * sign-in is still pending. The real outcome arrives later through onSelect or reportError.
     */
    private void signInWithCredential(AuthCredential credential) {
        if (listener != null) {
            listener.onDone();
        }
        auth.signInWithCredential(credential).addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    reportError(R.string.log_in_fail);
                    return;
                }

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
                    SessionManager.saveUser(activity, user);

                    // Extras are looked up by user.displayName, which at this point holds the
                    // Firebase uid.
                    String gmail = user.displayName;
                    DelegatingParseHandler handler = new DelegatingParseHandler(new EmptyParseListener() {
                        @Override
                        public void onResult(ResultParser result) {
                            // The last UserMenuItem argument is false only when extras were found
                            // and applied. Any other result, or completion without a result,
                            // reports true.
                            if (result instanceof UserExtrasParser) {
                                UserExtras extras = ((UserExtrasParser) result).extras;
                                if (extras != null) {
                                    UserExtrasMapper.applyExtras(user, extras);
                                    SessionManager.saveUser(activity, user);
                                    if (listener != null) {
                                        listener.onSelect(new UserMenuItem(MenuItem2.Mode.SINGLE, user, false));
                                    }
                                    return;
                                }
                            }
                            if (listener != null) {
                                listener.onSelect(new UserMenuItem(MenuItem2.Mode.SINGLE, user, true));
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (listener != null) {
                                listener.onSelect(new UserMenuItem(MenuItem2.Mode.SINGLE, user, true));
                            }
                        }
                    });

                    RemoteRepository.getInstance().loadUserExtras(handler, gmail);

                } else {
                    reportError(R.string.log_in_fail);
                }
            }
        });
    }

    @Override
    public void showForUser(final User user, final ActionListener listener) {
        this.listener = listener;

        // Credentials come from user.city and user.phone. The uid later overwrites
        // user.displayName.
        String email = user.city;
        String password = user.phone;
        auth.createUserWithEmailAndPassword(email, password)
            .addOnSuccessListener(activity, new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    final FirebaseUser firebaseUser = authResult.getUser();
                    if (firebaseUser != null) {
                        user.displayName = firebaseUser.getUid();
                        Uri filePath = user.avatarUri;
                        // A null or empty avatar URI skips storage entirely and goes straight to
                        // updateProfile without a photo.
                        if (filePath != null && !filePath.toString().isEmpty()) {
                            StorageReference profileImagesReference = FirebaseStorage.getInstance()
                                    .getReferenceFromUrl(StorageFolder.profileImagesFolderName())
                                    .child(filePath.getLastPathSegment());

                            UploadTask uploadTask;
                            // The image is scaled to fit 512x512 before upload. If scaling yields
                            // no bytes, the original file is uploaded unchanged.
                            byte[] bytes = MediaUtils.loadScaledImageBytes(activity, filePath, new Size(512, 512));
                            if (bytes != null) {
                                uploadTask = profileImagesReference.putBytes(bytes);
                            } else {
                                uploadTask = profileImagesReference.putFile(filePath);
                            }

                            // Upload failure and upload success both lead to updateProfile, so the
                            // profile is updated either way. Failure passes a null photo URI.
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

                        // These steps run as soon as the upload starts, without waiting for it.
                        // They see displayName already set to the uid, but not the uploaded photo
                        // URL.
                        SessionManager.saveUser(activity, user);
                        Map<String, String> map = UserExtrasMapper.toExtrasMap(user);
                        FirebaseObject object = new FirebaseObject(map);
                        RemoteRepository.getInstance().listFavorites(null, object);

                    } else {
                        reportError(R.string.log_in_fail);
                    }
                }
            }).addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Weak password and email collision get their own messages. Every other
                    // exception maps to the generic sign-up failure.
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
     * The Firebase display name is set from user.email. The verification email is sent whether or
     * not updateProfile succeeded. The listener hears success only once the verification email has
     * been sent.
     */
    private void updateProfile(final FirebaseUser firebaseUser, final User user, Uri filePath) {
        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(user.email)
                .setPhotoUri(filePath)
                .build();

        firebaseUser.updateProfile(profileUpdates).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                //noinspection UnnecessaryLocalVariable
                final FirebaseUser user = firebaseUser;
                user.sendEmailVerification()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // A new User is built from the Firebase user's current state,
                                    // so it carries whatever name and photo the profile update
                                    // actually stored.
                                    User newUser = new User();
                                    newUser.displayName = user.getUid();
                                    newUser.city = user.getEmail();
                                    newUser.email = user.getDisplayName();
                                    Uri photoUrl = user.getPhotoUrl();
                                    if (photoUrl != null) {
                                        newUser.website = photoUrl.toString();
                                    }

                                    if (listener != null) {
                                        listener.onSelect(new UserMenuItem(MenuItem2.Mode.SINGLE, newUser, false));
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
    public void showForText(String email, String password, final ActionListener listener) {
        auth.signInWithEmailAndPassword(email, password).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                int res;
                if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                    res = R.string.log_in_fail_email_or_password;
                } else {
                    res = R.string.log_in_fail;
                }
                // Failures use the listener parameter, not the stored field. Invalid credentials
                // get their own message, and every other exception gets the generic one.
                listener.onSelect(new MenuItem2(MenuItem2.Mode.MULTIPLE, res));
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
                    CurrentUserProvider.setCurrentUser(activity, user);
                    CurrentUserProvider.onSignedIn(activity, user);
                }
                // The listener always receives SINGLE on success, even when getUser() returned
                // null and no current user was set.
                listener.onSelect(new MenuItem2(MenuItem2.Mode.SINGLE));
            }
        });
    }

    @Override
    public void showWith(ActionListener listener) {
        this.listener = listener;

        // The permission list is fixed and non-null, so the null branch below never runs here.
        Collection<String> permissions = Arrays.asList("public_profile", "email", "user_location");
        LoginManager loginManager = LoginManager.a();
        FragmentActivity activity = this.activity;
        if (permissions != null) {
            for (String permission : permissions) {
                // A publish or manage permission throws before any request is built. Only read
                // permissions may be passed.
                if (LoginManager.isPublishPermission(permission)) {
                    throw new FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission));
                }
            }
        }
        LoginClient.Request request = new LoginClient.Request(loginManager.a,
                Collections.unmodifiableSet(permissions != null ? new HashSet<String>(permissions) : new HashSet<String>()),
                loginManager.b, FacebookSdk.getApplicationId(), UUID.randomUUID().toString());
        request.f = AccessToken.b();
        StartActivityDelegate startActivityDelegate = new LoginManager.ActivityStartActivityDelegate(activity);

        // Log the start of the login attempt
        LoginLogger loginLogger = LoginManager.LoginLoggerHolder.getLogger(startActivityDelegate.getActivityContext());
        if (loginLogger != null) {
            Bundle bundle = LoginLogger.newAuthBundle(request.e_3);
            try {
                JSONObject object = new JSONObject();
                object.put("login_behavior", request.a.toString());
                object.put("request_code", LoginClient.getLoginRequestCode());
                object.put("permissions", TextUtils.join(",", request.b));
                object.put("default_audience", request.c.toString());
                // The value assigned to request.f above is what gets reported here as
                // isReauthorize.
                object.put("isReauthorize", request.f);
                if (loginLogger.c != null) {
                    object.put("facebookVersion", loginLogger.c);
                }
                bundle.putString("6_extras", object.toString());
            } catch (JSONException e) {}
            loginLogger.a.b("fb_mobile_login_start", bundle);
        }

        // The static Login callback is registered before the activity starts, so a result arriving
        // for this request code has a handler.
        CallbackManagerImpl.registerStaticCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                new com.facebook.login.LoginManager$3(loginManager));
        // If FacebookActivity cannot be started, the attempt is logged as an ERROR completion and
        // the exception is thrown to the caller. No listener callback fires.
        if (!LoginManager.tryFacebookActivity(startActivityDelegate, request)) {
            FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
            LoginManager.logCompleteLogin(startActivityDelegate.getActivityContext(), LoginClient.Result.Code.ERROR, null,
                    exception, false, request);
            throw exception;
        }
    }

    @Override
    public void dismiss(ActionListener listener) {
        this.listener = listener;

        TwitterAuthClient handler = twitterHandler;
        FragmentActivity activity = this.activity;
        Callback<TwitterSession> callback = twitterCallback;

        // These checks throw before any handler starts. twitterCallback is null until show() has
        // run.
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        // Starting authorization on a finishing activity returns silently. No success or failure
        // callback reaches twitterCallback.
        if (activity.isFinishing()) {
            Twitter.getLogger();
            return;
        }
        boolean activitySuccess = false;

        // Prefer single sign-on through an installed Twitter app (release or beta), else fall back to web OAuth
        final TwitterAuthClient.CallbackWrapper authCallback = new TwitterAuthClient.CallbackWrapper(handler.c, callback);
        final PackageManager pm = activity.getPackageManager();
        // Single sign-on is tried only when one of the two packages is installed and its signing
        // certificate matches the given string.
        if (SSOAuthHandler.checkAppSignature(pm, "com.twitter.android", "3082025d308201c6a00302010202044bd76cce300d06092a864886f70d0100ad2a87c52fb9da273e34e3c6e314b7738342124bb20b40b80c584f07660d9cb8c2f7830c7b6a673af739b22247b81cf4a4069548944c254b19072bb9b53579ddb794e132bb3b1bb985a4506fe39c5e26577702d97392f0cc8dc31d55ac2248515a0dcceedeef06dacf68eae58d76d819f449e0cd33ec5182c16bd02071c4421bca5fce091d800a1ad16da1864b50f6dfa5fc30344f57ac22fff8371ed9e72401c3509e3ea1402cdc04cea698135b818a861987727608412eae50d93debea84b6c9f794690e660f4236eb81d03d7521106379ecc010e1254af6c7434dbb8619eeb533c44cf8719ee39a7aa4feab06c899fc111c3a29ade1cc44219be8c0fd45919b3bd863a71b4b9f95d5e67ee44d12dedfe286fb7782681dae28a238e320e30f672393e0242ee48daa4bea99b0dc813bd5ddf557982ca9d1e6454349598da0d1491e9c4933dcc948d65779d9faf34e103617c2f4b077acff1eca89a129b98d9c269e90a689c2fcf2f317aa4b31c046eab1e7deb7af598be5de2b542eb952dc4fa932d8d36c4c6ec7db7622db47d667c07ffd6a3382efced79fd6d9c39baa3421dd03335141bbedd4baae05b8fe7528c302517bf018db7bac6f61bee104f0531e0c6696008959dd48d1b285f0d382597c9b9ec2e07e86714cfa78fde11fd82c6b67fd88b95163e374c11ea6e2a5aad4f95c2484a46945f06b054ad553baf52784944a81a08a040865e5b4b8e933d8380c8be2d4ab5814e2d772e62d536c5f05885745200239d8afe7e40b4f4830d58c5b2beaeb7a1f50e3c49c3412c40792be367fe8")
        ||
                SSOAuthHandler.checkAppSignature(pm, "com.twitter.android.beta", "308203523082023aa00302010202044fd0006b300d06092a864886f70d0101050500306b310b3009060354da84e55c937e59d1451e195d1eae8274d2801ba7dec72d50c82167f01dd627024d876d0ca7cc1a646739ccc1cc5d61e4ec08d2dcc85fef8404cc4f7d3caefa63f90ad95797a90b9142c64675962ad47f35652776b92765495abc4d8c4a33f81ab043989b77eeae13e8dc976d7e5d4672f3568ff75eece48d551d90e8459ae1c407fe0d799ade0d3d81fe514ce353f383e207c739e6d33e2bdf2e12abaa5001cc1d01493f6e0be4e0223dd6b3a09ab1b22631e33737881e1e7c89ac9946ee91d4cee7fc586ff4c97c90f4ef7ccd79e168b13eaceaefc630371f6907dd552b5ec383447ad8673fe7673ba0774415f9cc15b9f5e68af6df155c3af353e769476f22ffbb058b3145278ab55762671730c20e14cc7fe895d5b07ce62f59b343d1cc846e0a9ca4dbc3ef7b14a52b5070d8fcd785453d3a791a2c2481612876002d3b291b121e220e883994e076accb8c9c839a97b72f585867ea32d5ec5e2fee30841f8e5f7664b433fd526257b21aebd9b1c622ece6731d71c40d24e3a0ac93cc10e1edb6d600ffcc130a10f2ba1a3d49182d4776039f39f83a46f3cb7799c6a6cdb51268f2432996a2635e47d568c500f28ae38287dee918bb19bda24db9b3b9acc76386803f65fab88579e4e84585964e962104a0691a27b4b59695dab4ce2c31f67c47aa4ef84041acb195a1eea6bb7f8d00016acbd1ade1040adea617c588612da48067f2ee6608c83946c633e1913483fe0860775ce373025d18a117f0c5bc1f596828083e320e7eb2213adffc728f64c18148012bd6af0f47804509906471bf792e4ff2990d25587c0fc2bcdc1e7cd732cd6fdc91db17fee9adeaa97e43ea6531050cb9f950c572ee2966ec0513371f099b2e70e8db95b05ddb2d38eba8313219de19d2525c81778f0e043bcbc018703eb59e130418eb567257128fc9098671122037c65c8761809e4824cf88439be4c4e5083fa9e112d77d88220697da2edb476f1350a1f244f4215fcad17128a6d89980bac3e2bf70f25913f1c5011124dc79e17f7041305c05257522e74072c276e05abd05c39cceed41d1ed27177a2aafe58819c1cf41ac8bc1d267e87104ad4d2e47466af6578e86cbb9340648ebbc165fabedd74e6c97c7d94676")) {

            Twitter.getLogger();
            activitySuccess = handler.b.beginAuthorize(activity, new SSOAuthHandler(
                    handler.d, authCallback));
        }

        // Web OAuth is the fallback when single sign-on is unavailable or does not start. If that
        // also fails, the failure goes to twitterCallback, which reports R.string.log_in_fail.
        if (!activitySuccess) {
            Twitter.getLogger();
            boolean webSuccess = handler.b.beginAuthorize(activity, new OAuthHandler(
                    handler.d, authCallback));
            if (!webSuccess) {
                authCallback.failure(new TwitterAuthException("Authorize failed."));
            }
        }
    }

    @Override
    public void cancel(ActionListener listener) {
        this.listener = listener;

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient);
        // 9001 is the request code that handleResult matches to route the result back to Google
        // sign-in.
        activity.startActivityForResult(signInIntent, 9001);
    }

    @Override
    public void dismissForUser(final User user, final ActionListener listener) {
        Map<String, String> map = UserExtrasMapper.toExtrasMap(user);
        DelegatingParseHandler handler = new DelegatingParseHandler(new EmptyParseListener() {
            @Override
            public void onResult(ResultParser result) {
                // A parsed result saves the user locally before reporting success. Completion
                // without a result reports the social-completion failure message.
                SessionManager.saveUser(activity, user);
                MenuItem2 resultItem = new MenuItem2(MenuItem2.Mode.SINGLE);
                listener.onSelect(resultItem);
            }

            @Override
            public void onComplete() {
                MenuItem2 failItem = new MenuItem2(MenuItem2.Mode.MULTIPLE, R.string.sign_in_fail_complete_social);
                listener.onSelect(failItem);
            }
        });

        FirebaseObject object = new FirebaseObject(map);
        RemoteRepository.getInstance().listFavorites(handler, object);
    }

    @Override
    public void showForUrl(String email, final ActionListener listener) {
        // Success or failure of sending the reset email is the only outcome. No user state is
        // changed.
        auth.sendPasswordResetEmail(email)
                .addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        listener.onSelect(new MenuItem2(MenuItem2.Mode.SINGLE));
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        listener.onSelect(new MenuItem2(MenuItem2.Mode.MULTIPLE, R.string.forgot_password_fail));
                    }
                });
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        boolean twitterSuccess = false;
        // Results with request code 140 go to the Twitter client and count as handled, even when
        // no authorization was in progress.
        if (requestCode == 140) {
            TwitterAuthClient handler = twitterHandler;
            Twitter.getLogger();
            new StringBuilder("onActivityResult called with ").append(requestCode).append(" ").append(resultCode);
            if (!handler.b.isAuthorizeInProgress()) {
                Twitter.getLogger();
            } else {
                AuthHandler callback = handler.b.a.get();
                if (callback != null) {
                    // The pending handler is cleared only when it consumed the result, so an
                    // unrelated result leaves the authorization waiting.
                    if (callback.handleOnActivityResult(requestCode, resultCode, data)) {
                        handler.b.a.set(null);
                    }
                }
            }
            twitterSuccess = true;
        }

        boolean googleSuccess = false;
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            GoogleSignInAccount account = result.getSignInAccount();
            // A failed result, or a success without an account, is reported as a login failure.
            // The result still counts as handled.
            if (result.isSuccess() && account != null) {
                // Only the ID token is passed. The access token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                signInWithCredential(credential);
            } else {
                reportError(R.string.log_in_fail);
            }
            googleSuccess = true;
        }

        // Facebook dispatch runs for every request code, even one already handled above. The
        // method reports handled if any of the three providers claimed the result.
        boolean facebookSuccess = facebookCallbacks.onActivityResult(requestCode, resultCode, data);
        return twitterSuccess || googleSuccess || facebookSuccess;
    }

    /**
     * Errors are dropped when no listener is stored. Only showForUser, showWith, dismiss and
     * cancel store one. showForText, dismissForUser and showForUrl report through their own
     * parameter instead.
     */
    private void reportError(int res) {
        if (listener != null) {
            listener.onSelect(new UserMenuItem(MenuItem2.Mode.MULTIPLE, res));
        }
    }
}
