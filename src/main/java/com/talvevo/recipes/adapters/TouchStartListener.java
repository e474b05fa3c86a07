/*
 * Reports the edit row to touchCallback when bf.a(motionEvent) equals ACTION_DOWN, and skips the
 * report when the callback is null.
 */
package com.talvevo.recipes.adapters;

import android.support.v4.view.bf;
import android.view.MotionEvent;
import android.view.View;

class TouchStartListener implements View.OnTouchListener {
    final GroceryEditViewHolder owner;
    TouchStartListener(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (bf.a(motionEvent) == MotionEvent.ACTION_DOWN) {
            if (owner.touchCallback == null) { return false; }

            owner.touchCallback.onViewHolderSelected(owner);
        }

        // Every path returns false, so this listener never consumes the touch.
        return false;
    }
}
