/*
 * Tests the detail screen against the FirebaseDatabase sample data. They cover loading by id and
 * by deep link, the preparation steps, favouriting logged out and logged in, and the per-recipe
 * favourites count under Statistics. FirebaseAuth and FirebaseDatabase are reset before every
 * test, so users and writes never carry over. The package-level helpers ID, idle and open are also
 * used by DetailMenuTest. open drives the activity to visible and then advances the main looper,
 * so the recipe's read has run before a test looks at the views. count and read query the database
 * directly, so tests can compare the stored values before and after a tap.
 */
package com.talvevo.recipes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.DatabaseReads;
import com.talvevo.recipes.R;
import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.old_activities.AuthActivity;
import com.talvevo.recipes.old_activities.DetailActivity;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Recipe detail: the recipe by id from the database stand-in, the same recipe through a deep
 * link, a last step closed by the note marker, the favourite toggle logged out and logged in,
 * and the favourites count in Statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailTest {

    /**
     * Package-private, so DetailMenuTest can import the same recipe id.
     */
    static final String ID = "Rc1Spaghet";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due. Tests
     * use it to let delayed work and callbacks happen.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static DetailActivity open(Intent intent) {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().visible().get();
        // The 500 ms gives the recipe read time to deliver before any view is inspected.
        idle(500);
        return activity;
    }

    /**
     * Takes only the direct TextView children. Each text is followed by '|', and other views and
     * nested groups are skipped. Example: TextView "a", ImageView, TextView "b" gives "a|b|".
     */
    static String texts(ViewGroup group) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                text.append(((TextView) group.getChildAt(i)).getText()).append('|');
            }
        }
        return text.toString();
    }

    static Object read(String path) {
        // Returns whatever the snapshot holds: a number, a string, a map, or null when the path is
        // empty.
        return DatabaseReads.snapshot(path).getValue();
    }

    @org.junit.Before
    public void resetStandIns() {
        FirebaseAuth.resetForTest();
        FirebaseDatabase.resetForTest();
    }

    private static long count(String recipeId) {
        Object count = read("Statistics/" + recipeId + "/" + FirebaseColumn.FAVORITES_COUNT.getColumnName());
        // A missing count reads as 0. Casting to Number accepts any numeric type the snapshot
        // stores.
        return count == null ? 0 : ((Number) count).longValue();
    }

    private void assertShowsSpaghetti(DetailActivity activity) {
        assertEquals("Spaghetti with garlic and oil",
                ((TextView) activity.findViewById(R.id.tv_recipe_name)).getText().toString());
        String ingredients = texts((ViewGroup) activity.findViewById(R.id.ll_ingredients_container));
        // The trailing '|' requires the whole ingredient line to be exactly "400 g spaghetti", not
        // just to start with it.
        assertTrue(ingredients, ingredients.contains("400 g spaghetti|"));
        String steps = texts((ViewGroup) activity.findViewById(R.id.ll_preparation_container));
        assertTrue(steps, steps.contains("Boil the spaghetti in salted water."));
    }

    @Test
    public void showsTheRecipeFetchedById() {
        assertShowsSpaghetti(open(DetailActivity.createIntent(context, null, ID, false)));
    }

    @Test
    public void aDeepLinkOpensTheRecipeOfItsLastPathSegment() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cookbook-site.example/recipe/" + ID));
        // First checks that the manifest routes this URL to DetailActivity. Robolectric does not
        // route the link itself.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(DetailActivity.class.getName(), target.activityInfo.name);
        // The intent carries no recipe-id extra, so the activity can only find the recipe from the
        // URI's path.
        assertShowsSpaghetti(open(link.setClass(context, DetailActivity.class)));
    }

    @Test
    public void favouriteWhenLoggedOutOpensLogin() {
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        // No user is signed in, because of the reset before each test.
        activity.findViewById(R.id.fab_add).performClick();
        idle(10);
        // The login screen must be the next activity started after the tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void favouriteWhenLoggedInWritesFavoritesAndStatisticsAndASecondTapUndoesIt() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret123");
        idle(100);
        // A non-null id shows that creating the account also signed the user in.
        String uid = SessionManager.getUserId();
        assertNotNull(uid);
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        View favourite = activity.findViewById(R.id.fab_add);

        // Sample data may already hold a count, so the test compares with this value instead of
        // with 0.
        long before = count(ID);
        favourite.performClick();
        idle(2000);
        assertTrue(favourite.isSelected());
        // The favourites node is turned into a string, so a map or list containing ID under any
        // key passes.
        String favourites = String.valueOf(read("Favorites/" + uid));
        assertTrue(favourites, favourites.contains(ID));
        // One tap must raise the recipe's count by exactly one.
        assertEquals(before + 1, count(ID));

        favourite.performClick();
        idle(2000);
        assertEquals(false, favourite.isSelected());
        // A null favourite key shows the local record of the favourite was removed, not only the
        // button state.
        assertNull(SessionManager.getFavoriteKey(context, ID));
        // The second tap must bring the count back to exactly the starting value.
        assertEquals(before, count(ID));
    }

    @Test
    public void aLastStepEndingInTheNoteMarkerShowsTheStep() {
        // the note marker closes the last step with no note after it
        FirebaseDatabase.getInstance().getReference("Recipes/" + ID + "/en/description").setValue(
                "#p Boil the spaghetti in salted water. #p Toss the drained pasta in the pan and serve.#c");
        // The description is written before the screen opens, so the activity reads the changed
        // text.
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        String steps = texts((ViewGroup) activity.findViewById(R.id.ll_preparation_container));
        assertTrue(steps, steps.contains("Toss the drained pasta in the pan and serve."));
    }

    @Test
    public void unfavouritingWhereStatisticsHaveOnlyACountKeepsTheCount() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret123");
        idle(100);
        // a favourite of the user, while Statistics holds only favCount (the sample data's shape);
        // an email login syncs it
        FirebaseDatabase.getInstance().getReference("Favorites/" + SessionManager.getUserId()).push().setValue(ID);
        // The sync makes the session aware of the pushed favourite, so the button starts out
        // selected.
        SessionManager.sync(context, null);
        idle(100);
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        View favourite = activity.findViewById(R.id.fab_add);
        assertTrue(favourite.isSelected());
        long before = count(ID);

        favourite.performClick();
        idle(2000);
        assertFalse(favourite.isSelected());
        // Unfavouriting must leave the count unchanged when Statistics holds only the count.
        assertEquals(before, count(ID));
    }

    @Test
    public void twoFavouritesInARowEachRaiseTheirOwnRecipesCount() {
        long spaghetti = count(ID);
        long tiramisu = count("Rc2Tiramis");
        // Both requests are started back to back before any idling, so both are pending at the
        // same time.
        for (String recipeId : new String[] {ID, "Rc2Tiramis"}) {
            Map<String, String> values = new HashMap<>();
            values.put(FirebaseColumn.USER_ID.getColumnName(), "cook");
            values.put(FirebaseColumn.RECIPE_ID.getColumnName(), recipeId);
            // what the favourites queue starts once a favourite is saved
            RemoteRepository.getInstance().categorySource.listFavorites(null, new FirebaseObject(values));
        }
        idle(1000);
        // Each recipe's own count must rise by exactly one. Applying both updates to one recipe,
        // or dropping one, fails here.
        assertEquals(spaghetti + 1, count(ID));
        assertEquals(tiramisu + 1, count("Rc2Tiramis"));
    }
}
