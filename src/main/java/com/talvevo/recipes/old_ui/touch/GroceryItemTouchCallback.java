/*
 * Makes grocery rows draggable up and down and never swipeable. Long press starts no drag, so a
 * drag begins only when other code starts one. While it runs, each row the dragged one passes is
 * offered to the IntPairPredicate as a pair of adapter positions.
 */
package com.talvevo.recipes.old_ui.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talvevo.recipes.callbacks.IntPairPredicate;

/**
 * Vertical drag for grocery rows, started from the row's handle; the adapter decides whether two
 * rows may trade places and moves them.
 */
public final class GroceryItemTouchCallback extends ItemTouchHelper.Callback {

    private final IntPairPredicate adapter;

    public GroceryItemTouchCallback(IntPairPredicate adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // A true answer tells ItemTouchHelper the swap happened; on false the dragged row stays
        // where it is.
        return adapter.canSwap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
