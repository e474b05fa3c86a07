/*
 * Shows the user's grocery lists under a title row, so list index i is adapter row i + 1. Adding
 * or removing a list sends a single insert or remove notice, then schedules a full rebind 300 ms
 * later. The rebind refreshes the list index stored in every holder. Each list row shows its name,
 * its item count and either an image, looked up from titles by the list's recipeId, or a
 * placeholder.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.GroceryItemListener;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryListViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.UtilityTitleViewHolder;
import com.talvevo.recipes.old_data.old_model.GroceryList;

import java.util.List;
import java.util.Map;

/**
 * Recycler view adapter used to render the grocery lists for the user.
 */
public final class GroceryListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final class ViewType {
        public static final int TITLE = 1;
        public static final int LIST = TITLE + 1;
        /**
         * getValues returns a clone so callers cannot change this table; onCreateViewHolder
         * indexes it with the zero-based view type.
         */
        private static final int[] VALUES = new int[] { TITLE, LIST };
        public static int[] getValues() { return VALUES.clone(); }

        protected ViewType() { }
    }

    private LayoutInflater inflater;
    /**
     * Image URLs keyed by recipe id; a missing or empty entry gives the placeholder icon.
     */
    private Map<String, String> titles;
    private int titleRes;
    private Handler handler;
    private GroceryItemListener listener;
    public List<GroceryList> lists;

    public GroceryListsAdapter(Context context, List<GroceryList> lists, Map<String, String> titles,
                               GroceryItemListener listener) {
        inflater = LayoutInflater.from(context);
        this.lists = lists;
        this.titles = titles;
        this.listener = listener;
        titleRes = R.string.grocery_lists_list_title;
        // The no-argument Handler posts to the looper of the thread that builds the adapter.
        handler = new Handler();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the zero based index of the view type.
        switch (position) {
            // Row 0 is always the title; every other row is a list.
            case 0:
                return ViewType.TITLE - 1;
            default:
                return ViewType.LIST - 1;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the title, so an empty list still shows the title.
        return lists.size() + 1;
    }

    /**
     * Add a grocery list at the index, it will trigger a delayed refresh.
     *
     * @param list Grocery list to add.
     * @param index Position inside this list, won't allow to add it in the title position.
     */
    public void addList(GroceryList list, int index) {
        lists.add(index, list);
        // Adapter rows are offset by one for the title row.
        notifyItemInserted(index + 1);
        scheduleRefresh();
    }

    /**
     * Remove the list at the index, it will trigger a delayed refresh.
     *
     * @param index Original position from the list that will be removed.
     */
    public void removeList(int index) {
        lists.remove(index);
        notifyItemRemoved(index + 1);
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        // The full rebind after 300 ms updates the holder positions that the single insert or
        // remove left stale.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 300);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int type = ViewType.getValues()[viewType];
        RecyclerView.ViewHolder holder;
        switch (type) {
            case ViewType.TITLE:
                holder = new UtilityTitleViewHolder(inflater.inflate(R.layout.listitem_utility_title, parent, false));
                break;
            default:
                holder = new GroceryListViewHolder(inflater.inflate(R.layout.listitem_grocery_list, parent, false), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int p) {
        if (p == 0) {
            ((UtilityTitleViewHolder) w).setTitle(titleRes);
            return;
        }
        // p - 1 converts the adapter row back to the index in lists, and the holder keeps that
        // index.
        GroceryList groceryList = lists.get(p - 1);
        String id = groceryList.recipeId;
        String url = titles.get(id);
        GroceryListViewHolder groceryListViewHolder = (GroceryListViewHolder) w;
        groceryListViewHolder.groceryList = groceryList;
        groceryListViewHolder.position = p - 1;
        groceryListViewHolder.tvTitle.setText(groceryList.name);
        // A list with null items counts as 0 for the plural string.
        int itemCount = groceryList.items != null ? groceryList.items.size() : 0;
        groceryListViewHolder.tvItems.setText(groceryListViewHolder.context.getResources()
                .getQuantityString(R.plurals.grocery_list_items, itemCount, itemCount));
        // TextUtils.isEmpty covers both a missing key (null) and an empty URL.
        if (TextUtils.isEmpty(url)) {
            groceryListViewHolder.ivListIcon.setVisibility(View.VISIBLE);
            groceryListViewHolder.ivCircular.setImageResource(R.color.light_medium_grey);
        } else {
            groceryListViewHolder.ivListIcon.setVisibility(View.GONE);
            ImageLoader.Builder builder = ImageLoader.newBuilder(groceryListViewHolder.context);
            builder.url = url;
            builder.target = groceryListViewHolder.ivCircular;
            builder.load();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes when lists are added or removed.
        return position;
    }
}
