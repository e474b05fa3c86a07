/*
 * SwipeRefreshLayout that, once given a RecyclerView, asks it whether it can still scroll up to
 * decide if a pull starts a refresh.
 */
package com.talvevo.recipes.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewSwipeRefreshLayout extends SwipeRefreshLayout {
  private RecyclerView recyclerView;

  public RecyclerViewSwipeRefreshLayout(Context context) {
    super(context);
  }

  public RecyclerViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPullToRefreshRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override public boolean canChildScrollUp() {
    // canScrollVertically(-1) is false only at the top, so refresh is offered there; with no
    // recycler the default check applies.
    return recyclerView == null ? super.canChildScrollUp() : recyclerView.canScrollVertically(-1);
  }
}
