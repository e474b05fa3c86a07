/*
 * Connects DetailFragment to its inflated layout. The constructor finds each view under the given
 * root, assigns it to the fragment's package-visible field, and attaches click listeners that
 * forward to onClick for the image overlay and the favorite button. unbind reverses all of this
 * and may be called only once; a second call throws. Some bound fields, such as
 * headerInfoContainer, are assigned here but are not read by DetailFragment's own code.
 */
package com.talvevo.recipes.old_fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.ObservableScrollView;
import com.talvevo.recipes.old_ui.ProgressFloatingActionButton;

/**
 * Non-null from construction until unbind; unbind nulls it to mark the bindings as cleared.
 */
public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  /**
   * Kept only so unbind can detach the click listener from the overlay view.
   */
  private View imageOverlayView;

  private View favoriteButtonView;

  /**
   * Each findRequired lookup fails with an exception if the id is missing from the layout, or for
   * the AsType form if the view has the wrong class. The quoted description string names the field
   * in that error.
   */
  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    target.senderContainer = Utils.findRequiredViewAsType(source, R.id.ll_sender_container, "field 'senderContainer'", ViewGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_observable, "field 'scrollView'", ObservableScrollView.class);
    target.headerInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_banner, "field 'headerInfoContainer'", ViewGroup.class);
    // Found as a plain View first because the same view both fills a field and receives a click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.rl_image_overlay_container, "field 'vgImageOverlay' and method 'onClick'");
    target.vgImageOverlay = Utils.castView(view, R.id.rl_image_overlay_container, "field 'vgImageOverlay'", ViewGroup.class);
    imageOverlayView = view;
    // The Butter Knife debouncing listener drops a click that arrives before the previous one has
    // been re-enabled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'favoriteButton' and method 'onClick'");
    target.favoriteButton = Utils.castView(view, R.id.fab_add, "field 'favoriteButton'", FloatingActionButton.class);
    favoriteButtonView = view;
    // Uses the same debounced forwarding as the overlay; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.favoriteWrapper = Utils.findRequiredViewAsType(source, R.id.fab_wrapper, "field 'favoriteWrapper'", ProgressFloatingActionButton.class);
    target.ivSender = Utils.findRequiredViewAsType(source, R.id.iv_sender, "field 'ivSender'", ImageView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvRecipeName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
    target.tvRecipeCategories = Utils.findRequiredViewAsType(source, R.id.tv_recipe_categories, "field 'tvRecipeCategories'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.ivDifficultyEasy = Utils.findRequiredViewAsType(source, R.id.iv_difficulty_easy, "field 'ivDifficultyEasy'", ImageView.class);
    target.ivDifficultyMedium = Utils.findRequiredViewAsType(source, R.id.iv_difficulty_medium, "field 'ivDifficultyMedium'", ImageView.class);
    target.ivDifficultyHard = Utils.findRequiredViewAsType(source, R.id.iv_difficulty_hard, "field 'ivDifficultyHard'", ImageView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'tvDifficulty'", TextView.class);
    target.tvPrepTime = Utils.findRequiredViewAsType(source, R.id.tv_preparation_time, "field 'tvPrepTime'", TextView.class);
    target.tvCookingTime = Utils.findRequiredViewAsType(source, R.id.tv_cooking_time, "field 'tvCookingTime'", TextView.class);
    target.vgOvenNeeded = Utils.findRequiredViewAsType(source, R.id.rl_oven_needed, "field 'vgOvenNeeded'", ViewGroup.class);
    target.vgRestNotes = Utils.findRequiredViewAsType(source, R.id.rl_rest_needed, "field 'vgRestNotes'", ViewGroup.class);
    target.tvRestNotes = Utils.findRequiredViewAsType(source, R.id.tv_rest_needed, "field 'tvRestNotes'", TextView.class);
    target.vgHotRecipe = Utils.findRequiredViewAsType(source, R.id.rl_spicy, "field 'vgHotRecipe'", ViewGroup.class);
    target.vgDairyContained = Utils.findRequiredViewAsType(source, R.id.rl_dairy, "field 'vgDairyContained'", ViewGroup.class);
    // Bound without a type check because the field is a plain View.
    target.bottomMargin = Utils.findRequiredView(source, R.id.v_extra, "field 'bottomMargin'");
    target.vgIngredientsContainer = Utils.findRequiredViewAsType(source, R.id.ll_ingredients_container, "field 'vgIngredientsContainer'", ViewGroup.class);
    target.vgPreparationContainer = Utils.findRequiredViewAsType(source, R.id.ll_preparation_container, "field 'vgPreparationContainer'", ViewGroup.class);
    target.vgTipsContainer = Utils.findRequiredViewAsType(source, R.id.cv_tips, "field 'vgTipsContainer'", ViewGroup.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  /**
   * Throws IllegalStateException if the bindings were already cleared. target is nulled before any
   * field so a repeated call fails at once.
   */
  @Override
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view tree after the view
    // is destroyed.
    target.senderContainer = null;
    target.scrollView = null;
    target.headerInfoContainer = null;
    target.vgImageOverlay = null;
    target.favoriteButton = null;
    target.favoriteWrapper = null;
    target.ivSender = null;
    target.tvSender = null;
    target.tvRecipeName = null;
    target.tvRecipeCategories = null;
    target.tvPeople = null;
    target.ivDifficultyEasy = null;
    target.ivDifficultyMedium = null;
    target.ivDifficultyHard = null;
    target.tvDifficulty = null;
    target.tvPrepTime = null;
    target.tvCookingTime = null;
    target.vgOvenNeeded = null;
    target.vgRestNotes = null;
    target.tvRestNotes = null;
    target.vgHotRecipe = null;
    target.vgDairyContained = null;
    target.bottomMargin = null;
    target.vgIngredientsContainer = null;
    target.vgPreparationContainer = null;
    target.vgTipsContainer = null;
    target.tvTips = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    imageOverlayView.setOnClickListener(null);
    imageOverlayView = null;
    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
  }
}
