/*
 * Wires a category row's views into CookbookItemViewHolder: name and teaser text, a circle frame,
 * four recipe images, the third and fourth recipe containers with their labels, and a header
 * container. The constructor fills twelve fields from the row view, and unbind sets the same
 * twelve back to null; no listeners are attached.
 */
package com.talvevo.recipes.feature.cookbook.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class CookbookItemViewHolder_ViewBinding implements Unbinder {
  private CookbookItemViewHolder target;

  public CookbookItemViewHolder_ViewBinding(CookbookItemViewHolder target, View source) {
    // target is kept only so unbind can reach the holder, and its null value marks the binding as
    // already cleared.
    this.target = target;

    // A missing id or a view of another type makes these lookups throw IllegalStateException, with
    // the field named in the message.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryTeaser = Utils.findRequiredViewAsType(source, R.id.tv_category_teaser, "field 'tvCategoryTeaser'", TextView.class);
    target.flCategoryCook = Utils.findRequiredViewAsType(source, R.id.fl_circle, "field 'flCategoryCook'", FrameLayout.class);
    target.ivRecipe1 = Utils.findRequiredViewAsType(source, R.id.iv_recipe1, "field 'ivRecipe1'", ImageView.class);
    target.ivRecipe2 = Utils.findRequiredViewAsType(source, R.id.iv_recipe2, "field 'ivRecipe2'", ImageView.class);
    target.ivRecipe3 = Utils.findRequiredViewAsType(source, R.id.iv_recipe3, "field 'ivRecipe3'", ImageView.class);
    target.ivRecipe4 = Utils.findRequiredViewAsType(source, R.id.iv_recipe4, "field 'ivRecipe4'", ImageView.class);
    // The containers are looked up as plain View, so any view type passes here.
    target.recipe3Container = Utils.findRequiredView(source, R.id.fl_recipe3, "field 'recipe3Container'");
    target.recipe4Container = Utils.findRequiredView(source, R.id.fl_recipe4, "field 'recipe4Container'");
    target.tvRecipe3 = Utils.findRequiredViewAsType(source, R.id.tv_recipe3, "field 'tvRecipe3'", TextView.class);
    target.tvRecipe4 = Utils.findRequiredViewAsType(source, R.id.tv_recipe4, "field 'tvRecipe4'", TextView.class);
    target.headerContainer = Utils.findRequiredView(source, R.id.ll_header_container, "field 'headerContainer'");
  }

  @Override
  public void unbind() {
    CookbookItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer refers to the row views after unbind.
    target.tvCategoryName = null;
    target.tvCategoryTeaser = null;
    target.flCategoryCook = null;
    target.ivRecipe1 = null;
    target.ivRecipe2 = null;
    target.ivRecipe3 = null;
    target.ivRecipe4 = null;
    target.recipe3Container = null;
    target.recipe4Container = null;
    target.tvRecipe3 = null;
    target.tvRecipe4 = null;
    target.headerContainer = null;
  }
}
