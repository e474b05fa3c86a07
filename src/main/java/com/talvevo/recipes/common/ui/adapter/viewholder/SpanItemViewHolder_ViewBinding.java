/*
 * Connects a SpanItemViewHolder to its views. The constructor looks up R.id.span_content in the
 * source view and stores it in the holder's content field.
 */
package com.talvevo.recipes.common.ui.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class SpanItemViewHolder_ViewBinding implements Unbinder {
  private SpanItemViewHolder target;

  public SpanItemViewHolder_ViewBinding(SpanItemViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredView(source, R.id.span_content, "field 'content'");
  }

  @Override
  public final void unbind() {
    SpanItemViewHolder target = this.target;
    // A second call to unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
