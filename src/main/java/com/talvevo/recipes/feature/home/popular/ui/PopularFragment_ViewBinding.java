/*
 * Connects the popular fragment's view fields to views found under a root view and routes the
 * empty view's clicks to the fragment's onClick. unbind() undoes both and may be called only once.
 */
package com.talvevo.recipes.feature.home.popular.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.RecyclerViewSwipeRefreshLayout;

public final class PopularFragment_ViewBinding implements Unbinder {
    private PopularFragment target;

    /**
     * Kept apart from target.emptyView so that unbind() can still reach the view to remove its
     * listener after the fragment's fields are nulled.
     */
    private View emptyViewClickTarget;

    public PopularFragment_ViewBinding(PopularFragment target, View source) {
        this.target = target;

        // A missing ID, or a view of another class, makes the lookup throw, and the quoted text
        // names the field in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'recyclerView'", RecyclerView.class);
        View emptyView = Utils
                .findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onClick'");
        target.emptyView = emptyView;
        emptyViewClickTarget = emptyView;
        // The debouncing listener drops clicks that follow too closely on one already handled, so
        // a fast double tap does not run onClick twice.
        emptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_content, "field 'refreshLayout'", RecyclerViewSwipeRefreshLayout.class);
    }

    @Override
    public final void unbind() {
        PopularFragment target = this.target;
        // this.target is nulled right after this check, so any second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.refreshLayout = null;

        // The anonymous listener holds the fragment, so removing it stops the view from keeping
        // the fragment reachable.
        emptyViewClickTarget.setOnClickListener(null);
        emptyViewClickTarget = null;
    }
}
