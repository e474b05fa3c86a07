/*
 * Walks the onboarding pager from its first page to its fourth with the next arrow. It then taps
 * done and checks three things: the completion flag in preferences has changed from false to true,
 * MainActivity has started, and onboarding is finishing.
 */
package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.old_activities.OnBoardingActivity;
import com.talvevo.recipes.old_utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Onboarding: four pages, then Done stores the flag and opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    @Test
    public void fourPagesThenDoneStoresTheFlagAndOpensHome() throws Exception {
        ClickGuard.open();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class,
                OnBoardingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_onboarding);
        assertEquals(4, pager.getAdapter().getCount());
        // The default passed is false, so a key that was never written also reads false. The later
        // true can come only from done.
        assertFalse(PrefsUtils.getBoolean(activity, "KEY_ONBOARDING_DONE", false));

        // Three clicks move from page 0 to page 3, the last of the 4. Each new position is checked
        // against the loop counter after the looper has run the page change.
        for (int page = 1; page < 4; page++) {
            activity.findViewById(R.id.vg_arrow_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }

        // Done is clicked on the last page, and the assertions follow without idling.
        activity.findViewById(R.id.tv_done).performClick();
        assertTrue(PrefsUtils.getBoolean(activity, "KEY_ONBOARDING_DONE", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
