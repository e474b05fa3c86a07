/*
 * Decides, each time the service is started, whether the locally stored recipes must be refreshed
 * from the remote repository, and stops itself when there is nothing to do. A refresh goes through
 * fetchRecipes to the recipesRequest handler. Its onResult saves the list on a new thread and
 * starts an Rx import through the injected RecipeUpdater. The updater's disposable is the shared
 * state: it is set from that thread and disposed in onDestroy. The last-update timestamp in the
 * "RecipesPrefs" preferences drives the age check on the next start.
 */
package com.talvevo.recipes.old_services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.talvevo.recipes.data.db.QueryLimit;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.dispatch.ParseResultHandler;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.RecipeListParser;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.updater.RecipeUpdater;
import com.talvevo.recipes.old_services.updater.RecipeUpdater.ImportRecipesTask;
import com.talvevo.recipes.old_services.updater.RecipeUpdater.LogErrorConsumer;
import com.talvevo.recipes.old_services.updater.RecipeUpdater.LogSuccessConsumer;
import com.talvevo.recipes.old_services.updater.RecipeUpdater.SaveRecipesAction;

import dagger.android.DaggerService;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class UpdateRecipesService extends DaggerService {

    // Maximum age, in days, of the stored recipes before they are fetched again
    private static final int maxCacheDays = QueryLimit.RECENT.getLimit() - 1;

    @Inject public RecipeUpdater updater;

    /**
     * Returning null means clients cannot bind, so the service can only be started.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {

        // On the first Firebase run, clear the stored recipes and fetch them again
        Bundle extras = intent.getExtras();
        // A missing extras bundle is treated as not first time.
        boolean isFirstTime = extras != null && extras.getBoolean("KEY_IS_FIRST_TIME_FIREBASE");
        if (isFirstTime) {
            // Deleting before fetching leaves the store empty until the new list is saved in
            // onResult.
            RecipeStore.deleteAllRecipes(this);
            fetchRecipes();
            // With START_NOT_STICKY, the system does not restart the service if the process is
            // killed, so a lost refresh waits for the next explicit start.
            return Service.START_NOT_STICKY;
        }

        // Get the last time we fetched recipes
        SharedPreferences prefs = getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        // -1 marks "never updated"; onResult writes the real value after a successful fetch.
        long lastDbUpdate = prefs.getLong("KEY_LAST_DB_UPDATE", -1L);

        // haven't updated before, get recipes, and return
        if (lastDbUpdate == -1L) {
            fetchRecipes();
            return Service.START_NOT_STICKY;
        }

        // Last update is older than the allowed age, get new recipes, and return
        Date lastDate = new Date(lastDbUpdate);
        Date today = new Date();

        long diff = today.getTime() - lastDate.getTime();
        // toDays truncates, so a gap of 2.9 days counts as 2.
        long diffDays = TimeUnit.MILLISECONDS.toDays(diff);

        if (diffDays > maxCacheDays) {
            fetchRecipes();
            return Service.START_NOT_STICKY;
        }

        // No updates, so we just finish without doing anything
        (new Handler()).post(this::finish);

        // Reached only when the store is fresh; the posted finish stops the service after this
        // method has returned.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Dispose Rx task
        if (updater.disposable != null) updater.disposable.dispose();
        // The import is disposed before the superclass teardown, so its doOnTerminate callback no
        // longer reaches a destroyed service.
        super.onDestroy();
    }

    private void fetchRecipes() {
        // The result arrives in recipesRequest; its onComplete and the import chain both call
        // stopSelf.
        RemoteRepository.getInstance().getRecipes(recipesRequest);
    }

    private void finish() {
        stopSelf();
    }

    /**
     * The result is cast to RecipeListParser, so this handler must only receive requests that
     * yield a recipe list.
     */
    private final ParseResultHandler recipesRequest = new DelegatingParseHandler(new EmptyParseListener() {

        @Override
        public final void onResult(ResultParser result) {
            List recipes = ((RecipeListParser) result).recipes;
            // A null list stops the service without touching the store or the timestamp.
            if (recipes == null) {
                UpdateRecipesService.this.stopSelf();
                return;
            }

            // Happens off-UI thread
            saveRecipes(UpdateRecipesService.this, recipes);

            // The timestamp is written as soon as the save thread is started, not when it
            // finishes.
            long now = System.currentTimeMillis();

            SharedPreferences prefs = getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("KEY_LAST_DB_UPDATE", now);
            editor.apply();
        }

        @Override
        public final void onComplete() {
            UpdateRecipesService.this.stopSelf();
        }

        private void saveRecipes(final Context ctx, final List recipes) {

            // The store write runs on a separate thread, and the Rx chain is built on that same
            // thread only after the write returns.
            new Thread(() -> {
                RecipeStore.saveRecipes(ctx, recipes);

                // Import the recipes in the background; the task is disposed in onDestroy
                RecipeUpdater recipeUpdater = updater;
                // ImportRecipesTask runs on the io scheduler and SaveRecipesAction then runs on
                // the ui scheduler. stopSelf runs on success or error, and the two consumers log
                // the outcome. The disposable is stored on the updater so that onDestroy can
                // cancel it.
                recipeUpdater.disposable = io.reactivex.Completable.fromAction(new ImportRecipesTask(recipeUpdater, recipes))
                        .subscribeOn(recipeUpdater.schedulers.io())
                        .observeOn(recipeUpdater.schedulers.ui())
                        .doOnComplete(new SaveRecipesAction(recipeUpdater))
                        .doOnTerminate(UpdateRecipesService.this::stopSelf)
                        .subscribe(LogSuccessConsumer.INSTANCE, LogErrorConsumer.INSTANCE);
            }).start();
        }
    });

    /**
     * Passing true for isFirstTime makes onStartCommand clear the store and refetch, whatever the
     * stored timestamp says.
     */
    public static Intent createIntent(Context context, boolean isFirstTime) {
        Intent intent = new Intent(context, UpdateRecipesService.class);
        intent.putExtra("KEY_IS_FIRST_TIME_FIREBASE", isFirstTime);
        return intent;
    }
}
