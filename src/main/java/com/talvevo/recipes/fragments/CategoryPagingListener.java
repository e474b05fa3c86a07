/*
 * When a position is selected, copies the fragment state's more-available flag to the adapter and,
 * if more exist, loads the next page from the current tip count.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.callbacks.IndexCallback;

class CategoryPagingListener implements IndexCallback {

    final CategoryFragment fragment;

    CategoryPagingListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        boolean hasMore = fragment.state.hasMore();
        fragment.adapter.setHasMore(hasMore);
        if (hasMore) {
            // The offset is the number of tips already held, so 30 loaded tips request from offset
            // 30.
            fragment.loadRecipes(fragment.adapter.getTips().size());
        }
    }
}
