/*
 * Seek bar tinted with the button_primary_pressed color: every constructor tints the progress
 * drawable, and the setThumb override tints each thumb as it is set.
 */
package com.talvevo.recipes.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.talvevo.recipes.R;

/**
 * Seek bar whose progress and thumb are tinted with the pressed primary button color.
 */
public class ColoredSeekBar extends SeekBar {

  public ColoredSeekBar(Context context) {
    super(context);
    applyTint(context);
  }

  public ColoredSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTint(context);
  }

  public ColoredSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyTint(context);
  }

  /**
   * SRC_ATOP keeps the drawable's shape and alpha but paints it in the given color.
   */
  private void applyTint(Context context) {
    int color = ContextCompat.getColor(context, R.color.button_primary_pressed);
    getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * Tints on every call, so a thumb replaced later in code matches the progress color.
   */
  @Override public void setThumb(Drawable thumb) {
    super.setThumb(thumb);
    thumb.setColorFilter(ContextCompat.getColor(getContext(), R.color.button_primary_pressed),
        PorterDuff.Mode.SRC_ATOP);
  }
}
