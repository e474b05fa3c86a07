/*
 * Binds CookbookActivity's root layout, category list, empty view and two colors from the inflated
 * source view, and nulls the three view fields on unbind.
 */
package com.talvevo.recipes.feature.cookbook.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity_ViewBinding;

public final class CookbookActivity_ViewBinding extends BaseDrawerDaggerActivity_ViewBinding {
  private CookbookActivity target;

  public CookbookActivity_ViewBinding(CookbookActivity target, View source) {
    // The base binding runs first, so drawer views are bound before these.
    super(target, source);

    this.target = target;

    // Each findRequired lookup throws IllegalStateException if the id is missing or the view has
    // another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyLayout'");
    Context context = source.getContext();
    // Colors are resolved once from the source's context; unbind leaves these ints set.
    target.colorTransparent = ContextCompat.getColor(context, android.R.color.transparent);
    target.colorPrimary = ContextCompat.getColor(context, R.color.color_primary);
  }

  @Override
  public void unbind() {
    CookbookActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    super.unbind();
  }
}
