package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view where you can listen to changes in the scroll offset, and to the scroll coming to
 * rest after a finger lift (scrollStopTask, posted by the owner).
 */
public class ObservableScrollView extends ScrollView {

  /**
   * This listens to changes in the scroll offset in a scroll view.
   */
  public interface ScrollListener {
    /**
     * t is the new vertical scroll offset and oldt the previous one.
     */
    void onScrollChanged(int t, int oldt);

    void onScrollStopped();
  }

  public List<ScrollListener> scrollListeners;

  /**
   * The offset seen when scrollStopTask was last posted or run.
   */
  public int lastScrollY;

  /**
   * Reports a stop once the offset no longer changes between two runs 100 ms apart.
   */
  public final Runnable scrollStopTask = new Runnable() {
    @Override public void run() {
      if (lastScrollY == getScrollY()) {
        for (ScrollListener listener : scrollListeners) {
          listener.onScrollStopped();
        }
      } else {
        lastScrollY = getScrollY();
        postDelayed(this, 100L);
      }
    }
  };

  public ObservableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    scrollListeners = new ArrayList<>();
  }

  /**
   * Passes only the vertical offsets; a horizontal-only change still calls listeners with equal t
   * and oldt.
   */
  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    for (ScrollListener listener : scrollListeners) {
      listener.onScrollChanged(t, oldt);
    }
  }

  @Override public int computeVerticalScrollRange() {
    return super.computeVerticalScrollRange();
  }
}
