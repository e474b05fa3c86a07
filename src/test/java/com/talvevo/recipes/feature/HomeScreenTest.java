/*
 * Starts MainActivity from its own createIntent and checks where its elements lead. It covers the
 * banner, the tabs with their recipe lists, the search menu, the floating button on different
 * pages, and the consent redirect for a signed-in user. Each test waits for sample text, so the
 * sync has filled the screen before anything is tapped. It then reads the next started intent and
 * checks the target class and the extras passed. The consent test resets FirebaseAuth both before
 * and after itself, so its signed-in user never reaches another test.
 */
package com.talvevo.recipes.feature;

import static com.talvevo.recipes.feature.ScreenSupport.await;
import static com.talvevo.recipes.feature.ScreenSupport.idle;
import static com.talvevo.recipes.feature.ScreenSupport.next;
import static com.talvevo.recipes.feature.ScreenSupport.start;
import static com.talvevo.recipes.feature.ScreenSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.AuthActivity;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.feature.category.ui.CategoryActivity;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.feature.search.ui.SearchActivity;
import com.talvevo.recipes.old_activities.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The home screen as the app starts it, filled from the sample data after the sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenTest {

    private MainActivity home() {
        // Each call starts a new MainActivity. Every test uses exactly one.
        return start(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void bannerPageOpensItsCategory() throws Exception {
        MainActivity home = home();
        // The tapped banner page must start CategoryActivity for MAIN_COURSES.
        tap(await(home, "Main courses"));
        Intent intent = next(home);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        // A missing KEY_CATEGORY extra reads as -1 and fails this check.
        assertEquals(RecipeCategory.MAIN_COURSES.ordinal(), intent.getIntExtra("KEY_CATEGORY", -1));
    }

    @Test
    public void tabsListTheSampleRecipesAndATapOpensTheRecipe() throws Exception {
        MainActivity home = home();
        await(home, "Caprese salad");
        ViewPager tabs = home.findViewById(R.id.vp_main);
        // The second and third pages are selected in turn. After each switch the test waits for
        // text that only that page shows.
        tabs.setCurrentItem(1);
        await(home, "21");
        tabs.setCurrentItem(2);
        await(home, "Giulia");
        tap(await(home, "Tiramisu"));
        Intent intent = next(home);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The opened recipe is identified by the RECIPE_ID extra, so this extra must carry the
        // tapped row's id.
        assertEquals("Rc2Tiramis", intent.getStringExtra("RECIPE_ID"));
    }

    @Test
    public void searchMenuAndFabOpenTheirScreens() throws Exception {
        MainActivity home = home();
        await(home, "Caprese salad");
        // Calls the menu handler directly with a RoboMenuItem, without opening the toolbar menu.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.search));
        assertEquals(SearchActivity.class.getName(), next(home).getComponent().getClassName());

        tap(home.findViewById(R.id.fab_main));
        // On the first page, the floating button opens the cookbook.
        assertEquals(CookbookActivity.class.getName(), next(home).getComponent().getClassName());

        ((ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(1);
        // Lets the page change be handled before tapping, so the button acts for page 1.
        idle();
        tap(home.findViewById(R.id.fab_main));
        // No user is signed in, so on page 1 the same button leads to login instead.
        assertEquals(AuthActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserWithoutConsentIsSentToTheConsentScreen() throws Exception {
        // The reset runs first, so the created account is the only signed-in user.
        FirebaseAuth.resetForTest();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1");
        try {
            MainActivity home = home();
            await(home, "Caprese salad");
            // The first activity started after the home screen loads must be the consent screen.
            assertEquals(GdprActivity.class.getName(), next(home).getComponent().getClassName());
        } finally {
            // The reset sits in finally, so the user is signed out even when an assertion fails.
            FirebaseAuth.resetForTest();
        }
    }
}
