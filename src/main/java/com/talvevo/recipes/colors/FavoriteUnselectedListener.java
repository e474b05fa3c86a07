/*
 * A request completion callback that marks the stored favorite button as not selected once the
 * request finishes.
 */
package com.talvevo.recipes.colors;

import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;

import com.talvevo.recipes.data.requests.Request;

public final class FavoriteUnselectedListener implements Request.CompletionCallback {
    // Final fields
    final FavoriteHelper helper;
    final FloatingActionButton button;

    public FavoriteUnselectedListener(@NonNull final FavoriteHelper helper, @NonNull final FloatingActionButton button) {
        this.helper = helper;
        this.button = button;
    }

    @Override
    public final void onComplete() {
        // Turns the button to grey, animating from the accent colour only if it was selected
        // before.
        FavoriteHelper.setFavoriteSelected(button, false);
    }
}
