/*
 * Builds a block of eight recipe category check boxes, each with a text label, from one inflated
 * layout. Tapping a label flips its check box. getBundle reads all eight states and writes them as
 * boolean keys into one Bundle that persists between calls. Each check box is a public field, so
 * callers can also set or read the boxes directly, for example to restore earlier choices before
 * calling getBundle.
 */
package com.talvevo.recipes.old_ui.old_sendrecipe;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class CategoriesSelectorLayout extends LinearLayout {

    public CheckBox appetizerCheckBox;
    public CheckBox firstCourseCheckBox;
    public CheckBox mainCourseCheckBox;
    public CheckBox sideDishCheckBox;
    public CheckBox dessertCheckBox;
    public CheckBox vegetarianCheckBox;
    public CheckBox cheapCheckBox;
    public CheckBox pizzaCheckBox;
    
    /**
     * Created lazily by getBundle and reused afterwards. Because the field is public, a Bundle
     * assigned from outside receives the category keys and keeps its other entries.
     */
    public Bundle bundle;

    public CategoriesSelectorLayout(Context context) {
        super(context);

        initViews(context);
    }

    public CategoriesSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public CategoriesSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so layout parameters from its XML root are not
        // applied. The next line sets them explicitly: full width, height wrapped to the content.
        View view = layoutInflater.inflate(R.layout.view_send_categories_items, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        appetizerCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_appetizer);
        firstCourseCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_first_course);
        mainCourseCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_main_course);
        sideDishCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_side_dish);
        dessertCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_dessert);
        vegetarianCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_vegetarian);
        cheapCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_cheap);
        pizzaCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_pizza);

        TextView appetizerTextView =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_appetizer);
        TextView firstCourseTextView =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_first_course);
        TextView mainCourseTextView =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_main_course);
        TextView sideDishTextView =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_side_dish);
        TextView dessertTextView =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_dessert);
        TextView vegetarianTextView =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_vegetarian);
        TextView cheapTextView = (TextView) view.findViewById(R.id.tv_fragment_send_recipe_cheap);
        TextView pizzaTextView = (TextView) view.findViewById(R.id.tv_fragment_send_recipe_pizza);

        // Each label is wired to its own check box, so tapping the text has the same effect as
        // tapping the box.
        bindLabelToggle(appetizerCheckBox, appetizerTextView);
        bindLabelToggle(firstCourseCheckBox, firstCourseTextView);
        bindLabelToggle(mainCourseCheckBox, mainCourseTextView);
        bindLabelToggle(sideDishCheckBox, sideDishTextView);
        bindLabelToggle(dessertCheckBox, dessertTextView);
        bindLabelToggle(vegetarianCheckBox, vegetarianTextView);
        bindLabelToggle(cheapCheckBox, cheapTextView);
        bindLabelToggle(pizzaCheckBox, pizzaTextView);

        // Adds the single inflated child to this LinearLayout. All eight check box fields are
        // assigned before this, so they are usable as soon as any constructor returns.
        addView(view);
    }
    
    /**
     * Reads all eight boxes at the moment of the call and overwrites the eight keys every time.
     * For example, with only dessert and cheap checked, those two keys are true and the other six
     * are false. Every call returns the same instance, so a Bundle the caller kept from an earlier
     * call changes too.
     */
    public Bundle getBundle() {
        boolean appetizer = appetizerCheckBox.isChecked();
        boolean firstCourse = firstCourseCheckBox.isChecked();
        boolean mainCourse = mainCourseCheckBox.isChecked();
        boolean sideDish = sideDishCheckBox.isChecked();
        boolean dessert = dessertCheckBox.isChecked();
        boolean vegetarian = vegetarianCheckBox.isChecked();
        boolean cheap = cheapCheckBox.isChecked();
        boolean pizza = pizzaCheckBox.isChecked();

        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("KEY_CATEGORY_APPETIZER", appetizer);
        bundle.putBoolean("KEY_CATEGORY_FIRST_COURSE", firstCourse);
        bundle.putBoolean("KEY_CATEGORY_MAIN_COURSE", mainCourse);
        bundle.putBoolean("KEY_CATEGORY_SIDE_DISH", sideDish);
        bundle.putBoolean("KEY_CATEGORY_DESSERT", dessert);
        bundle.putBoolean("KEY_CATEGORY_VEGETARIAN", vegetarian);
        bundle.putBoolean("KEY_CATEGORY_CHEAP", cheap);
        bundle.putBoolean("KEY_CATEGORY_PIZZA", pizza);

        return bundle;
    }

    // Tapping the label toggles its check box
    private void bindLabelToggle(final CheckBox checkBox, TextView textView) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current state through setChecked, which notifies any checked-change
                // listener on the box the same way a direct tap would.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }
}
