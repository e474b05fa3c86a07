/*
 * Looks up the timer row's title, time, icon, circular image and cancel icon by id, and clears
 * those five fields when unbound.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class TimerViewHolder_ViewBinding implements Unbinder {
  private TimerViewHolder target;

  public TimerViewHolder_ViewBinding(TimerViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_timer_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_timer_time, "field 'tvTime'", TextView.class);
    target.ivTimer = Utils.findRequiredViewAsType(source, R.id.iv_timer_icon, "field 'ivTimer'", ImageView.class);
    target.ivTimerCircular = Utils.findRequiredViewAsType(source, R.id.iv_timer_circular, "field 'ivTimerCircular'", ImageView.class);
    // The cancel icon field is package-private, which this class in the same package can still
    // assign; the holder's cancel click handler depends on this lookup having succeeded.
    target.ivCancelTimer = Utils.findRequiredViewAsType(source, R.id.iv_cancel_timer, "field 'ivCancelTimer'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimerViewHolder target = this.target;
    // A second unbind throws, because the first one dropped the target; the timer and position
    // fields are not touched here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivTimer = null;
    target.ivTimerCircular = null;
    target.ivCancelTimer = null;
  }
}
