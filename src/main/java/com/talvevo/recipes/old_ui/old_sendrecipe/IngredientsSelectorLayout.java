/*
 * Shows one row per ingredient, each with a name and a remove icon, and keeps a parallel list of
 * ingredient strings. setIngredients replaces both the list and the rows. Tapping a row's remove
 * icon deletes that row and the first matching string from the list. addIngredient only creates
 * the row, so list and rows match when they are filled through setIngredients.
 */
package com.talvevo.recipes.old_ui.old_sendrecipe;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.recipes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * IngredientsSelectorLayout
 *
 * Add each ingredient as a {@link TextView} inside the {@link IngredientsSelectorLayout}. <br>
 * Each ingredient will be composed by the name of the ingredient and an icon that can
 * be pressed in order to remove such ingredient.
 */
public class IngredientsSelectorLayout extends LinearLayout {

    /**
     * Stays null until setIngredients is called with a non-empty list. After that, the same list
     * object is cleared and refilled rather than replaced.
     */
    public List<String> ingredients;

    private LayoutInflater inflater;

    public IngredientsSelectorLayout(Context context) {
        super(context);

        initInflater(context);
    }

    public IngredientsSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initInflater(context);
    }

    public IngredientsSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initInflater(context);
    }

    private void initInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<String> getIngredients() {
        return ingredients;
    }

    /**
     * Each row keeps the ingredient string captured by its remove listener, so a removal matches
     * by that text and not by position.
     */
    public final void addIngredient(final String ingredient) {
        final View ingredientRootView = inflater.inflate(R.layout.view_send_ingredient_item, null);
        TextView ingredientItemTextView =
                (TextView) ingredientRootView.findViewById(R.id.tv_fragment_send_recipe_ingredient_item);
        ImageView removeImageView =
                (ImageView) ingredientRootView.findViewById(R.id.iv_fragment_send_recipe_remove_ingredient);

        ingredientItemTextView.setText(ingredient);
        removeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view is removed first. The loop then deletes only the first equal
                // string, so with duplicates such as ["salt", "salt"], one tap removes one entry.
                // The list must be non-null when the icon is tapped.
                removeView(ingredientRootView);

                // The break right after remove stops the loop before the shifted indices, or the
                // size read before it, could be used again.
                int ingredientsSize = ingredients.size();
                for (int i = 0; i < ingredientsSize; i++) {
                    String tempIngredient = ingredients.get(i);
                    if (TextUtils.equals(tempIngredient, ingredient)) {
                        ingredients.remove(i);
                        break;
                    }
                }
            }
        });

        addView(ingredientRootView);
    }

    /**
     * A null or empty argument returns straight away, leaving the current rows and list unchanged,
     * so this method cannot clear the display.
     */
    public final void setIngredients(List<String> ingredients) {
        if (ingredients == null || ingredients.isEmpty()) {
            return;
        }
        if (this.ingredients == null) {
            this.ingredients = new ArrayList<>();
        } else {
            this.ingredients.clear();
        }
        // Old rows are removed before new ones are added; otherwise rows from the previous list
        // would stay next to the new ones.
        removeAllViews();

        // The strings are copied into this class's own list, so later changes to the caller's list
        // do not affect it.
        this.ingredients.addAll(ingredients);
        for (String ingredient : ingredients) {
            addIngredient(ingredient);
        }
    }
}
