/*
 * A Runnable that, when run, passes its stored list to the adapter's updateSelection, so the
 * update can be scheduled for later.
 */
package com.talvevo.recipes.old_adapters;

import java.util.List;

public final class SelectionUpdateTask implements Runnable {

	final FridgeRouletteAdapter adapter;
	final List list;

	public SelectionUpdateTask(final FridgeRouletteAdapter adapter, final List selection) {
		this.adapter = adapter;
		this.list = selection;
	}

	@Override public void run() {
		adapter.updateSelection(list);
	}

}
