/*
 * Starts MainActivity from the app's own launch intent, opens the navigation drawer and clicks the
 * entry labelled with the suggest-a-recipe string. SendRecipeActivity must then be the next
 * started activity. The main looper is idled after launch, after opening the drawer and after the
 * click, so posted work runs before the next step looks at views or started activities.
 */
package com.talvevo.recipes.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.talvevo.recipes.R;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.old_activities.SendRecipeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The drawer of the home screen, as the app starts it: Suggest a recipe opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerItemTest {

    @Test
    public void suggestARecipeOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any activities started during launch, so the final assertion sees only the one the
        // click starts.
        shadowOf(activity).clearNextStartedActivities();

        activity.drawerLayout.openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // The search covers the navigation view only and matches on the localised drawer string,
        // so it keeps working if the entry moves.
        activity.navigationView.findViewsWithText(found, app.getString(R.string.drawer_section_suggest), View.FIND_VIEWS_WITH_TEXT);
        // The first match is the text view itself. The loop climbs its parents to the first
        // clickable one, the row that reacts to the click.
        View item = found.get(0);
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SendRecipeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
