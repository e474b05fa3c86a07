/*
 * Butter Knife binder for TimerExpiredFragment: the constructor looks up each view by id in the
 * inflated source and stores it in the matching field, and unbind clears those fields again. The
 * string passed with each lookup names the field in the error thrown when a view is missing or has
 * the wrong type. Once unbind has run, the pulse-end callback in the fragment sees a null halo
 * field and returns early.
 */
package com.talvevo.recipes.old_fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class TimerExpiredFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it; a second unbind then throws.
   */
  private TimerExpiredFragment target;

  /**
   * Throws from findRequiredViewAsType if the layout lacks any of these ids or holds a different
   * view class.
   */
  public TimerExpiredFragment_ViewBinding(TimerExpiredFragment target, View source) {
    this.target = target;

    target.ivCircularIcon = Utils.findRequiredViewAsType(source, R.id.iv_timer_circular, "field 'ivCircularIcon'", ImageView.class);
    target.ivAlarmCircularIcon = Utils.findRequiredViewAsType(source, R.id.iv_timer_circular_overlay, "field 'ivAlarmCircularIcon'", ImageView.class);
    target.tvTimerTitle = Utils.findRequiredViewAsType(source, R.id.tv_timer_title, "field 'tvTimerTitle'", TextView.class);
    target.tvTimerTime = Utils.findRequiredViewAsType(source, R.id.tv_timer_time, "field 'tvTimerTime'", TextView.class);
    target.ivCentralTimerIcon = Utils.findRequiredViewAsType(source, R.id.iv_central_timer, "field 'ivCentralTimerIcon'", ImageView.class);
    target.vgCentralTimerContainer = Utils.findRequiredViewAsType(source, R.id.fl_central_timer_container, "field 'vgCentralTimerContainer'", ViewGroup.class);
    target.ivLeftTimerCircle = Utils.findRequiredViewAsType(source, R.id.iv_left_timer_circle, "field 'ivLeftTimerCircle'", ImageView.class);
    target.ivRightTimerCircle = Utils.findRequiredViewAsType(source, R.id.iv_right_timer_circle, "field 'ivRightTimerCircle'", ImageView.class);
    target.ivCentralTimerHalo = Utils.findRequiredViewAsType(source, R.id.iv_central_timer_halo, "field 'ivCentralTimerHalo'", ImageView.class);
    target.ivRightTimerIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_timer_icon, "field 'ivRightTimerIcon'", ImageView.class);
    target.tvSwipeSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_swype_suggestion, "field 'tvSwipeSuggestion'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerExpiredFragment target = this.target;
    // Guards against unbinding twice, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircularIcon = null;
    target.ivAlarmCircularIcon = null;
    target.tvTimerTitle = null;
    target.tvTimerTime = null;
    target.ivCentralTimerIcon = null;
    target.vgCentralTimerContainer = null;
    target.ivLeftTimerCircle = null;
    target.ivRightTimerCircle = null;
    target.ivCentralTimerHalo = null;
    target.ivRightTimerIcon = null;
    target.tvSwipeSuggestion = null;
  }
}
