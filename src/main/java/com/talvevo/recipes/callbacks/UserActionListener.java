package com.talvevo.recipes.callbacks;

import com.talvevo.recipes.old_data.old_model.User;

/**
 * Receives user selection, item change and removal, plus refresh, clear, start and stop events.
 */
public interface UserActionListener {

	void onUserSelected(User user);
	void onItemChanged(String imageUrl, String href);
	void onItemRemoved(String imageUrl);

	void onRefresh();
	void onClear();
	void onStart2();
	void onStop2();
}
