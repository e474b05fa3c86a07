package com.talvevo.request;

import com.talvevo.recipes.sdk.model.RecipeCategory;

/**
 * Single shared entry point that builds the request object for each kind of tip load and hands it
 * to one QueryExecutor.
 */
public class TipLoader {

    private static TipLoader instance;
    private final QueryExecutor executor;

    private TipLoader() {
        executor = new QueryExecutor();
    }

    public static TipLoader getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new TipLoader();
        }
        return instance;
    }


    public void loadTipById(ResponseHandler handler, String tipId) {
        TipByIdRequest request = new TipByIdRequest(tipId);
        executor.fetchById(request, handler);
    }

    /**
     * Runs synchronously on the calling thread and returns null if the query fails.
     */
    public Request loadAllTips(int skip) {
        AllTipsRequest request = new AllTipsRequest();
        return executor.fetchSync(request, skip);
    }

    public void loadRecentTips(ResponseHandler handler) {
        RecentTipsRequest request = new RecentTipsRequest();
        // Recent tips always start at skip 0.
        executor.fetchAsync(request, handler, 0);
    }

    public void loadTipsByCategory(ResponseHandler handler, RecipeCategory category, int skip) {
        CategoryTipsRequest request = new CategoryTipsRequest(category);
        executor.fetchAsync(request, handler, skip);
    }

}
