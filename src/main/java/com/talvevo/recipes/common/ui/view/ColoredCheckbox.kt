/*
 * Checkbox whose button drawable is color-filtered with a color chosen by an XML category
 * attribute. The attribute-reading constructors store the category and its resolved tintColor, and
 * setButtonDrawable remembers each drawable and reapplies the filter whenever tintColor is
 * nonzero. loadAttributes ends by passing the stored drawable back through setButtonDrawable so
 * the newly resolved color is applied.
 */
package com.talvevo.recipes.common.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.util.AttributeSet
import com.talvevo.recipes.R

class ColoredCheckbox : AppCompatCheckBox {

  companion object

  /**
   * 0 means no color resolved; while it is 0, setButtonDrawable skips tinting, which is always the
   * case after the single-argument constructor.
   */
  private var tintColor = 0
  private var buttonDrawable: Drawable? = null

  /**
   * RECENTS until loadAttributes reads the XML attribute.
   */
  private var category = Category.RECENTS

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    loadAttributes(context, attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    loadAttributes(context, attrs, defStyle)
  }

  private fun loadAttributes(context: Context, set: AttributeSet, defStyle: Int) {
    val array = context.obtainStyledAttributes(set, R.styleable.ColoredCheckbox, defStyle, 0)

    // Attribute values 0 to 11 map to categories in this order; a missing attribute (-1) or any
    // other value falls back to RECENTS.
    val category = when(array.getInt(R.styleable.ColoredCheckbox_category, -1)) {
      0 -> Category.APPETIZERS
      1 -> Category.FIRST_COURSES
      2 -> Category.MAIN_COURSES
      3 -> Category.SIDE_DISHES
      4 -> Category.DESSERTS
      5 -> Category.VEGETARIAN_DISHES
      6 -> Category.CHEAP_DISHES
      7 -> Category.PIZZA
      8 -> Category.CONFIRMATION
      9 -> Category.TIMERS
      10 -> Category.GROCERY_ITEM
      11 -> Category.SEARCH_FILTERS
      else -> Category.RECENTS
    }

    this.category = category
    tintColor = resolveColor(this.category)


    // The TypedArray goes back to its pool here and must not be read afterwards.
    array.recycle()

    // if it has been called before, update it
    setButtonDrawable(buttonDrawable)
  }

  private fun resolveColor(category: Category) = ContextCompat.getColor(context, category.colorRes)

  /**
   * A color resource that resolves to 0 is treated the same as no color, so such a category never
   * gets a filter.
   */
  override fun setButtonDrawable(drawable: Drawable?) {
    super.setButtonDrawable(drawable)

    buttonDrawable = drawable

    // Don't apply with no color
    if (tintColor == 0) return

    //Override in case selection via XML
    tintColor = resolveColor(category)
    setButtonTint(tintColor)

  }

  /**
   * SRC_ATOP keeps the drawable's shape and alpha but paints its visible pixels in color; nothing
   * happens before a drawable has been set.
   */
  fun setButtonTint(color: Int) {
    buttonDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
  }

  /**
   * Each category carries the color resource used for its tint; attribute values are mapped by the
   * when in loadAttributes, not by ordinal.
   */
  private enum class Category(val colorRes: Int) {
    RECENTS(R.color.recents),
    APPETIZERS(R.color.appetizers),
    FIRST_COURSES(R.color.first_courses),
    MAIN_COURSES(R.color.main_courses),
    SIDE_DISHES(R.color.side_dishes),
    DESSERTS(R.color.desserts),
    VEGETARIAN_DISHES(R.color.vegetarian_dishes),
    CHEAP_DISHES(R.color.cheap_dishes),
    PIZZA(R.color.pizza),
    CONFIRMATION(R.color.confirmation_green),
    TIMERS(R.color.timers_purple_primary_color),
    GROCERY_ITEM(R.color.grocery_teal_primary_color),
    SEARCH_FILTERS(R.color.medium_grey)
  }
}
