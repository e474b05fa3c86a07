/*
 * Exercises the detail screen's menu actions: share, grocery list, timer and invite. For share it
 * checks the intents that are started, and for grocery list and timer the records they save. A
 * UrlShortenerServer is started once for the whole class. Its base URL is published in the
 * "recipes.shortener.url" system property, and the shared text must contain that URL. The activity
 * is opened through DetailTest.open on DetailTest.ID. Sharing finishes asynchronously, so
 * awaitSharedIntent polls the started activities until a chooser shows up. The grocery list and
 * timer tests read their results back through GroceryListRepository and TimerNotifier.
 */
package com.talvevo.recipes.detail;

import static com.talvevo.recipes.detail.DetailTest.ID;
import static com.talvevo.recipes.detail.DetailTest.idle;
import static com.talvevo.recipes.detail.DetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.sharing.ShareHelper;
import com.talvevo.recipes.helpers.timer.TimerNotifier;
import com.talvevo.recipes.old_activities.DetailActivity;
import com.talvevo.recipes.old_activities.DetailHelperActivity;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_fragments.GroceryListCreateOrEditFragment;
import com.talvevo.recipes.old_fragments.TimerSetFragment;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;
import com.talvevo.stubs.shortener.UrlShortenerServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * The detail menu: share (a chooser with the short URL from the stand-in server), a grocery list
 * from the recipe's ingredients, and a timer for the recipe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailMenuTest {

    private static final UrlShortenerServer server = new UrlShortenerServer();
    /**
     * The base URL returned by start. It is both published as the property and searched for in the
     * shared text.
     */
    private static String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startShortener() throws Exception {
        // start(0) returns the base URL that the share assertion looks for later.
        base = server.start(0);
        // Set before any test opens an activity. It is cleared again in stopShortener, so test
        // classes run later in the same JVM do not see it.
        System.setProperty("recipes.shortener.url", base);
    }

    @AfterClass
    public static void stopShortener() {
        server.stop();
        // Clears the property right after the server stops, so the property never points at a
        // stopped server.
        System.clearProperty("recipes.shortener.url");
    }

    @Test
    public void shareGivesAChooserWithTheShortUrl() throws Exception {
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        // The menu click comes first, then the result for the permission request, matching the
        // order on a device.
        shadowOf(activity).clickMenuItem(R.id.share);
        // The permission result is given as denied. The test still expects a chooser, so a refused
        // write permission does not stop sharing.
        activity.onRequestPermissionsResult(99, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // the storage permission request comes first; the chooser follows the shortener's answer
        Intent send = awaitSharedIntent(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a failed check shows what was actually
        // shared.
        assertTrue(text, text.contains(base));
    }

    @Test
    public void aSharedImageGoesAsAContentUriThatTheReceiverCanRead() throws Exception {
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        // The loaded recipe sits in the private field "recipe" and is read by reflection. It is
        // set only once open has let the load run.
        Field loaded = DetailActivity.class.getDeclaredField("recipe");
        loaded.setAccessible(true);
        File image = new File(context.getCacheDir(), "shared.jpg");
        // Three known bytes, so the size read through the content URI can be compared exactly.
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // The last argument is null. The helper starts the chooser itself, which awaitSharedIntent
        // then picks up.
        new ShareHelper().shareRecipe(activity, (Recipe) loaded.get(activity), image, null);

        Uri stream = awaitSharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        // The scheme must be "content", not "file", so the receiving app reads the image through a
        // content provider.
        assertEquals("content", stream.getScheme());
        // Opening the stream through the app's own resolver and finding 3 bytes shows the URI
        // leads to the file just written.
        assertEquals(3, context.getContentResolver().openInputStream(stream).available());
    }

    /**
     * Polls up to 100 rounds. Each round sleeps 50 ms of wall time and advances the main looper 10
     * ms, so the wait lasts about 5 s at most. getNextStartedActivity removes each intent it
     * returns, so non-chooser intents started on the way are dropped. The intent returned is the
     * one wrapped inside the chooser.
     */
    private static Intent awaitSharedIntent(DetailActivity activity) throws InterruptedException {
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            idle(10);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser = started;
        }
        // Fails here if the polling ran out without seeing a chooser.
        assertNotNull(chooser);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void groceryListFromTheRecipeHoldsItsIngredients() {
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        shadowOf(activity).clickMenuItem(R.id.grocery_list);
        // Robolectric only records started activities, so the helper activity is built by hand
        // from this intent below.
        Intent helper = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailHelperActivity.class.getName(), helper.getComponent().getClassName());

        // Built with the very intent the menu started, so the helper sees the same extras as on a
        // device.
        DetailHelperActivity grocery = Robolectric.buildActivity(DetailHelperActivity.class, helper).setup().visible().get();
        idle(1000);
        View editor = grocery.getSupportFragmentManager().findFragmentByTag(GroceryListCreateOrEditFragment.TAG).getView();
        // The back arrow is what stores the list. Without this tap, the repository lookup below
        // would find nothing.
        editor.findViewById(R.id.iv_back_arrow).performClick();
        idle(1000);

        // The list is looked up by the recipe id, so it must have been saved linked to ID.
        GroceryList list = GroceryListRepository.getGroceryListByRecipeId(context, ID);
        assertNotNull(list);
        StringBuilder items = new StringBuilder();
        // Each note is followed by '|', hence the trailing separator in the expected string. The
        // ingredient order must match.
        for (GroceryListItem item : list.items) items.append(item.note).append('|');
        assertEquals("400 g spaghetti|3 cloves of garlic|6 tablespoons olive oil|1 chilli pepper|salt|", items.toString());
    }

    @Test
    public void timerFromTheRecipeRunsUnderItsName() {
        DetailActivity activity = open(DetailActivity.createIntent(context, null, ID, false));
        shadowOf(activity).clickMenuItem(R.id.timer);
        // The timer overlay fragment is expected to be added under TimerSetFragment.TAG within 600
        // ms of the click.
        idle(600);
        View overlay = activity.getSupportFragmentManager().findFragmentByTag(TimerSetFragment.TAG).getView();
        overlay.findViewById(R.id.tv_dialog_set_time_1).performClick();
        overlay.findViewById(R.id.tv_dialog_set_time_5).performClick();
        // Per the label assertion, this checkbox tap makes the timer take the recipe's name as its
        // label.
        overlay.findViewById(R.id.cb_keep_recipe_name).performClick();
        overlay.findViewById(R.id.fab_add_timer).performClick();
        idle(1000);

        List<Timer> timers = new TimerNotifier().getTimers(context);
        assertEquals(1, timers.size());
        assertEquals(ID, timers.get(0).recipe.id);
        assertEquals("Spaghetti with garlic and oil", timers.get(0).label);
        // Integer division rounds down. Example: 15 min minus 1.2 s leaves 898,800 ms, and 898,800
        // / 60,000 = 14, hence the range 14 to 15.
        long minutes = (timers.get(0).finishTime.getTime() - System.currentTimeMillis()) / 60000;
        assertTrue(String.valueOf(minutes), minutes >= 14 && minutes <= 15);
    }

    /**
     * Leaving out visible() and any idle keeps the recipe read queued. The invite action therefore
     * runs before a recipe exists.
     */
    @Test
    public void inviteBeforeTheRecipeHasLoadedDoesNothing() {
        // resumed but not yet made visible, so the recipe's read is still queued
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                DetailActivity.createIntent(context, null, ID, false)).create().start().resume().get();
        shadowOf(activity).clickMenuItem(R.id.invite_friends);
        // Nothing may be started while the recipe is missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
