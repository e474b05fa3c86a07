/*
 * Binds the three views of FridgeRouletteSelectionViewHolder by id and clears them again on
 * unbind. ButterKnife.bind finds this class from the holder's class name, so the two names must
 * stay in step. Each lookup throws if the id is missing from the item view or the view has a
 * different type.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class FridgeRouletteSelectionViewHolder_ViewBinding implements Unbinder {
  private FridgeRouletteSelectionViewHolder target;

  public FridgeRouletteSelectionViewHolder_ViewBinding(FridgeRouletteSelectionViewHolder target, View source) {
    this.target = target;

    target.horizontalContainer = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_container, "field 'horizontalContainer'", LinearLayout.class);
    target.selectionDivider = Utils.findRequiredView(source, R.id.v_selection_divider, "field 'selectionDivider'");
    target.tvSuggestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggestions_title, "field 'tvSuggestionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FridgeRouletteSelectionViewHolder target = this.target;
    // unbind works only once; a second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalContainer = null;
    target.selectionDivider = null;
    target.tvSuggestionTitle = null;
  }
}
