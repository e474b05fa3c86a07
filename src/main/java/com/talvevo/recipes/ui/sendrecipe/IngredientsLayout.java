/*
 * Keeps a list of ingredient strings in step with one inflated row per ingredient. Each row shows
 * the name and a delete icon whose click listener is a RemoveIngredientListener holding this
 * layout, the row and the name. addIngredient appends one row, setIngredients replaces all rows,
 * and removeIngredient drops a name from the list only.
 */
package com.talvevo.recipes.ui.sendrecipe;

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

public class IngredientsLayout extends android.widget.LinearLayout {

    /**
     * Null until the first addIngredient or non-empty setIngredients, so getIngredients can return
     * null and removeIngredient needs it set first.
     */
    private List<String> ingredients;
    private LayoutInflater inflater;

    public IngredientsLayout(Context context) {
        super(context);
        initInflater(context);
    }

    public IngredientsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater(context);
    }

    public IngredientsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflater(context);
    }

    private void initInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<String> getIngredients() {
        return ingredients;
    }

    private void addIngredientView(String ingredient) {
        View layout = inflater.inflate(R.layout.layout_send_recipe_ingredient_item, null);
        TextView name = (TextView) layout.findViewById(R.id.send_ingredient_name);
        ImageView removeIcon = (ImageView) layout.findViewById(R.id.send_ingredient_delete);
        name.setText(ingredient);

        removeIcon.setOnClickListener(new RemoveIngredientListener(this, layout, ingredient));
        addView(layout);
    }

    public void addIngredient(String ingredient) {
        if (ingredients == null) {
            ingredients = new ArrayList<String>();
        }
        ingredients.add(ingredient);
        addIngredientView(ingredient);
    }

    final void removeIngredient(String ingredient) {
        int len = ingredients.size();
        for (int i = 0; i < len; ++i) {
            // TextUtils.equals treats two nulls as equal. Only the first match is removed, so with
            // duplicates one entry stays, and the break ends the loop before the shrunk list is
            // indexed again.
            if (TextUtils.equals(ingredients.get(i), ingredient)) {
                ingredients.remove(i);
                break;
            }
        }
    }

    public void setIngredients(List<String> ingredients) {
        // A null or empty list is ignored and the current rows and list are kept; otherwise the
        // old rows are removed and the new names are copied into the held list.
        if (ingredients != null && !ingredients.isEmpty()) {
            if (this.ingredients == null) {
                this.ingredients = new ArrayList<String>();
            } else {
                this.ingredients.clear();
            }
            removeAllViews();
            this.ingredients.addAll(ingredients);
            for (String ingredient : ingredients) {
                addIngredientView(ingredient);
            }
        }
    }
}
