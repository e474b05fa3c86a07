/*
 * Called by ClearIconTouchListener when a touch on the clear icon ends.
 */
package com.talvevo.recipes.ui;

public interface ClearListener {
  void onClear();
}
