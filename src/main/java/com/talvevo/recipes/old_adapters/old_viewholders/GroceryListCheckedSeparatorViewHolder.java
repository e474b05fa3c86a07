/*
 * Holds a separator row of the grocery list, handing clicks anywhere on its root view to the
 * listener passed in and exposing the arrow image.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;

public class GroceryListCheckedSeparatorViewHolder extends RecyclerView.ViewHolder {


  @BindView(R.id.rl_root)
  View root;
  @BindView(R.id.iv_checked_arrow)
  public ImageView ivArrow;

  public GroceryListCheckedSeparatorViewHolder(View itemView, View.OnClickListener listener) {

    super(itemView);
    ButterKnife.bind(this, itemView);

    // root is only set by ButterKnife.bind, so this must follow it.
    root.setOnClickListener(listener);
  }

}
