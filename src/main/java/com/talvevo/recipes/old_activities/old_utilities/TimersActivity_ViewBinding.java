/*
 * Assigns each of TimersActivity's bound view fields from the given source view and clears them on
 * unbind. The constructor looks each field up by id, and Butter Knife's required-view helpers
 * throw when a view is missing or, for the typed lookups, of the wrong type, so a layout change
 * that removes one of these ids fails at bind time.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class TimersActivity_ViewBinding implements Unbinder {
    private TimersActivity target;

    public TimersActivity_ViewBinding(TimersActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.timersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_timers, "field 'timersRecyclerView'", RecyclerView.class);
        target.vgEmptyListContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'vgEmptyListContainer'", ViewGroup.class);
        target.fabAddTimer = Utils.findRequiredViewAsType(source, R.id.fab_add_timer, "field 'fabAddTimer'", FloatingActionButton.class);
        target.snackBarContainer = Utils.findRequiredView(source, R.id.fl_snackbar_container, "field 'snackBarContainer'");
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing twice.
        TimersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views once bindings are
        // released.
        target.toolbar = null;
        target.toolbarLayout = null;
        target.timersRecyclerView = null;
        target.vgEmptyListContainer = null;
        target.fabAddTimer = null;
        target.snackBarContainer = null;
    }
}
