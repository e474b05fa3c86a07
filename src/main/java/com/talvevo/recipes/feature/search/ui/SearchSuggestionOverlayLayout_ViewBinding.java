/*
 * Attaches the suggestion overlay's list and its empty-state text to a
 * SearchSuggestionOverlayLayout from the given source view. unbind clears both fields, and a
 * second call throws.
 */
package com.talvevo.recipes.feature.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class SearchSuggestionOverlayLayout_ViewBinding implements Unbinder {
  private SearchSuggestionOverlayLayout target;

  public SearchSuggestionOverlayLayout_ViewBinding(SearchSuggestionOverlayLayout target,
      View source) {
    this.target = target;

    // Both views are required, so construction throws if either id is missing or has a different
    // view class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSuggestionOverlayLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
