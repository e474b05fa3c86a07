/*
 * Shows one grocery list in the overview and turns taps into listener calls. A tap on the row
 * reports the list together with its icon container view; a tap on the delete icon reports the
 * list and its position. Both handlers read groceryList and position at tap time, so those fields
 * must be current for the bound row.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.GroceryItemListener;
import com.talvevo.recipes.old_data.old_model.GroceryList;

public class GroceryListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_grocery_list_circular)
    public ImageView ivCircular;

    @BindView(R.id.iv_grocery_list_icon)
    public ImageView ivListIcon;

    @BindView(R.id.iv_delete_list)
    View ivDeleteList;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_number_items)
    public TextView tvItems;

    /**
     * Read by the delete handler; nothing in this holder updates it.
     */
    public int position;
    public GroceryList groceryList;
    public Context context;

    private GroceryItemListener listener;

    public GroceryListViewHolder(View itemView, GroceryItemListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        this.listener = listener;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (listener != null) {
                    // The icon container is looked up from the row on every click rather than
                    // cached.
                    View iconContainer = itemView.findViewById(R.id.fl_icon_container);
                    listener.onItemViewClick(groceryList, iconContainer);
                }
            }
        });

        ivDeleteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(groceryList, position);
            }
        });
    }
}
