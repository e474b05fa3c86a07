/*
 * Looks up the seven views of a user-recipe item by resource id in the given source view and
 * stores them in the holder's fields. unbind clears them again. The constructor must run before
 * the holder reads those fields, and each binding supports exactly one unbind.
 */
package com.talvevo.recipes.feature.home.usersrecipes.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class UserRecipeItemViewHolder_ViewBinding implements Unbinder {
  private UserRecipeItemViewHolder target;

  public UserRecipeItemViewHolder_ViewBinding(UserRecipeItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted string names the field in that error.
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cvContainer'", CardView.class);
    target.vgImageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_container, "field 'vgImageContainer'", FrameLayout.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_recipe_placeholder, "field 'ivPlaceholder'", ImageView.class);
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
    target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.ivSender = Utils.findRequiredViewAsType(source, R.id.iv_sender, "field 'ivSender'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserRecipeItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item views once the binding ends.
    target.cvContainer = null;
    target.vgImageContainer = null;
    target.ivPlaceholder = null;
    target.tvRecipeName = null;
    target.ivRecipe = null;
    target.tvSender = null;
    target.ivSender = null;
  }
}
