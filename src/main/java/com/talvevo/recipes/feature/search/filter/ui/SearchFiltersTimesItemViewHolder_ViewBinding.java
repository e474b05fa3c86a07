/*
 * Looks up R.id.tv_option in a times list item and assigns it to
 * SearchFiltersTimesItemViewHolder.tvOption, throwing if that view is absent or is not a TextView.
 * unbind() clears the field once and refuses any repeat call with IllegalStateException.
 */
package com.talvevo.recipes.feature.search.filter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class SearchFiltersTimesItemViewHolder_ViewBinding implements Unbinder {
  private SearchFiltersTimesItemViewHolder target;

  public SearchFiltersTimesItemViewHolder_ViewBinding(SearchFiltersTimesItemViewHolder target,
      View source) {
    this.target = target;

    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFiltersTimesItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOption = null;
  }
}
