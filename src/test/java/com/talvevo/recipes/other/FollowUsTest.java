/*
 * Clicks each social row on FollowUsActivity and checks the view intent it starts. With none of
 * the apps installed, every row opens its web page. Once the Facebook package is registered in the
 * package manager shadow, the Facebook row opens the page through the app's own scheme instead.
 */
package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.FollowUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Follow us: with none of the apps installed every row opens its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUsTest {

    @Test
    public void eachRowOpensItsPage() {
        FollowUsActivity activity = Robolectric.buildActivity(FollowUsActivity.class,
                FollowUsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The two arrays run in parallel: the address at index i is the one the row at index i
        // must open.
        int[] rows = {R.id.ll_activity_follow_us_facebook, R.id.ll_activity_follow_us_instagram,
                R.id.ll_activity_follow_us_twitter, R.id.ll_activity_follow_us_google_plus,
                R.id.ll_activity_follow_us_pinterest};
        String[] pages = {"https://www.facebook.com/pages/Example-Kitchen/100000000000000",
                "https://instagram.com/example_kitchen", "https://twitter.com/#!/ExampleKitchen",
                "https://plus.google.com/100000000000000000000", "https://it.pinterest.com/examplekitchen"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Idles the looper so the click's start is recorded. getNextStartedActivity also
            // removes it, so each pass sees only its own intent.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }
    }

    @Test
    public void anInstalledAppOpensThePageInIt() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Only a PackageInfo with the package name is registered, and it is done before the
        // activity is built and clicked.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        FollowUsActivity activity = Robolectric.buildActivity(FollowUsActivity.class,
                FollowUsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.ll_activity_follow_us_facebook).performClick();
        assertEquals("fb://page/100000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
