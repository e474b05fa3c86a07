/*
 * Binds the fragment's recycler view, empty view and swipe-refresh layout from its inflated
 * layout, and sends clicks on the empty view to the fragment's onClick. The binder also keeps its
 * own reference to the empty view, so unbind can still remove the click listener after clearing
 * the fragment's fields.
 */
package com.talvevo.recipes.feature.home.usersrecipes.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.RecyclerViewSwipeRefreshLayout;

public final class UsersRecipesFragment_ViewBinding implements Unbinder {
    private UsersRecipesFragment target;

    private View emptyView;

    public UsersRecipesFragment_ViewBinding(final UsersRecipesFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClick'");
        target.emptyView = view;
        // Kept here because unbind nulls target.emptyView before it detaches the listener.
        emptyView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_content, "field 'refreshLayout'", RecyclerViewSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UsersRecipesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.refreshLayout = null;

        // Detaching the listener stops the view from holding the anonymous listener, which
        // references the fragment.
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
