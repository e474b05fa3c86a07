/*
 * Opens ToolsActivity and clicks each of its five rows. Each of the first four must start one
 * activity, checked by class name; the fifth must start none and show the coming-soon snackbar
 * text. getNextStartedActivity takes the intent off Robolectric's queue, so each check sees only
 * the activity its own click started, and the null at the end shows the last click started
 * nothing.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.feature.tool.ui.ToolsActivity;
import com.talvevo.recipes.old_activities.old_utilities.FridgeRouletteActivity;
import com.talvevo.recipes.old_activities.old_utilities.GroceryListActivity;
import com.talvevo.recipes.old_activities.old_utilities.SpaghettiHelperActivity;
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The tools list, built by the app's Dagger graph: each tool opens its screen, the units
 * converter only says it is coming soon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolsListTest {

    /** Starts logged out: a session left by an earlier test would change the drawer header. */
    @org.junit.Before
    public void logOut() {
        com.google.firebase.auth.FirebaseAuth.resetForTest();
    }

    @Test
    public void eachToolOpensItsScreen() {
        // Setup through visible plus 100 ms of fake time lets the list lay out its rows before any
        // holder is looked up.
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class,
                ToolsActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView tools = activity.findViewById(R.id.rv_tools);
        assertEquals(5, tools.getAdapter().getItemCount());

        // Ordered like the rows: position i must start screens[i].
        Class<?>[] screens = {TimersActivity.class, GroceryListActivity.class,
                FridgeRouletteActivity.class, SpaghettiHelperActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Positions 0 to 3 must be laid out without scrolling, since
            // findViewHolderForAdapterPosition gives null for a row that is not.
            tools.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Position 4 is scrolled to and given layout time before its holder is fetched.
        tools.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tools.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.tools_coming_soon_toast),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }
}
