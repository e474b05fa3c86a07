/*
 * Row holder whose whole item view acts as one button, hiding the soft keyboard before running the
 * listener's action.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvevo.recipes.old_utils.KeyboardUtils;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

  public ActionViewHolder(View v, ActionListener listener) {
    super(v);
    v.setOnClickListener(clickedView -> {
      // With a null listener a click does nothing, not even hiding the keyboard.
      if (listener != null) {
        KeyboardUtils.hideKeyboard(clickedView);
        listener.onAction();
      }
    });
  }

  public interface ActionListener {
    void onAction();
  }
}
