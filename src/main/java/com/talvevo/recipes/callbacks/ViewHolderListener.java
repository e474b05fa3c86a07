/*
 * Callback handed each RecyclerView ViewHolder after it has been bound.
 */
package com.talvevo.recipes.callbacks;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderListener {
	void onViewHolderBound(RecyclerView.ViewHolder holder);
}
