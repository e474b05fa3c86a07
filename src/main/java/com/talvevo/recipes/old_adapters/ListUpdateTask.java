/*
 * A Runnable that, when run, passes its stored list to the adapter's replaceSelection, so the
 * replacement can be scheduled for later.
 */
package com.talvevo.recipes.old_adapters;

import java.util.List;

public final class ListUpdateTask implements Runnable {

	final FridgeRouletteAdapter adapter;
	final List list;

	public ListUpdateTask(final FridgeRouletteAdapter adapter, final List selection) {
		this.adapter = adapter;
		this.list = selection;
	}

	@Override public void run() {
		adapter.replaceSelection(list);
	}

}
