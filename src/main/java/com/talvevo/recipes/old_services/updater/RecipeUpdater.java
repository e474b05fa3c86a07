/*
 * Nested Rx callbacks share one RecipeUpdater and reach its data source and store through it. The
 * import task writes the recipes, and the save action stamps the update time. The two log
 * callbacks report completion or failure.
 */
package com.talvevo.recipes.old_services.updater;

import android.util.Log;

import com.talvevo.recipes.common.scheduler.SchedulerProvider;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.feature.home.recent.store.RecentUpdateStore;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Imports the recipes fetched by UpdateRecipesService into Room. The service builds the Rx chain
 * from the pieces below and keeps its subscription in disposable.
 */
public class RecipeUpdater {

    private static final String TAG = "RecipeUpdater";

    /**
     * Null until assigned; nothing in this class sets or disposes it.
     */
    public Disposable disposable;

    public final SchedulerProvider schedulers;

    /**
     * Package-private so the nested tasks can reach it without accessors.
     */
    final AppLocalDataSource localDataSource;

    final RecentUpdateStore recentUpdateStore;

    public RecipeUpdater(AppLocalDataSource localDataSource, RecentUpdateStore recentUpdateStore,
                         SchedulerProvider schedulers) {
        this.localDataSource = localDataSource;
        this.recentUpdateStore = recentUpdateStore;
        this.schedulers = schedulers;
    }

    /**
     * Writes the whole list into the recipes table in one insert.
     */
    public static final class ImportRecipesTask implements Action {
        private final RecipeUpdater updater;
        private final List<Recipe> recipes;

        public ImportRecipesTask(RecipeUpdater updater, List<Recipe> recipes) {
            this.updater = updater;
            this.recipes = recipes;
        }

        @Override
        public void run() {
            // Nothing is caught here, so an exception from the insert goes to the chain's error
            // callback.
            updater.localDataSource.getRecipeDao().insertRecipes(recipes);
        }
    }

    /**
     * Records the time of this import as the last update of the recent recipes.
     */
    public static final class SaveRecipesAction implements Action {
        private final RecipeUpdater updater;

        public SaveRecipesAction(RecipeUpdater updater) {
            this.updater = updater;
        }

        @Override
        public void run() {
            // The store records the time itself, so this action takes no value from the import.
            updater.recentUpdateStore.saveLastUpdate();
        }
    }

    /**
     * Despite its name, this is an Action, a completion callback with no value. It holds no state,
     * so the single INSTANCE is shared.
     */
    public static final class LogSuccessConsumer implements Action {
        public static final LogSuccessConsumer INSTANCE = new LogSuccessConsumer();

        @Override
        public void run() {
            Log.d(TAG, "Recipes imported");
        }
    }

    /**
     * It only logs and does not rethrow, so the failure ends here. It is stateless and shared
     * through INSTANCE.
     */
    public static final class LogErrorConsumer implements Consumer<Throwable> {
        public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

        @Override
        public void accept(Throwable throwable) {
            Log.e(TAG, "Recipes import failed", throwable);
        }
    }
}
