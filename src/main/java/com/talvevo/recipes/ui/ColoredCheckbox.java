/*
 * Check box whose button drawable is tinted with the color of a RecipeCategory chosen in XML. With
 * attributes, the constructor reads the color_category index, maps it to a category, resolves that
 * category's color and then re-applies the stored button drawable so setButtonDrawable can tint
 * it. The one-argument constructor reads nothing, so tintColor stays 0 and no tint is applied.
 */
package com.talvevo.recipes.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.talvevo.recipes.R;

/**
 * CheckBox that takes a category and have the check box be tinted by the chosen category's primary
 * color.
 */
public class ColoredCheckbox extends AppCompatCheckBox {
  /**
   * Last drawable passed to setButtonDrawable, kept so readAttributes can re-apply it once the
   * color is known.
   */
  private Drawable buttonDrawable;
  private RecipeCategory category = RecipeCategory.RECENTS; //default color is the Recents color
  /**
   * Zero until readAttributes resolves a color; setButtonDrawable treats zero as no tint.
   */
  private int tintColor;


  public ColoredCheckbox(Context context) {
    super(context);
  }

  public ColoredCheckbox(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs, 0);
  }

  public ColoredCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr);
  }

  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.ColoredCheckbox, defStyleAttr, 0);

    // -1 when the attribute is missing, which categoryForIndex maps to RECENTS.
    int index = a.getInt(R.styleable.ColoredCheckbox_color_category, -1);
    category = categoryForIndex(index);
    tintColor = colorForCategory(getContext(), category);
    a.recycle();

    //apply the correct color
    setButtonDrawable(buttonDrawable);
  }

  @Override public void setButtonDrawable(Drawable d) {
    super.setButtonDrawable(d);
    buttonDrawable = d;

    // Skips tinting before a color exists or for a null drawable; otherwise recomputes the color
    // from category and applies it with SRC_ATOP, which keeps the drawable's alpha and replaces
    // its color.
    if (tintColor != 0 && d != null) {
      tintColor = colorForCategory(getContext(), category);
      d.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * Index n maps to the RecipeCategory with ordinal n + 1, e.g. 3 gives SIDE_DISHES; -1 and
   * anything outside 0 to 10 fall back to RECENTS, so the result is never null.
   */
  private RecipeCategory categoryForIndex(int index) {
    RecipeCategory category;
    switch (index) {
      case 0:
        category = RecipeCategory.APPETIZERS;
        break;
      case 1:
        category = RecipeCategory.FIRST_COURSES;
        break;
      case 2:
        category = RecipeCategory.MAIN_COURSES;
        break;
      case 3:
        category = RecipeCategory.SIDE_DISHES;
        break;
      case 4:
        category = RecipeCategory.DESSERTS;
        break;
      case 5:
        category = RecipeCategory.VEGETARIAN_DISHES;
        break;
      case 6:
        category = RecipeCategory.CHEAP_DISHES;
        break;
      case 7:
        category = RecipeCategory.PIZZA;
        break;
      case 8:
        category = RecipeCategory.CONFIRMATION;
        break;
      case 9:
        category = RecipeCategory.TIMERS;
        break;
      case 10:
        category = RecipeCategory.GROCERY_ITEM;
        break;
      default:
        category = RecipeCategory.RECENTS;
        break;
    }
    return category;
  }

  /**
   * One color resource per category via ContextCompat.getColor; RECENTS and any unlisted category
   * share color_recents.
   */
  private int colorForCategory(Context context, RecipeCategory category) {
    int tintColor;
    switch (category) {
      case APPETIZERS:
        tintColor = ContextCompat.getColor(context, R.color.color_appetizers);
        break;
      case SIDE_DISHES:
        tintColor = ContextCompat.getColor(context, R.color.color_side_dishes);
        break;
      case FIRST_COURSES:
        tintColor = ContextCompat.getColor(context, R.color.color_entrees);
        break;
      case MAIN_COURSES:
        tintColor = ContextCompat.getColor(context, R.color.color_main_dishes);
        break;
      case DESSERTS:
        tintColor = ContextCompat.getColor(context, R.color.color_desserts);
        break;
      case VEGETARIAN_DISHES:
        tintColor = ContextCompat.getColor(context, R.color.color_special_diet);
        break;
      case CHEAP_DISHES:
        tintColor = ContextCompat.getColor(context, R.color.color_easy);
        break;
      case PIZZA:
        tintColor = ContextCompat.getColor(context, R.color.color_other);
        break;
      case CONFIRMATION:
        tintColor = ContextCompat.getColor(context, R.color.color_confirmation);
        break;
      case TIMERS:
        tintColor = ContextCompat.getColor(context, R.color.color_timers_white);
        break;
      case GROCERY_ITEM:
        tintColor = ContextCompat.getColor(context, R.color.black_text);
        break;
      case RECENTS:
      default:
        tintColor = ContextCompat.getColor(context, R.color.color_recents);
        break;
    }
    return tintColor;
  }
}
