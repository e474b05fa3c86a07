/*
 * Callback that passes the old and the new ItemColor when they change.
 */
package com.talvevo.recipes.callbacks;

import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;

public interface ViewModelPairListener {
	void onViewModelsChanged(ItemColor oldViewModel, ItemColor newViewModel);
}
