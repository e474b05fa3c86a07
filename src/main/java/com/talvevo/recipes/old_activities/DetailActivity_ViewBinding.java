/*
 * Binds seven views of a DetailActivity from a source view when constructed, and unbind nulls all
 * of them again. Five lookups are typed and cast to the declared class. The root container and the
 * snackbar container are fetched as plain View with no cast. Every lookup is required, so a
 * missing id fails the constructor, and unbind throws if it is called after the bindings were
 * already cleared.
 */
package com.talvevo.recipes.old_activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.ElasticDragDismissFrameLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.draggableFrame = Utils.findRequiredViewAsType(source, R.id.draggable_frame, "field 'draggableFrame'", ElasticDragDismissFrameLayout.class);
    // Fetched untyped, so the field must be declared as View or a supertype of it; any view class
    // with this id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.ll_container, "field 'rootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipeImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sfl_content, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Also kept as a plain View, likely used only as a parent or anchor, so no type check is made.
    target.snackBarContainer = Utils.findRequiredView(source, R.id.fl_snackbar_container, "field 'snackBarContainer'");
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above instead of silently clearing fields
    // twice.
    this.target = null;

    target.draggableFrame = null;
    target.rootView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.ivRecipeImage = null;
    target.refreshLayout = null;
    target.snackBarContainer = null;
  }
}
