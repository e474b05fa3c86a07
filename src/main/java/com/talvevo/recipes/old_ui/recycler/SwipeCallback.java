package com.talvevo.recipes.old_ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talvevo.recipes.callbacks.IntListener;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileSuggestionViewHolder;

/**
 * Lets the profile suggestion cards be swiped away left or right; the swiped position goes to the
 * adapter's IntListener. Other rows do not swipe.
 */
public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private final IntListener listener;

    public SwipeCallback(IntListener listener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.listener = listener;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof ProfileSuggestionViewHolder ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onPositionSelected(viewHolder.getAdapterPosition());
    }
}
