/*
 * Shows a fixed list of ten dessert names in a vertical RecyclerView of cards. Through onValue, it
 * scrolls that list back to the top when the reported value is one away from the stored position.
 * newInstance supplies the position argument that onCreate reads. onCreateView creates the layout
 * manager that onValue scrolls, so onValue relies on the view having been created.
 */
package com.talvevo.recipes.old_fragments.old_dummy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.listener.IntCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment containing a RecyclerView
 */
public class DummyFragment extends Fragment implements IntCallback {
	/**
	 * Read from the KEY_POSITION argument in onCreate; newInstance always stores 99.
	 */
	private int position;

	/**
	 * Kept as a field because onValue needs it after onCreateView has returned.
	 */
	private LinearLayoutManager layoutManager;

	private static final String[] dessertNames = {
			"Cupcake",
			"Donut",
			"Eclair",
			"Froyo",
			"Gingerbread",
			"Honeycomb",
			"Icecream Sandwich",
			"Jelly Bean",
			"Kitkat",
			"Lollipop"
	};

	public static DummyFragment newInstance() {
		final DummyFragment fragment = new DummyFragment();
		final Bundle args = new Bundle();
		args.putInt("KEY_POSITION", 99);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.position = getArguments().getInt("KEY_POSITION");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_dummy, container, false);

		final RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.dummyfrag_scrollableview);
		// Built on the activity's base context, and it lays the rows out vertically by default.
		layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setHasFixedSize(true);

		// Copies the static array into a new list, so the adapter gets its own list rather than
		// the shared array.
		final List<String> desserts = new ArrayList<>();
		for (int i = 0; i < dessertNames.length; i++) {
			desserts.add(dessertNames[i]);
		}

		final ItemAdapter itemAdapter = new ItemAdapter(desserts);
		recyclerView.setAdapter(itemAdapter);
		return root;
	}

	@Override
	public final void onValue(final int value) {
		// Matches only neighbours: with position 99, a value of 98 or 100 scrolls to the first
		// item, while 99 itself or any other value does nothing.
		if (this.position == value + 1 || this.position == value - 1) {
			this.layoutManager.scrollToPosition(0);
		}
	}

	/**
	 * Adapter for plain strings with a single view type; each string goes into the name text of a
	 * card row.
	 */
	public final class ItemAdapter extends RecyclerView.Adapter {
		List<String> items;

		public ItemAdapter(final List<String> items) {
			this.items = items;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			final View view = inflater.inflate(R.layout.listitem_dummy, parent, false);
			final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
			return itemViewHolder;
		}

		@Override
		public final int getItemCount() {
			// A null list counts as empty, so the RecyclerView shows no rows instead of failing.
			if (items == null) {
				return 0;
			}

			return items.size();
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
			// The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
			final ItemViewHolder holder = (ItemViewHolder) viewHolder;

			holder.nameView.setText(items.get(position));
		}

		final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			CardView cardView;
			TextView nameView;
			TextView subnameView;

			public ItemViewHolder(final View itemView) {
				super(itemView);

				cardView = (CardView) itemView.findViewById(R.id.cardlist_item);
				nameView = (TextView) itemView.findViewById(R.id.listitem_name);
				subnameView = (TextView) itemView.findViewById(R.id.listitem_subname);

				// Each row hides its subtitle, so only the name set in onBindViewHolder is shown.
				subnameView.setVisibility(View.GONE);
			}

			@Override
			public final void onClick(final View v) {
			}
		}
	}
}
