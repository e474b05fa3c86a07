/*
 * Binds a suggestion row's icon, text and move-up icon to a SearchSuggestionItemViewHolder by id,
 * and throws if any of them is missing or of the wrong type. unbind nulls those three fields
 * again.
 */
package com.talvevo.recipes.feature.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class SearchSuggestionItemViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionItemViewHolder target;

  public SearchSuggestionItemViewHolder_ViewBinding(SearchSuggestionItemViewHolder target,
      View source) {
    this.target = target;

    target.ivSuggestionIcon = Utils.findRequiredViewAsType(source, R.id.iv_suggestion_icon, "field 'ivSuggestionIcon'", ImageView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
    target.ivSuggestionMoveUp = Utils.findRequiredViewAsType(source, R.id.iv_suggestion_move_up, "field 'ivSuggestionMoveUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchSuggestionItemViewHolder target = this.target;
    // this.target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSuggestionIcon = null;
    target.tvSuggestion = null;
    target.ivSuggestionMoveUp = null;
  }
}
