/*
 * Row holder for one timer: tapping the row hands the timer to the listener's onTimerStarted, and
 * tapping the cancel icon passes the timer and its list position to onTimerUpdated.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.TimerListener;
import com.talvevo.recipes.old_data.old_model.Timer;

public class TimerViewHolder extends RecyclerView.ViewHolder {

  /**
   * timer and timerPosition must be set by outside binding code before any click, because both
   * handlers read them.
   */
  public Timer timer;
  public int timerPosition;
  @BindView(R.id.tv_timer_title)
  public TextView tvTitle;
  @BindView(R.id.tv_timer_time)
  public TextView tvTime;
  @BindView(R.id.iv_timer_icon)
  public ImageView ivTimer;
  @BindView(R.id.iv_timer_circular)
  public ImageView ivTimerCircular;
  @BindView(R.id.iv_cancel_timer)
  ImageView ivCancelTimer;
  public Context context;
  private TimerListener listener;

  public TimerViewHolder(View v, final TimerListener listener) {
    super(v);
    ButterKnife.bind(this, v);
    this.context = v.getContext();
    this.listener = listener;

    v.setOnClickListener(clickedView -> {
      // Row taps are ignored for a timer with no recipe, before the listener is even checked.
      if (timer.recipe == null) {
        return;
      }
      if (listener != null) {
        listener.onTimerStarted(timer);
      }
    });

    ivCancelTimer.setOnClickListener(clickedView -> {
      if (listener != null) {
        listener.onTimerUpdated(timer, timerPosition);
      }
    });
  }

}
