package com.talvevo.recipes.old_adapters.old_viewholders;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a bitmap into the holder's recipe image and hides the placeholder.
 */
public final class FridgeRouletteSuggestionViewHolder$1 extends SimpleTarget<Object> {
    final FridgeRouletteSuggestionViewHolder holder;

    public FridgeRouletteSuggestionViewHolder$1(FridgeRouletteSuggestionViewHolder holder, int width, int height) {
        super(width, height);
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Object obj, Transition<? super Object> transition) {
        // Any other type throws ClassCastException here.
        BitmapDrawable drawable = (BitmapDrawable) obj;
        // Both views are null after unbind, and then nothing is changed.
        if (this.holder.ivRecipe != null && this.holder.ivRecipePlaceholder != null) {
            this.holder.ivRecipe.setImageDrawable(drawable);
            // GONE, so the hidden placeholder takes no space.
            this.holder.ivRecipePlaceholder.setVisibility(8);
        }
    }
}
