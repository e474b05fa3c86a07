package com.talvevo.recipes.ui;

import android.view.MotionEvent;
import android.view.View;

class ClearIconTouchListener implements View.OnTouchListener {

  private final SearchEditText editText;

  ClearIconTouchListener(SearchEditText editText) {
    this.editText = editText;
  }

  /**
   * Always returns false, so the edit text still handles the touch itself.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    if (editText.getCompoundDrawables()[2] == null) { //no clear icon
      return false;
    }

    /*
     * event.getX() is the x position of the motion event relative to the left of this view, not
     * the whole screen. For this reason event.getRawX() is not reliable because it is relative to
     * the left border of the screen while event.getX() is relative to the left border of this
     * view.
     */
    final boolean clickedClear = event.getX() > editText.getWidth()
        - editText.getPaddingRight()
        - editText.clearIcon.getIntrinsicWidth();

    // Only the release position counts. The hit area is the icon's intrinsic width inside the
    // right padding; e.g. width 500, padding 16 and icon 48 need x above 436.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (clickedClear) {
        editText.clearListener.onClear();
      }
    }
    return false;
  }
}
