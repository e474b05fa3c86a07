/*
 * Wires the send-recipe form's views into a SendRecipeFragment: the constructor looks up each
 * required view by id in the source hierarchy, casts it and stores it in the fragment's fields. It
 * routes clicks on the picture container, the terms text, the send button and the add-ingredient
 * icon to the fragment's one onClick method. Those four clickable views are also kept in this
 * binding's own fields so unbind can detach their listeners. unbind nulls the fragment's fields
 * and may run only once, since a second call throws.
 */
package com.talvevo.recipes.old_fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.old_sendrecipe.CategoriesSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.DifficultySelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.GenderSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.IngredientsSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.PeopleSelectorLayout;
import com.talvevo.recipes.old_ui.old_sendrecipe.TimeSelectorLayout;

public class SendRecipeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private SendRecipeFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the next three View fields serve the
   * same purpose for their views.
   */
  private View pictureContainerView;

  private View termsView;

  private View sendRecipeView;

  private View addIngredientView;

  public SendRecipeFragment_ViewBinding(final SendRecipeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description if the id is
    // absent, so a layout missing the view fails here rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.fl_fragment_send_recipe_picture_container, "field 'pictureContainer' and method 'onClick'");
    // castView fails when the found view is not a ViewGroup, so a type change in the layout also
    // surfaces at bind time.
    target.pictureContainer = Utils.castView(view, R.id.fl_fragment_send_recipe_picture_container, "field 'pictureContainer'", ViewGroup.class);
    pictureContainerView = view;
    // All four listeners call the same target.onClick, so the fragment has to tell the sources
    // apart from the passed view p0; the debouncing listener suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_fragment_send_recipe_picture, "field 'ivPicture'", ImageView.class);
    target.ivPictureIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_send_recipe_picture_icon, "field 'ivPictureIcon'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_fragment_send_recipe_name, "field 'etName'", EditText.class);
    target.categoriesContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_recipe_categories_container, "field 'categoriesContainer'", CategoriesSelectorLayout.class);
    target.peopleContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_recipe_people_container, "field 'peopleContainer'", PeopleSelectorLayout.class);
    target.difficultyContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_recipe_difficulty_container, "field 'difficultyContainer'", DifficultySelectorLayout.class);
    target.timeContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_recipe_time_container, "field 'timeContainer'", TimeSelectorLayout.class);
    target.etIngredient = Utils.findRequiredViewAsType(source, R.id.et_fragment_send_recipe_ingredient, "field 'etIngredient'", EditText.class);
    target.ingredientsContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_recipe_ingredients_container, "field 'ingredientsContainer'", IngredientsSelectorLayout.class);
    target.etPreparation = Utils.findRequiredViewAsType(source, R.id.et_fragment_send_recipe_preparation, "field 'etPreparation'", EditText.class);
    target.etTips = Utils.findRequiredViewAsType(source, R.id.et_fragment_send_recipe_tips, "field 'etTips'", EditText.class);
    target.sexContainer = Utils.findRequiredViewAsType(source, R.id.ll_fragment_send_recipe_sex_container, "field 'sexContainer'", GenderSelectorLayout.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_fragment_send_recipe_nickname, "field 'etNickName'", EditText.class);
    // The checkbox is only bound as a field; the clickable element for the terms is the separate
    // text view below.
    target.cbTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.cb_fragment_send_recipe_terms_and_conditions, "field 'cbTermsAndConditions'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_fragment_send_recipe_terms_and_conditions, "field 'tvTermsAndConditions' and method 'onClick'");
    target.tvTermsAndConditions = Utils.castView(view, R.id.tv_fragment_send_recipe_terms_and_conditions, "field 'tvTermsAndConditions'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fragment_send_recipe, "field 'btnSendRecipe' and method 'onClick'");
    target.btnSendRecipe = Utils.castView(view, R.id.btn_fragment_send_recipe, "field 'btnSendRecipe'", Button.class);
    sendRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.snackBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_snackbar_container, "field 'snackBarContainer'", ViewGroup.class);
    // The add-ingredient icon has a click handler but no fragment field, so this binding holds the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_fragment_send_recipe_add_ingredient, "method 'onClick'");
    addIngredientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendRecipeFragment target = this.target;
    // The stored target is cleared before the fields, so any later call to unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released while the
    // fragment instance itself lives on.
    target.pictureContainer = null;
    target.ivPicture = null;
    target.ivPictureIcon = null;
    target.etName = null;
    target.categoriesContainer = null;
    target.peopleContainer = null;
    target.difficultyContainer = null;
    target.timeContainer = null;
    target.etIngredient = null;
    target.ingredientsContainer = null;
    target.etPreparation = null;
    target.etTips = null;
    target.sexContainer = null;
    target.etNickName = null;
    target.cbTermsAndConditions = null;
    target.tvTermsAndConditions = null;
    target.btnSendRecipe = null;
    target.snackBarContainer = null;

    // Each anonymous listener captures target, so removing the listeners breaks the reference from
    // the views back to the fragment.
    pictureContainerView.setOnClickListener(null);
    pictureContainerView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    sendRecipeView.setOnClickListener(null);
    sendRecipeView = null;
    addIngredientView.setOnClickListener(null);
    addIngredientView = null;
  }
}
