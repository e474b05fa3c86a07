/*
 * Inflates a panel of eight recipe-category checkboxes and exposes their state in three ways: as a
 * Bundle of booleans under fixed KEY_CATEGORY_ keys, as a yes/no for whether any box is checked,
 * and as a list of RecipeCategory values. Each checkbox is paired with a label whose click
 * listener is a CheckToggleListener given this layout and that box. restoreState writes a saved
 * Bundle back into the boxes, and getBundle reads the boxes into the held Bundle, so both must use
 * the same keys.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.sdk.model.RecipeCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoriesLayout extends android.widget.LinearLayout {

    private CheckBox appetizerBox;
    private CheckBox firstCourseBox;
    private CheckBox mainCourseBox;
    private CheckBox sideDishBox;
    private CheckBox dessertBox;
    private CheckBox vegetarianBox;
    private CheckBox cheapBox;
    private CheckBox pizzaBox;
    /**
     * Created lazily by updateBundle or replaced by restoreState; getBundle returns this same
     * object each time, so callers share it and see later writes to it.
     */
    private Bundle bundle;

    public CategoriesLayout(Context context) {
        super(context);
        initView(context);
    }

    public CategoriesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoriesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the XML root's layout params are not applied; the next
        // line sets full width and content height instead.
        View layout = inflater.inflate(R.layout.layout_send_recipe_categories, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The casts assume each of these ids in layout_send_recipe_categories is a CheckBox; the
        // vegetarian and cheap boxes use the vegetables and poor ids.
        appetizerBox = (CheckBox) layout.findViewById(R.id.send_category_appetizer_checkbox);
        firstCourseBox = (CheckBox) layout.findViewById(R.id.send_category_first_course_checkbox);
        mainCourseBox = (CheckBox) layout.findViewById(R.id.send_category_main_course_checkbox);
        sideDishBox = (CheckBox) layout.findViewById(R.id.send_category_side_dish_checkbox);
        dessertBox = (CheckBox) layout.findViewById(R.id.send_category_dessert_checkbox);
        vegetarianBox = (CheckBox) layout.findViewById(R.id.send_category_vegetables_checkbox);
        cheapBox = (CheckBox) layout.findViewById(R.id.send_category_poor_checkbox);
        pizzaBox = (CheckBox) layout.findViewById(R.id.send_category_pizza_checkbox);

        TextView appetizerLabel = (TextView) layout.findViewById(R.id.send_category_appetizer_label);
        TextView firstCourseLabel = (TextView) layout.findViewById(R.id.send_category_first_course_label);
        TextView mainCourseLabel = (TextView) layout.findViewById(R.id.send_category_main_course_label);
        TextView sideDishLabel = (TextView) layout.findViewById(R.id.send_category_side_dish_label);
        TextView dessertLabel = (TextView) layout.findViewById(R.id.send_category_dessert_label);
        TextView vegetablesLabel = (TextView) layout.findViewById(R.id.send_category_vegetables_label);
        TextView cheapLabel = (TextView) layout.findViewById(R.id.send_category_poor_label);
        TextView pizzaLabel = (TextView) layout.findViewById(R.id.send_category_pizza_label);

        // Each box is paired with the label of its own category, so the label ids must line up
        // with the checkbox ids above.
        bindLabel(appetizerBox, appetizerLabel);
        bindLabel(firstCourseBox, firstCourseLabel);
        bindLabel(mainCourseBox, mainCourseLabel);
        bindLabel(sideDishBox, sideDishLabel);
        bindLabel(dessertBox, dessertLabel);
        bindLabel(vegetarianBox, vegetablesLabel);
        bindLabel(cheapBox, cheapLabel);
        bindLabel(pizzaBox, pizzaLabel);

        // Added last, once all the views are found and bound, so the inflated panel is the only
        // child that initView adds to this layout.
        addView(layout);
    }

    /**
     * Refreshes the Bundle from the current checkbox states before returning it, so the result is
     * not stale; with none checked, all eight keys hold false.
     */
    public Bundle getBundle() {
        updateBundle();
        return bundle;
    }

    private void bindLabel(CheckBox checkbox, TextView label) {
        // A new CheckToggleListener is built for each label, holding this layout and the paired
        // checkbox.
        label.setOnClickListener(new CheckToggleListener(this, checkbox));
    }

    private void updateBundle() {
        boolean appetizerChecked = appetizerBox.isChecked();
        boolean firstCourseChecked = firstCourseBox.isChecked();
        boolean mainCourseChecked = mainCourseBox.isChecked();
        boolean sideDishChecked = sideDishBox.isChecked();
        boolean dessertChecked = dessertBox.isChecked();
        boolean vegetarianCourseChecked = vegetarianBox.isChecked();
        boolean cheapChecked = cheapBox.isChecked();
        boolean pizzaChecked = pizzaBox.isChecked();

        // Reuses a restored or earlier Bundle, so any other keys it already holds are kept and
        // only the eight category keys are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("KEY_CATEGORY_APPETIZER", appetizerChecked);
        bundle.putBoolean("KEY_CATEGORY_FIRST_COURSE", firstCourseChecked);
        bundle.putBoolean("KEY_CATEGORY_MAIN_COURSE", mainCourseChecked);
        bundle.putBoolean("KEY_CATEGORY_SIDE_DISH", sideDishChecked);
        bundle.putBoolean("KEY_CATEGORY_DESSERT", dessertChecked);
        bundle.putBoolean("KEY_CATEGORY_VEGETARIAN", vegetarianCourseChecked);
        bundle.putBoolean("KEY_CATEGORY_CHEAP", cheapChecked);
        bundle.putBoolean("KEY_CATEGORY_PIZZA", pizzaChecked);
    }

    public void restoreState(Bundle bundle) {
        // The given Bundle becomes the held one, so later getBundle calls write into the caller's
        // object; it must not be null.
        this.bundle = bundle;
        // A key missing from the Bundle reads as false, so that category's box ends up unchecked.
        boolean appetizerChecked = bundle.getBoolean("KEY_CATEGORY_APPETIZER");
        boolean firstCourseChecked = bundle.getBoolean("KEY_CATEGORY_FIRST_COURSE");
        boolean mainCourseChecked = bundle.getBoolean("KEY_CATEGORY_MAIN_COURSE");
        boolean sideDishChecked = bundle.getBoolean("KEY_CATEGORY_SIDE_DISH");
        boolean dessertChecked = bundle.getBoolean("KEY_CATEGORY_DESSERT");
        boolean vegetarianCourseChecked = bundle.getBoolean("KEY_CATEGORY_VEGETARIAN");
        boolean cheapChecked = bundle.getBoolean("KEY_CATEGORY_CHEAP");
        boolean pizzaChecked = bundle.getBoolean("KEY_CATEGORY_PIZZA");

        appetizerBox.setChecked(appetizerChecked);
        firstCourseBox.setChecked(firstCourseChecked);
        mainCourseBox.setChecked(mainCourseChecked);
        sideDishBox.setChecked(sideDishChecked);
        dessertBox.setChecked(dessertChecked);
        vegetarianBox.setChecked(vegetarianCourseChecked);
        cheapBox.setChecked(cheapChecked);
        pizzaBox.setChecked(pizzaChecked);
    }

    /**
     * True as soon as at least one of the eight boxes is checked; false only when all of them are
     * clear.
     */
    public boolean hasSelection() {
        boolean appetizerChecked = appetizerBox.isChecked();
        boolean firstCourseChecked = firstCourseBox.isChecked();
        boolean mainCourseChecked = mainCourseBox.isChecked();
        boolean sideDishChecked = sideDishBox.isChecked();
        boolean dessertChecked = dessertBox.isChecked();
        boolean vegetarianCourseChecked = vegetarianBox.isChecked();
        boolean cheapChecked = cheapBox.isChecked();
        boolean pizzaChecked = pizzaBox.isChecked();

        return appetizerChecked || firstCourseChecked || mainCourseChecked || sideDishChecked || dessertChecked ||
            vegetarianCourseChecked || cheapChecked || pizzaChecked;
    }

    /**
     * Adds categories in a fixed order regardless of click order. For example, with dessert and
     * pizza checked the result is [DESSERTS, PIZZA], and with none checked it is an empty list,
     * not null. A new list is built on each call.
     */
    public List<RecipeCategory> getSelectedCategories() {
        List<RecipeCategory> categories = new ArrayList<RecipeCategory>();
        if (appetizerBox.isChecked()) {
            categories.add(RecipeCategory.APPETIZERS);
        }
        if (firstCourseBox.isChecked()) {
            categories.add(RecipeCategory.FIRST_COURSES);
        }
        if (mainCourseBox.isChecked()) {
            categories.add(RecipeCategory.MAIN_COURSES);
        }
        if (sideDishBox.isChecked()) {
            categories.add(RecipeCategory.SIDE_DISHES);
        }
        if (dessertBox.isChecked()) {
            categories.add(RecipeCategory.DESSERTS);
        }
        if (vegetarianBox.isChecked()) {
            categories.add(RecipeCategory.VEGETARIAN_DISHES);
        }
        if (cheapBox.isChecked()) {
            categories.add(RecipeCategory.CHEAP_DISHES);
        }
        if (pizzaBox.isChecked()) {
            categories.add(RecipeCategory.PIZZA);
        }
        return categories;
    }
}
