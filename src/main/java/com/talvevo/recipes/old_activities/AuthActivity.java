/*
 * Hosts the login, registration, forgot-password and social-login screens as fragments and sends
 * each request through the tracker held by authManager. Fragments call back through the listener
 * methods. The sign-in paths show a loading dialog that stays up at least 1.5 seconds, and the
 * tracker result and the delayed check meet through the resultReceived and delayElapsed flags, so
 * whichever arrives second acts. Success ends with RESULT_OK after a welcome or verification
 * message, and a social result that needs sign-up moves to SignInStep1Fragment. Failure shows a
 * message and keeps the activity open, while the reveal overlay animates entry and, when opened
 * from the FAB, exit.
 */
package com.talvevo.recipes.old_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.AnalyticsTracker;
import com.talvevo.recipes.auth.AuthListener;
import com.talvevo.recipes.auth.DefaultAuthListener;
import com.talvevo.recipes.auth.AuthOutcome;
import com.talvevo.recipes.auth.UserAuthOutcome;
import com.talvevo.recipes.data.sharing.RevealOverlay;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.UserActionListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.BaseDaggerActivity;
import com.talvevo.recipes.common.usecase.GdprUseCase;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_fragments.ForgotPasswordFragment;
import com.talvevo.recipes.old_fragments.LoginFragment;
import com.talvevo.recipes.old_fragments.RegistrationFragment;
import com.talvevo.recipes.old_fragments.SignInStep1Fragment;
import com.talvevo.recipes.old_fragments.SocialLoginFragment;
import com.talvevo.recipes.old_fragments.old_dialogs.LoadingDialogFragment;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_utils.KeyboardUtils;

@TrackedScreen(name = "ActivityAuth")
public class AuthActivity extends BaseDaggerActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        UserActionListener, SignInStep1Fragment.Step1Listener, SocialLoginFragment.SocialLoginCallbacks {

    /**
     * Int constants used like an enum; their order in VALUES is what lets newIntent and onCreate
     * pass a flow as an array index.
     */
    public static final class AuthFlow {

        public static final int LOGIN = 1;
        public static final int REGISTRATION = 2;

        /**
         * Index i holds flow i + 1, matching the flow - 1 that newIntent stores: LOGIN (1) travels
         * as 0, REGISTRATION (2) as 1.
         */
        private static final int[] VALUES = {
                LOGIN, REGISTRATION
        };

