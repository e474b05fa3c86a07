/*
 * Supplies UpdateRecipesService with its updater when Robolectric creates the service, in place of
 * the app's injection graph. onCreate builds the Room database first. Each later call to inject
 * builds a new updater over that same database. The same database is read afterwards by
 * SyncTestSupport.roomIds to check what a sync stored. The "RecipesPrefs" preferences passed to
 * the updater's store are the same file in which runService and the age test read and write
 * KEY_LAST_DB_UPDATE.
 */
package com.talvevo.recipes.data.sync;

import android.app.Application;
import android.app.Service;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.talvevo.recipes.common.scheduler.DefaultSchedulerProvider;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.feature.home.recent.store.RecentUpdateStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;
import com.talvevo.recipes.old_services.updater.RecipeUpdater;

import dagger.android.AndroidInjector;
import dagger.android.HasServiceInjector;

/**
 * Test application that injects UpdateRecipesService the way DaggerAppComponent does: a
 * RecipeUpdater over the Room database, a RecentUpdateStore and the default schedulers.
 */
public class SyncTestApp extends Application implements HasServiceInjector {

    /**
     * Left public so that test helpers can query the exact instance the service wrote to; it stays
     * null until onCreate has run.
     */
    public AppLocalDataSource database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without allowMainThreadQueries, Room rejects queries on the main thread. Tests call
        // blockingFirst and blockingGet on the test thread, so they need it.
        database = Room.databaseBuilder(this, AppLocalDataSource.class, "recipes-database.db")
                .allowMainThreadQueries().build();
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        // A new injector object is returned on every call. It holds no state of its own and reads
        // the database field only when inject runs.
        return new AndroidInjector<Service>() {
            // Any service other than UpdateRecipesService would fail this cast with
            // ClassCastException. Each injected service gets its own RecipeUpdater, but every one
            // of them shares the single database.
            @Override
            public void inject(Service service) {
                ((UpdateRecipesService) service).updater = new RecipeUpdater(database,
                        new RecentUpdateStore(new SettingsStore(getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE))),
                        new DefaultSchedulerProvider());
            }
        };
    }
}
