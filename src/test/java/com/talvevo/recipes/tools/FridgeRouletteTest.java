/*
 * Seeds the recipe store, adds two ingredients through FridgeRouletteActivity's ingredient field
 * and add button, then reads the recipe names off the result list. Fake time is advanced after
 * each step so the screen's delayed work runs before the next action.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talvevo.recipes.ClickGuard;
import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.old_utilities.FridgeRouletteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.TreeSet;

/**
 * Fridge roulette: two ingredients of the sample recipes give the recipes that hold both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FridgeRouletteTest {

    /**
     * Advances the main looper's fake clock by millis and runs every task that falls due in that
     * span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * ClickGuard.open() runs before each test, ahead of building the activity and any
     * performClick.
     */
    @org.junit.Before
    public void enableButterKnifeClicks() throws Exception {
        ClickGuard.open();
    }

    @Test
    public void twoIngredientsSuggestTheRecipesHoldingThem() {
        // Seeds the store through the other test's setup method, called by hand because JUnit runs
        // a @Before method only for its own class.
        new FridgeRouletteSuggesterTest().storeSampleRecipes();
        FridgeRouletteActivity activity = Robolectric.buildActivity(FridgeRouletteActivity.class).setup().visible().get();
        idle(100);
        EditText ingredient = activity.findViewById(R.id.et_ingredient);
        ingredient.setText("mozzarella");
        activity.findViewById(R.id.fab_add_ingredient).performClick();
        // Two seconds of fake time after each add let the list update before the next ingredient
        // is typed.
        idle(2000);
        ingredient.setText("basil");
        activity.findViewById(R.id.fab_add_ingredient).performClick();
        idle(2000);

        RecyclerView list = activity.findViewById(R.id.rv_fridge_roulette);
        TreeSet<String> names = new TreeSet<>();
        // Starts at 1, so position 0 is never read as a recipe row; every later row must have a
        // tv_recipe_name view.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling lays out row i; findViewHolderForAdapterPosition gives
            // null for a row that has not been laid out.
            list.scrollToPosition(i);
            idle(50);
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_recipe_name)).getText().toString());
        }
        assertEquals("[Caprese salad, Pizza margherita]", names.toString());
    }
}