        /**
         * Returns a copy of the flow constants.
         *
         * @return The constant values as an array.
         */
        public static int[] values() {
            return VALUES.clone();
        }

    }

    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_FLOW = "KEY_FLOW";
    private static final String KEY_OPENED_WITH_FAB = "KEY_OPENED_WITH_FAB";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_view)
    ViewGroup rootView;

    private ActionBar actionBar;
    private DialogFragment loadingDialog;
    /**
     * Created in onCreate; its tracker runs every auth request and is offered each activity result
     * first.
     */
    private AnalyticsTracker authManager;
    private RevealOverlay overlayController;
    @Inject
    public GdprUseCase gdprUseCase;
    /**
     * Created with the constructing thread's looper; onDestroy removes everything it still holds.
     */
    private Handler handler = new Handler();
    /**
     * showLoadingDialog resets resultReceived and delayElapsed, and the tracker callbacks and
     * delayedCheck set them. loginSucceeded and errorMessage carry the last outcome. isSignIn
     * decides whether finishAuthFlow syncs the session and whether a social result goes to the
     * sign-in step.
     */
    private boolean loginSucceeded, isSignIn, delayElapsed, resultReceived, openedWithFab;
    private int flow;
    private String errorMessage;
    private User user;
    /**
     * The last posted minimum-delay check; it stays null until a loading dialog is first shown,
     * and authCallback then acts on a result at once.
     */
    private Runnable delayedCheck;

    /**
     * flow must be 1 or 2. It is stored as flow - 1, and onCreate uses that value as an index into
     * AuthFlow.values(), so any other value throws there.
     */
    public static Intent newIntent(Context context, int flow, boolean openedWithFab) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra(KEY_FLOW, flow - 1);
        intent.putExtra(KEY_OPENED_WITH_FAB, openedWithFab);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.open_from_bottom, R.anim.close_scale);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        authManager = new AnalyticsTracker(this);
        if (savedInstanceState != null) {
            user = savedInstanceState.getParcelable(KEY_USER);
        }
        Bundle bundle = getIntent().getExtras();
        boolean isNewEntry = bundle == null;
        // Without extras the activity starts on login; with extras but no flow key, getInt returns
        // 0, which also selects LOGIN.
        flow = isNewEntry ? AuthFlow.LOGIN : AuthFlow.values()[bundle.getInt(KEY_FLOW)];
        openedWithFab = !isNewEntry && bundle.getBoolean(KEY_OPENED_WITH_FAB);

        // The overlay receives savedInstanceState so it can pick up what saveState wrote before
        // recreation.
        overlayController = new RevealOverlay(rootView,
                R.color.color_primary, R.color.color_primary,
                R.color.color_primary_dark, R.color.color_primary_dark,
                R.string.main_page_overlay_message_join,
                savedInstanceState);

        VectorDrawableCompat icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_vector_clear_white, getTheme());
        toolbar.setNavigationIcon(icon);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.log_in_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Only on a fresh start; after recreation the fragment manager restores the current
        // fragment, so neither the entry animation nor the initial fragment is applied again.
        if (savedInstanceState == null) {
            overlayController.enter(this, openedWithFab);
            Fragment fragment;
            switch (flow) {
                case AuthFlow.LOGIN:
                    fragment = LoginFragment.newInstance();
                    break;
                case AuthFlow.REGISTRATION:
                // Any flow other than LOGIN falls through to registration.
                default:
                    fragment = RegistrationFragment.newInstance();
            }
            replaceFragment(fragment, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the user collected across auth steps through recreation; onCreate reads it back.
        outState.putParcelable(KEY_USER, user);
        overlayController.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on each resume because onPause calls clearListeners; it must be set before
        // onResumed.
        overlayController.resetListener = backPressListener;
        overlayController.onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overlayController.reset();
        overlayController.clearListeners();
        // Any loading dialog is closed while leaving; a tracker result that arrives later still
        // runs the handlers through the flags.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the tracker's listener and drops a pending delayedCheck, so neither reaches this
        // activity after it is destroyed.
        authManager.tracker.listener = null;
        handler.removeCallbacksAndMessages(null);
        overlayController.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tracker takes its own request codes first. The codes listed below are passed on to
        // the fragment in the content frame, which this cast requires to be a
        // RegistrationFragment.
        if (authManager.tracker.handleResult(requestCode, resultCode, data)) return;
        if (requestCode == 999
                || requestCode == 6709
                || requestCode == 9162) {
            RegistrationFragment fragment = (RegistrationFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.content_frame);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Both branches use the same animations; toBackStack alone decides whether back returns to the
     * replaced fragment.
     */
    private void replaceFragment(Fragment fragment, boolean toBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!toBackStack) {
            transaction.setCustomAnimations(R.anim.open_from_right, R.anim.close_to_left, R.anim.open_from_left, R.anim.close_to_right);
            transaction.replace(R.id.content_frame, fragment).commit();
            return;
        }
        transaction.setCustomAnimations(R.anim.open_from_right, R.anim.close_to_left, R.anim.open_from_left, R.anim.close_to_right);
        transaction.replace(R.id.content_frame, fragment).addToBackStack("").commit();
    }

    @Override
    public void onBackPressed() {
        // A fragment in either frame that is a FlagProvider reporting enabled takes the back press
        // entirely, and the activity neither hides the keyboard nor leaves.
        if (isFragmentHandlingBack(R.id.content_frame) || isFragmentHandlingBack(R.id.social_frame))
            return;

        KeyboardUtils.hideKeyboard(this);
        // When opened from the FAB the overlay plays its exit; the default back behaviour then
        // comes from backPressListener when the overlay invokes it.
        if (openedWithFab) {
            overlayController.exit(this);
        } else {
            super.onBackPressed();
        }
    }

    private boolean isFragmentHandlingBack(int viewId) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(viewId);
        return currentFragment != null && currentFragment instanceof FlagProvider
                && (((FlagProvider) currentFragment).isEnabled());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up button finishes directly, skipping both the fragment back handling and the
        // overlay exit in onBackPressed.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only registration and sign-in step fragments receive permission results; when there is
        // no fragment, or another kind, the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            return;
        }

        if (fragment instanceof RegistrationFragment
                || fragment instanceof SignInStep1Fragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Calls the superclass's onBackPressed directly, so it does not re-enter this class's fragment
     * and overlay checks.
     */
    private final RevealOverlay.ResetCallback backPressListener = new RevealOverlay.ResetCallback() {
        @Override
        public void run() {
            AuthActivity.super.onBackPressed();
        }
    };

    @Override
    public void onShowSocialLogin() {
        // Placed in the separate social frame on the back stack, so popping the back stack, as
        // DISMISS does, removes it and leaves the content frame as it was.
        Fragment currentFragment = SocialLoginFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.social_frame, currentFragment, SocialLoginFragment.TAG)
                .addToBackStack("")
                .commit();
    }

    @Override
    public void onClear() {
        actionBar.setTitle(getString(R.string.log_in_title));
        // onClear and onShowRegistration mirror each other: each pushes the fragment matching its
        // title except in the flow named by its first case.
        switch (flow) {
            case AuthFlow.LOGIN:
                // In the login flow the login fragment is the base entry, so popping returns to
                // it.
                getSupportFragmentManager().popBackStack();
                break;
            case AuthFlow.REGISTRATION:
            default:
                replaceFragment(LoginFragment.newInstance(), true);
        }
    }

    @Override
    public User getSignInUser() {
        return user;
    }

    @Override
    public void saveUser(User user) {
        this.user = user;
    }

    @Override
    public void continueWithUser(User user) {
        // checkResult is false, so the delayed check always ends in finishAuthFlow; isSignIn keeps
        // whatever the last request set.
        showLoadingDialog(false);
        authManager.tracker.dismissForUser(user, new DefaultAuthListener() {
            @Override
            public void onOutcome(AuthOutcome item) {
                // Whichever of this callback and delayedCheck runs second calls finishAuthFlow.
                // For example, a result after 0.4 s waits for the check at 1.5 s, while a result
                // after 2 s finishes at once.
                resultReceived = true;
                loginSucceeded = item.status == AuthOutcome.Status.SUCCESS;
                errorMessage = item.getMessage(AuthActivity.this);
                if (delayElapsed) {
                    finishAuthFlow();
                }
            }
        });
    }


    @Override
    public void onLogin(String email, String password) {
        // GDPR acceptance is checked before connectivity; when it is missing, the GDPR screen
        // opens and no login request is sent.
        if (!gdprUseCase.isGdprAccepted()) {
            openGdprScreen();
        } else if (NetworkUtils.isConnected(this)) {
            // Cleared so a message from an earlier attempt is not shown; isSignIn false makes
            // finishAuthFlow sync the session.
            errorMessage = null;
            isSignIn = false;
            showLoadingDialog(false);
            authManager.tracker.showForText(email, password,
                    new DefaultAuthListener() {
                        @Override
                        public void onOutcome(AuthOutcome item) {
                            resultReceived = true;
                            loginSucceeded = item.status == AuthOutcome.Status.SUCCESS;
                            errorMessage = item.getMessage(AuthActivity.this);
                            if (delayElapsed) {
                                finishAuthFlow();
                            }
                        }
                    });
        } else {
            showMessageRes(R.string.log_in_in_connectivity_error);
        }
    }

    @Override
    public void onShowForgotPassword() {
        actionBar.setTitle(getString(R.string.forgot_password_title));
        replaceFragment(ForgotPasswordFragment.newInstance(), true);
    }

    @Override
    public void onResetPassword(final String email) {
        // This path uses its own dialog with no minimum delay and dismisses it directly in the
        // callback.
        loadingDialog = LoadingDialogFragment.newInstance(null);
        loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.TAG);
        authManager.tracker.showForUrl(email, new DefaultAuthListener() {
            @Override
            public void onOutcome(AuthOutcome item) {
                loadingDialog.dismiss();
                if (item.status == AuthOutcome.Status.SUCCESS) {
                    // On success onClear restores the login title and returns to the login
                    // fragment before the confirmation message appears.
                    onClear();
                    showMessageRes(R.string.forgot_password_email_sent);
                } else {
                    showMessageRes(item.messageRes);
                }
            }
        });
    }

    @Override
    public void onShowRegistration() {
        actionBar.setTitle(getString(R.string.sign_in_title));
        switch (flow) {
            case AuthFlow.REGISTRATION:
                // In the registration flow the registration fragment is the base entry, so popping
                // returns to it.
                getSupportFragmentManager().popBackStack();
                break;
            case AuthFlow.LOGIN:
            default:
                replaceFragment(RegistrationFragment.newInstance(), true);
        }
    }

    @Override
    public void onRegister(User user) {
        if (!gdprUseCase.isGdprAccepted()) {
            openGdprScreen();
        } else if (NetworkUtils.isConnected(this)) {
            errorMessage = null;
            // isSignIn true makes finishAuthFlow skip SessionManager.sync; checkResult false keeps
            // the delayed check on finishAuthFlow.
            isSignIn = true;
            showLoadingDialog(false);

            authManager.tracker.showForUser(user, new DefaultAuthListener() {
                @Override
                public void onOutcome(AuthOutcome item) {
                    resultReceived = true;
                    loginSucceeded = item.status == AuthOutcome.Status.SUCCESS;
                    errorMessage = item.getMessage(AuthActivity.this);
                    if (delayElapsed) {
                        finishAuthFlow();
                    }
                }
            });
        } else {
            showMessageRes(R.string.sign_in_connectivity_error);
        }
    }

    @Override
    public void onProviderSelected(int provider) {
        // Each provider hands authCallback to a different tracker method, and DISMISS pops the
        // social fragment. An unknown provider does nothing beyond clearing errorMessage.
        errorMessage = null;
        switch (provider) {
            case SocialLoginFragment.LoginProvider.GOOGLE:
                authManager.tracker.cancel(authCallback);
                break;
            case SocialLoginFragment.LoginProvider.FACEBOOK:
                authManager.tracker.showWith(authCallback);
                break;
            case SocialLoginFragment.LoginProvider.TWITTER:
                authManager.tracker.dismiss(authCallback);
                break;
            case SocialLoginFragment.LoginProvider.DISMISS:
                getSupportFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Shared by all social providers; onDone opens the loading dialog with checkResult true, so
     * the delayed check can route to handleSignInResult.
     */
    private final AuthListener authCallback = new AuthListener() {

        @Override
        public void onDone() {
            showLoadingDialog(true);
        }

        @Override
        public void onOutcome(AuthOutcome item) {
            // Social results must be UserAuthOutcome instances; needsSignUp decides whether the
            // sign-in step follows.
            UserAuthOutcome userItem = (UserAuthOutcome) item;
            resultReceived = true;
            isSignIn = userItem.needsSignUp;
            user = userItem.user;
            loginSucceeded = item.status == AuthOutcome.Status.SUCCESS;
            errorMessage = item.getMessage(AuthActivity.this);
            // Like the other paths, this acts on the result only once the delay has elapsed;
            // otherwise the delayed check does it.
            if (delayedCheck != null && !delayElapsed) {
                return;
            }
            // Results that need sign-up go to the sign-in step; the others finish the flow.
            if (isSignIn) {
                handleSignInResult();
            } else {
                finishAuthFlow();
            }
        }
    };


    /**
     * Starts a new minimum-delay window: it resets both flags, shows the dialog and posts
     * delayedCheck. When the activity is finishing it only clears loadingDialog and returns,
     * leaving the flags and any earlier delayedCheck unchanged.
     */
    private void showLoadingDialog(final boolean checkResult) {
        //Not able to show a DialogFragment while the Activity is finishing
        if (isFinishing()) {
            loadingDialog = null;
            return;
        }

        resultReceived = false;
        delayElapsed = false;
        loadingDialog = LoadingDialogFragment.newInstance(null);
        loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.TAG);

        // Keep the loading dialog up for at least 1.5 seconds before acting on the result
        delayedCheck = new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
                if (!resultReceived) {
                    return;
                }
                // Only the social path passes checkResult true. With isSignIn true that path goes
                // to the sign-in step; every other case finishes the flow.
                if (checkResult && isSignIn) {
                    handleSignInResult();
                } else {
                    finishAuthFlow();
                }
            }
        };
        handler.postDelayed(delayedCheck, 1500);
    }

    /**
     * On success this pops the top back stack entry and replaces the content frame without a back
     * stack entry, and the activity stays open. On failure only a message is shown.
     */
    private void handleSignInResult() {
        //Dismiss loading dialog
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }
        if (loginSucceeded) {
            getSupportFragmentManager().popBackStack();
            replaceFragment(SignInStep1Fragment.newInstance(true), false);
        } else {
            showMessage(getString(R.string.log_in_fail));
        }
    }

    private void finishAuthFlow() {
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }
        if (loginSucceeded) {
            //Cancel the pending delayed check
            if (handler != null && delayedCheck != null) {
                // Removing delayedCheck stops a still-pending check from running finishAuthFlow a
                // second time.
                handler.removeCallbacks(delayedCheck);
            }
            Context context = getApplicationContext();
            // Skipped for registration, where isSignIn is true.
            if (!isSignIn) {
                SessionManager.sync(context, null);
            }
            // Verified users get a welcome with their email, in male or female form by gender;
            // otherwise they are told a verification email was sent.
            if (SessionManager.isVerified()) {
                User user = CurrentUserProvider.getCurrentUser(context);
                String title = user.gender == Gender.MALE ?
                        getString(R.string.welcome_user_m, user.email) :
                        getString(R.string.welcome_user_f, user.email);
                showMessage(title);
            } else {
                showMessage(getString(R.string.sign_in_email_verification_sent));
            }
            // The caller receives RESULT_OK only here; on failure the activity stays open with the
            // error.
            setResult(RESULT_OK);
            finish();
        } else {
            // errorMessage comes from the outcome; when it is null, the generic login failure text
            // is shown.
            showMessage(errorMessage != null
                    ? errorMessage
                    : getString(R.string.log_in_fail));
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Allows dismissal after state is saved, as from onPause or a late callback.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private void openGdprScreen() {
        // Started without a result, so nothing resends the login or registration after the user
        // accepts.
        final Intent intent = new Intent(this, GdprActivity.class);
        startActivity(intent);
    }

}
