/*
 * Binds the nine views of FridgeRouletteSuggestionViewHolder by id and releases them on unbind.
 * ButterKnife.bind locates this class from the holder's class name. Each lookup throws if the id
 * is absent from the item view or the view found is not of the requested type, and names the field
 * in its message. unbind first drops its own reference to the holder, so it can run only once, and
 * then nulls every bound field.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class FridgeRouletteSuggestionViewHolder_ViewBinding implements Unbinder {
  private FridgeRouletteSuggestionViewHolder target;

  public FridgeRouletteSuggestionViewHolder_ViewBinding(FridgeRouletteSuggestionViewHolder target, View source) {
    this.target = target;

    // imageContainer is package-private in the holder, so this class must stay in the same package
    // to assign it.
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_container, "field 'imageContainer'", FrameLayout.class);
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
    target.tvRecipeTime = Utils.findRequiredViewAsType(source, R.id.tv_recipe_time, "field 'tvRecipeTime'", TextView.class);
    target.ivRecipePlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_recipe_placeholder, "field 'ivRecipePlaceholder'", ImageView.class);
    target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.ivDifficultyEasy = Utils.findRequiredViewAsType(source, R.id.iv_easy, "field 'ivDifficultyEasy'", ImageView.class);
    target.ivDifficultyMedium = Utils.findRequiredViewAsType(source, R.id.iv_medium, "field 'ivDifficultyMedium'", ImageView.class);
    target.ivDifficultyHard = Utils.findRequiredViewAsType(source, R.id.iv_hard, "field 'ivDifficultyHard'", ImageView.class);
  }

  @Override
  public void unbind() {
    FridgeRouletteSuggestionViewHolder target = this.target;
    // A second unbind call fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, RecipeImageTarget sees the null image views and
    // leaves the released holder untouched.
    target.imageContainer = null;
    target.tvRecipeName = null;
    target.tvRecipeTime = null;
    target.ivRecipePlaceholder = null;
    target.ivRecipe = null;
    target.ivClock = null;
    target.ivDifficultyEasy = null;
    target.ivDifficultyMedium = null;
    target.ivDifficultyHard = null;
  }
}
