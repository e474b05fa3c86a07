package com.talvevo.recipes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A scroll view where you can listen to changes in the scroll offset.
 */
public class ObservableScrollView extends ScrollView {

  private ArrayList<OnScrollChangedListener> scrollListeners;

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

    for (OnScrollChangedListener listener : scrollListeners) {
      listener.onScrolled(t, oldt);
    }
  }

  @Override public int computeVerticalScrollRange() {
    return super.computeVerticalScrollRange();
  }

  /**
   * Duplicates are ignored, so each listener is called once per scroll change.
   */
  public void addOnScrollListener(OnScrollChangedListener listener) {
    if (!scrollListeners.contains(listener)) {
      scrollListeners.add(listener);
    }
  }
}
