package com.talvevo.recipes.old_ui.recycler;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of the profile lists (the default add, remove and move animations).
 */
public final class ProfileItemAnimator extends DefaultItemAnimator {

    public ProfileItemAnimator(RecyclerView recyclerView) {
    }
}
