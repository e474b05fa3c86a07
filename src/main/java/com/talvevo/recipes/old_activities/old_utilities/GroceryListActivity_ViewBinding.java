/*
 * Links GroceryListActivity's annotated view fields to the views in its inflated layout and clears
 * them again on unbind.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class GroceryListActivity_ViewBinding implements Unbinder {
    private GroceryListActivity target;

    /**
     * Looks each view up by id under src. Utils.findRequiredViewAsType throws if a view is missing
     * or has the wrong type, and the quoted field name appears in that error.
     */
    public GroceryListActivity_ViewBinding(GroceryListActivity target, View src) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(src, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(src, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(src, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.rvGroceryLists = Utils.findRequiredViewAsType(src, R.id.rv_grocery_lists, "field 'rvGroceryLists'", RecyclerView.class);
        target.vgEmptyListContainer = Utils.findRequiredViewAsType(src, R.id.ll_empty_list, "field 'vgEmptyListContainer'", ViewGroup.class);
        target.fabAddGroceryList = Utils.findRequiredViewAsType(src, R.id.fab_add_list, "field 'fabAddGroceryList'", FloatingActionButton.class);
        // The snackbar container is bound as a plain View, so no type cast is needed.
        target.snackBarContainer = Utils.findRequiredView(src, R.id.fl_snackbar_container, "field 'snackBarContainer'");
    }

    @Override
    public void unbind() {
        GroceryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.rvGroceryLists = null;
        target.vgEmptyListContainer = null;
        target.fabAddGroceryList = null;
        target.snackBarContainer = null;
    }
}
