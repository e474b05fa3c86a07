/*
 * Binds a CategoryItemViewHolder's card, image, text, clock and difficulty views from its item
 * view into the holder's fields. The constructor fills all eight fields. unbind() nulls them,
 * works only once and throws on a second call.
 */
package com.talvevo.recipes.feature.category.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.ClockView;
import com.talvevo.recipes.common.ui.view.DifficultyView;

public final class CategoryItemViewHolder_ViewBinding implements Unbinder {
  private CategoryItemViewHolder target;

  public CategoryItemViewHolder_ViewBinding(CategoryItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing from the item
    // layout or is of another class. The holder is then left partly bound.
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cvContainer'", CardView.class);
    target.vgImageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_container, "field 'vgImageContainer'", FrameLayout.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_recipe_placeholder, "field 'ivPlaceholder'", ImageView.class);
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
    target.tvRecipeTime = Utils.findRequiredViewAsType(source, R.id.tv_recipe_time, "field 'tvRecipeTime'", TextView.class);
    target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
    target.vClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'vClock'", ClockView.class);
    target.vDifficulty = Utils.findRequiredViewAsType(source, R.id.v_difficulty, "field 'vDifficulty'", DifficultyView.class);
  }

  @Override
  public void unbind() {
    CategoryItemViewHolder target = this.target;
    // Clearing this.target before the fields makes any repeated unbind() fail here, not touch a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item views, so they cannot be used
    // after unbinding.
    target.cvContainer = null;
    target.vgImageContainer = null;
    target.ivPlaceholder = null;
    target.tvRecipeName = null;
    target.tvRecipeTime = null;
    target.ivRecipe = null;
    target.vClock = null;
    target.vDifficulty = null;
  }
}
