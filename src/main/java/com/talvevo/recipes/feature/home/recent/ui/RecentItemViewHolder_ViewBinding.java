/*
 * Fills a recent-list item holder's fields from eight child views of the item's root, found by ID
 * and checked by class. Unlike the popular item, it binds a time text and a clock view and has no
 * favorite icon or count. No listeners are set, so unbind() only nulls the fields, and calling it
 * twice throws.
 */
package com.talvevo.recipes.feature.home.recent.ui;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.ClockView;
import com.talvevo.recipes.common.ui.view.DifficultyView;

public final class RecentItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); the null is how a second unbind() is
     * detected.
     */
    private RecentItemViewHolder target;

    public RecentItemViewHolder_ViewBinding(RecentItemViewHolder target, View source) {
        this.target = target;

        // Every lookup throws if its ID is not in the item layout or the view there has another
        // class. A layout that lacks any of these eight views fails when the binding is created.
        target.cvContainer = Utils
                .findRequiredViewAsType(source, R.id.card_view, "field 'cvContainer'", CardView.class);
        target.vgImageContainer = Utils
                .findRequiredViewAsType(source, R.id.fl_image_container, "field 'vgImageContainer'", FrameLayout.class);
        target.ivPlaceholder = Utils
                .findRequiredViewAsType(source, R.id.iv_recipe_placeholder, "field 'ivPlaceholder'", ImageView.class);
        target.tvRecipeName = Utils
                .findRequiredViewAsType(source, R.id.tv_recipe_name, "field 'tvRecipeName'", TextView.class);
        target.tvRecipeTime = Utils
                .findRequiredViewAsType(source, R.id.tv_recipe_time, "field 'tvRecipeTime'", TextView.class);
        target.ivRecipe = Utils
                .findRequiredViewAsType(source, R.id.iv_recipe_image, "field 'ivRecipe'", ImageView.class);
        target.vClock = Utils
                .findRequiredViewAsType(source, R.id.iv_clock, "field 'vClock'", ClockView.class);
        target.vDifficulty = Utils
                .findRequiredViewAsType(source, R.id.v_difficulty, "field 'vDifficulty'", DifficultyView.class);
    }

    @Override
    public final void unbind() {
        RecentItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeat call stops at the check above instead
        // of running again.
        this.target = null;

        target.cvContainer = null;
        target.vgImageContainer = null;
        target.ivPlaceholder = null;
        target.tvRecipeName = null;
        target.tvRecipeTime = null;
        target.ivRecipe = null;
        target.vClock = null;
        target.vDifficulty = null;
    }
}
