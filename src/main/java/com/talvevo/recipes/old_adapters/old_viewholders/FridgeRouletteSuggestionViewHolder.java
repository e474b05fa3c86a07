/*
 * Holds the views of one recipe suggestion card, plus two helpers that connect it to image loading
 * and clicks. The constructor sizes the image container to the width and height it is given.
 * RecipeImageTarget is a Glide target that swaps the loaded picture in for the placeholder.
 * RecipeClickHandler forwards a click on the card to the RecipeClickListener, together with the
 * recipe it was built for. Both helpers keep a reference to the holder and read its fields when
 * their event arrives.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.RecipeClickListener;
import com.talvevo.recipes.data.model.Recipe;

public class FridgeRouletteSuggestionViewHolder extends RecyclerView.ViewHolder {
  // Width and height applied to the image container
  public int imageWidth;
  public int imageHeight;
  /**
   * Package-private so the click handler in RecipeClickHandler can call it.
   */
  RecipeClickListener recipeListener;

  @BindView(R.id.iv_recipe_placeholder)
  public ImageView ivRecipePlaceholder;
  @BindView(R.id.iv_recipe_image)
  public ImageView ivRecipe;
  @BindView(R.id.fl_image_container)
  FrameLayout imageContainer;
  @BindView(R.id.tv_recipe_name)
  public TextView tvRecipeName;
  @BindView(R.id.tv_recipe_time)
  public TextView tvRecipeTime;

  @BindView(R.id.iv_easy)
  public ImageView ivDifficultyEasy;

  @BindView(R.id.iv_medium)
  public ImageView ivDifficultyMedium;

  @BindView(R.id.iv_hard)
  public ImageView ivDifficultyHard;

  @BindView(R.id.iv_clock)
  public ImageView ivClock;

  /**
   * The item view passed to the constructor, kept alongside its context.
   */
  public View rootView;
  public Context context;

  public FridgeRouletteSuggestionViewHolder(View itemView,
                                            int imageWidth,
                                            int imageHeight,
                                            RecipeClickListener recipeListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    rootView = itemView;
    context = itemView.getContext();
    this.recipeListener = recipeListener;

    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;

    // Changes the container's existing layout params object in place, so the container must
    // already carry layout params from its layout resource.
    ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
    params.width = imageWidth;
    params.height = imageHeight;
  }

  /**
   * width and height are the size handed to Glide's SimpleTarget for the request.
   */
  public static final class RecipeImageTarget extends SimpleTarget<Object> {
    final FridgeRouletteSuggestionViewHolder holder;

    public RecipeImageTarget(FridgeRouletteSuggestionViewHolder holder, int width, int height) {
      super(width, height);
      this.holder = holder;
    }

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
      // The loaded resource must be a BitmapDrawable; any other type makes this cast throw.
      BitmapDrawable drawable = (BitmapDrawable) resource;
      if (this.holder.ivRecipe != null && this.holder.ivRecipePlaceholder != null) {
        this.holder.ivRecipe.setImageDrawable(drawable);
        // GONE takes the placeholder out of the layout, leaving only the loaded image visible.
        this.holder.ivRecipePlaceholder.setVisibility(View.GONE);
      }
    }
  }

  /**
   * One handler is built per recipe, so it reports the recipe it was created with, not whatever
   * the holder shows later.
   */
  public static final class RecipeClickHandler implements View.OnClickListener {
    final FridgeRouletteSuggestionViewHolder holder;
    final Recipe recipe;

    public RecipeClickHandler(FridgeRouletteSuggestionViewHolder fridgeRouletteSuggestionViewHolder, Recipe recipe) {
      this.holder = fridgeRouletteSuggestionViewHolder;
      this.recipe = recipe;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
      // recipeListener must be non-null, otherwise this click throws.
      this.holder.recipeListener.onRecipeClick(this.recipe);
    }
  }
}
