/*
 * Binds the views of one search result row to a SearchRecipeItemViewHolder. The constructor finds
 * each required child by id within the row, casts it and stores it on the holder, then reads a
 * grey color from the row's context. unbind clears the holder's view fields. Because the binding
 * drops its own target reference, unbind works only once, and a second call throws.
 */
package com.talvevo.recipes.feature.search.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.ClockView;
import com.talvevo.recipes.common.ui.view.DifficultyView;

public final class SearchRecipeItemViewHolder_ViewBinding implements Unbinder {
  private SearchRecipeItemViewHolder target;

  public SearchRecipeItemViewHolder_ViewBinding(SearchRecipeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // so a layout mismatch shows up when the row is bound.
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_container, "field 'imageContainer'", FrameLayout.class);
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
    target.tvRecipeTime = Utils.findRequiredViewAsType(source, R.id.tv_recipe_time, "field 'tvRecipeTime'", TextView.class);
    target.ivRecipePlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_recipe_placeholder, "field 'ivRecipePlaceholder'", ImageView.class);
    target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
    target.vClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'vClock'", ClockView.class);
    target.vDifficulty = Utils.findRequiredViewAsType(source, R.id.v_difficulty, "field 'vDifficulty'", DifficultyView.class);
    // Stored as a color int rather than a view, and unbind does not reset it.
    target.grey = ContextCompat.getColor(source.getContext(), R.color.light_grey);
  }

  @Override
  public void unbind() {
    SearchRecipeItemViewHolder target = this.target;
    // The guard is needed because the reference is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContainer = null;
    target.tvRecipeName = null;
    target.tvRecipeTime = null;
    target.ivRecipePlaceholder = null;
    target.ivRecipe = null;
    target.vClock = null;
    target.vDifficulty = null;
  }
}
