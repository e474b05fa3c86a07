/*
 * Wires the favorite-recipe row. It stores the image, name, categories and favorite icon into the
 * holder, and attaches debouncing click listeners to the favorite icon, the card and the share
 * icon, each forwarding to the holder's single onClick. The three clicked views are kept in fields
 * so unbind can detach their listeners before dropping them. Lookups throw on a missing id or a
 * wrong type.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileFavoriteViewHolder_ViewBinding implements Unbinder {
  private ProfileFavoriteViewHolder target;

  private View cardView;

  private View favoriteView;

  private View shareView;

  public ProfileFavoriteViewHolder_ViewBinding(final ProfileFavoriteViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
    target.tvRecipeCategories = Utils.findRequiredViewAsType(source, R.id.tv_recipe_categories, "field 'tvRecipeCategories'", TextView.class);
    // One lookup serves both as the favorite icon field and as a click target, and the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_recipe_favorites, "field 'ivRecipeFavorite' and method 'onClick'");
    target.ivRecipeFavorite = Utils.castView(view, R.id.iv_recipe_favorites, "field 'ivRecipeFavorite'", ImageView.class);
    favoriteView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recipe_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFavoriteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecipe = null;
    target.tvRecipeName = null;
    target.tvRecipeCategories = null;
    target.ivRecipeFavorite = null;

    // Listeners are removed before the view fields are nulled, so the views no longer call into
    // the target after unbind.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
