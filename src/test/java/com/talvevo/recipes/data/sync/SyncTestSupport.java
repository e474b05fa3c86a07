package com.talvevo.recipes.data.sync;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Runs the sync service as the system would and waits for its background work. */
final class SyncTestSupport {

    private SyncTestSupport() {
    }

    static SyncTestApp app() {
        return (SyncTestApp) RuntimeEnvironment.getApplication();
    }

    /** Starts the service with the intent, then runs the main looper until it stops itself. */
    static void runService(Intent intent) throws InterruptedException {
        SharedPreferences prefs = app().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        long lastUpdate = prefs.getLong("KEY_LAST_DB_UPDATE", -1);
        UpdateRecipesService service = Robolectric.buildService(UpdateRecipesService.class, intent)
                .create().startCommand(0, 1).get();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !shadowOf(service).isStoppedBySelf()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A fetch writes the sync time; the service stops itself once the import has ended, and
        // the saving thread may still be storing the import's subscription on the updater.
        boolean fetched = prefs.getLong("KEY_LAST_DB_UPDATE", -1) != lastUpdate;
        while (fetched && System.currentTimeMillis() < end
                && (service.updater.disposable == null || !service.updater.disposable.isDisposed())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> ids(List<Recipe> recipes) {
        List<String> ids = new ArrayList<>();
        if (recipes != null) for (Recipe recipe : recipes) ids.add(recipe.id);
        return ids;
    }

    static List<String> providerIds() {
        return ids(RecipeStore.getAllRecipes(app()));
    }

    static List<String> roomIds() {
        return ids(app().database.getRecipeDao().getRecipes().blockingFirst());
    }
}
