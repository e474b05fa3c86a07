package com.talvevo.recipes.ui;

/**
 * This listens to a changes in the scroll offset in a scroll view.
 */
public interface OnScrollChangedListener {
  /**
   * t is the new vertical scroll offset and oldt the previous one.
   */
  void onScrolled(int t, int oldt);
}
