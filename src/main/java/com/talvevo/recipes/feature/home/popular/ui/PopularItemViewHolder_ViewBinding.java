/*
 * Fills a popular-list item holder's view fields by looking up eight child views of the item's
 * root by ID and class, and clears them again in unbind(). It sets no listeners, so unbinding only
 * drops the references, and a second unbind() call throws.
 */
package com.talvevo.recipes.feature.home.popular.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.DifficultyView;

public final class PopularItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
     */
    private PopularItemViewHolder target;

    public PopularItemViewHolder_ViewBinding(PopularItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from the item layout or the view found is not of
        // the requested class. A layout change that removes or retypes one of these views
        // therefore fails when the binding is built, not when the field is first used.
        target.cvContainer = Utils
                .findRequiredViewAsType(source, R.id.card_view, "field 'cvContainer'", CardView.class);
        target.vgImageContainer = Utils
                .findRequiredViewAsType(source, R.id.fl_image_container, "field 'vgImageContainer'", FrameLayout.class);
        target.ivPlaceholder = Utils
                .findRequiredViewAsType(source, R.id.iv_recipe_placeholder, "field 'ivPlaceholder'", ImageView.class);
        target.tvRecipeName = Utils
                .findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
        target.ivRecipe = Utils
                .findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
        target.ivFavoriteIcon = Utils
                .findRequiredViewAsType(source, R.id.iv_favorite_icon, "field 'ivFavoriteIcon'", ImageView.class);
        target.tvFavoriteCount = Utils
                .findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tvFavoriteCount'", TextView.class);
        target.vDifficulty = Utils
                .findRequiredViewAsType(source, R.id.v_difficulty, "field 'vDifficulty'", DifficultyView.class);
    }

    @Override
    public final void unbind() {
        PopularItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so a repeated call finds null and throws instead
        // of silently running again.
        this.target = null;

        target.cvContainer = null;
        target.vgImageContainer = null;
        target.ivPlaceholder = null;
        target.tvRecipeName = null;
        target.ivRecipe = null;
        target.ivFavoriteIcon = null;
        target.tvFavoriteCount = null;
        target.vDifficulty = null;
    }
}
