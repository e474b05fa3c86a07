/*
 * Runs a tip search on every change to the search text and shows one of three states: an
 * empty-search placeholder for blank text, a no-results placeholder when TipDao.searchTips returns
 * null or an empty list, or the result list itself.
 */
package com.talvevo.recipes.activities;

import android.text.Editable;
import android.text.TextUtils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui.SearchTextWatcherBase;

import java.util.List;

class SearchActivityTextWatcher extends SearchTextWatcherBase {
    final SearchActivity activity;

    SearchActivityTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String query = s.toString();
        // TextUtils.isEmpty counts only a zero-length string as empty, so a query of spaces still
        // searches.
        if (TextUtils.isEmpty(query)) {
            SearchActivity.showEmptyState(activity, R.drawable.img_empty,
                    activity.getString(R.string.description_empty_search));
        } else {
            final List<Tip> results = TipDao.searchTips(activity, query);
            if (results == null || results.isEmpty()) {
                SearchActivity.showEmptyState(activity, R.drawable.img_no_results,
                        activity.getString(R.string.description_no_results));
            } else {
                SearchActivity.showResults(activity, results);
            }
        }
    }
}
