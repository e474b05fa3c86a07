/*
 * Holder for a list section title whose single text view is found by id at construction.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;

public class UtilityTitleViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_title)
  TextView tvTitle;

  public UtilityTitleViewHolder(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }

  /**
   * Takes a string resource id, not literal text, and sets it on the title view.
   */
  public final void setTitle(int titleRes) {
    tvTitle.setText(titleRes);
  }
}
