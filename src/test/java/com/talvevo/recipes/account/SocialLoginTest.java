/*
 * Drives the login screen through Robolectric shadows. Clicks are made on real views, the intent
 * an action started is read with getNextStartedActivity, and a provider's reply is injected with
 * receiveResult as if that activity had returned. Each step is followed by an idle of the main
 * looper, which advances the clock so posted and delayed work runs before the next lookup. Both
 * tests reset the auth instance, but only the second stores consent in RecipesPrefs, and that
 * decides whether the Google tap starts the consent screen or the sign-in request.
 */
package com.talvevo.recipes.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.old_activities.AuthActivity;
import com.talvevo.recipes.old_fragments.SignInStep1Fragment;
import com.talvevo.recipes.old_fragments.SocialLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social sheet: a provider opens the consent screen until consent is given, then signs in.
 * A first Google sign-in (no UsersExtras yet) goes on to the sign-up step and the drawer header;
 * a cancelled one reports the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void providersWaitForTheConsent() throws Exception {
        ClickGuard.open();
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAuth.resetForTest();
        Intent intent = AuthActivity.newIntent(context, AuthActivity.AuthFlow.LOGIN, false);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        // Two seconds of idling let the login screen finish opening before the social container is
        // tapped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        activity.findViewById(R.id.ll_social_login_container).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The sheet is found by fragment tag, so the tap added a fragment to this activity rather
        // than starting another one.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SocialLoginFragment.TAG));

        activity.findViewById(R.id.lb_google).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity pops the oldest started intent not yet read, so this is the first
        // thing the Google tap started.
        Intent gdpr = shadowOf(activity).getNextStartedActivity();
        assertEquals(GdprActivity.class.getName(), gdpr.getComponent().getClassName());

        // Robolectric does not launch started activities, so the consent screen is built here from
        // the captured intent in its own controller.
        GdprActivity consent = Robolectric.buildActivity(GdprActivity.class, gdpr).setup().get();
        // Both switches are turned on before accepting; accepting with either one off is not
        // covered here.
        consent.findViewById(R.id.sw_privacy).performClick();
        consent.findViewById(R.id.sw_terms_conditions).performClick();
        consent.findViewById(R.id.btn_accept).performClick();
        // the sheet drops clicks within 300 ms of the last one; consent takes longer than that
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        activity.findViewById(R.id.lb_google).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With consent now stored, the same tap starts something other than the consent screen,
        // and the test answers it as the Google sign-in request.
        Intent google = shadowOf(activity).getNextStartedActivity();
        assertNotEquals(GdprActivity.class.getName(), google.getComponent().getClassName());

        GoogleSignInAccount account = GoogleSignInAccount.create("g1", "google-token-anna", "anna@example.com",
                "Anna", null, 0L, "g1", Collections.emptySet());
        // receiveResult hands this intent to onActivityResult as the reply to the captured
        // request, so the account and success-status extras are what the sign-in handler gets.
        shadowOf(activity).receiveResult(google, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // A user without a UsersExtras entry is moved to the first sign-up step in the content
        // frame instead of the screen closing.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SignInStep1Fragment);

        // A separate home activity is built afterwards; the check needs navigationView reachable
        // from the test and the header at index 0 to contain the username view.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(home.navigationView.getHeaderView(0).findViewById(R.id.tv_headline_username));
    }

    @Test
    public void aCancelledGoogleSignInShowsTheFailure() throws Exception {
        ClickGuard.open();
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAuth.resetForTest();
        // Consent is stored before the screen opens, so the first Google tap goes straight to the
        // sign-in request.
        context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("GDPR_ACCEPTED", true).commit();
        Intent intent = AuthActivity.newIntent(context, AuthActivity.AuthFlow.LOGIN, false);
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.ll_social_login_container).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.lb_google).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent google = shadowOf(activity).getNextStartedActivity();
        // A cancelled reply carries only the status extra and no account.
        shadowOf(activity).receiveResult(google, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The expected text comes from the string resource, so the check follows whatever that
        // resource holds.
        assertEquals(context.getString(R.string.log_in_fail), ShadowToast.getTextOfLatestToast());
    }
}
