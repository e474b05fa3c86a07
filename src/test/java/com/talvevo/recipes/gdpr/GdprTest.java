/*
 * Tests GdprActivity started with Robolectric, with the two consent switches clicked and the saved
 * preference read back. The back-press test first creates a signed-in user through FirebaseAuth,
 * then idles the main looper after each step so the dialog fragment and the logout can finish
 * before the checks.
 */
package com.talvevo.recipes.gdpr;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;
import com.talvevo.recipes.feature.gdpr.warning.ui.GdprWarningDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The consent screen: Accept needs both switches and stores the consent; Back while logged in
 * warns and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class GdprTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        ClickGuard.open();
        context = RuntimeEnvironment.getApplication();
        // Clears any signed-in user, so each test starts logged out unless it signs one in.
        FirebaseAuth.resetForTest();
    }

    @Test
    public void acceptNeedsBothSwitchesAndStoresTheConsent() {
        GdprActivity activity = Robolectric.buildActivity(GdprActivity.class).setup().get();

        activity.findViewById(R.id.sw_privacy).performClick();
        // The privacy switch alone leaves Accept disabled; it turns on only after the terms switch
        // is also set.
        assertFalse(activity.findViewById(R.id.btn_accept).isEnabled());
        activity.findViewById(R.id.sw_terms_conditions).performClick();
        assertTrue(activity.findViewById(R.id.btn_accept).isEnabled());

        activity.findViewById(R.id.btn_accept).performClick();
        // Accepting writes GDPR_ACCEPTED into the "RecipesPrefs" preferences and closes the
        // screen.
        assertTrue(context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE)
                .getBoolean("GDPR_ACCEPTED", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileLoggedInWarnsAndLogsOut() {
        // Creating the account also signs it in, which is what puts the screen on its logged-in
        // back path.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");
        // registration gives the account its shown name, which the warning names
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(
                new UserProfileChangeRequest.Builder().setDisplayName("anna").build());
        GdprActivity activity = Robolectric.buildActivity(GdprActivity.class).setup().get();

        activity.onBackPressed();
        // Fragment transactions are posted to the main looper, so the warning dialog is found only
        // after idling.
        ShadowLooper.idleMainLooper();
        DialogFragment warning = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GdprWarningDialogFragment.TAG);
        assertNotNull(warning);

        warning.getDialog().findViewById(R.id.tv_logout).performClick();
        // Idling lets the logout and finish posted by the tap run before the user and the activity
        // are checked.
        ShadowLooper.idleMainLooper();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(activity.isFinishing());
    }
}
