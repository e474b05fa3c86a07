/*
 * Binds the fragment's three view fields from its root view with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a required view is absent or has the wrong type,
 * and nulls them again on unbind.
 */
package com.talvevo.recipes.old_fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.RecyclerViewSwipeRefreshLayout;

public class ProfileFavoritesFragment_ViewBinding implements Unbinder {
  private ProfileFavoritesFragment target;

  public ProfileFavoritesFragment_ViewBinding(ProfileFavoritesFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_content, "field 'refreshLayout'", RecyclerViewSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_profile, "field 'recyclerView'", RecyclerView.class);
    target.snackBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_snackbar_container, "field 'snackBarContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ProfileFavoritesFragment target = this.target;
    // Unbinding works once; a second call throws. Afterwards the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.snackBarContainer = null;
  }
}
