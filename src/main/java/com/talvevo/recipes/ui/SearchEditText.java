/*
 * Toolbar search field with a clear icon. Each constructor runs setup, which tints the background
 * white, adds a text watcher, loads the icon, installs ClearTextListener as the default clear
 * action and attaches ClearIconTouchListener. showClearIcon puts the icon on the right, and the
 * touch listener ignores touches while no right drawable is set.
 */
package com.talvevo.recipes.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.talvevo.recipes.R;

/**
 * EditText designed to be used with Android toolbar and have a clear button.
 */
public class SearchEditText extends AppCompatEditText {
  Drawable clearIcon;
  ClearListener clearListener;

  public SearchEditText(Context context) {
    super(context);
    setup();
  }

  public SearchEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup();
  }

  public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup();
  }

  private void setup() {
    Context context = getContext();

    //tint the background white
    int color = ContextCompat.getColor(context, android.R.color.white);
    // A single empty state set matches every state, so the background stays white whether focused,
    // pressed or idle.
    ColorStateList colorStateList = new ColorStateList(new int[][] {
        new int[0],
    }, new int[] {
        color,
    });
    setSupportBackgroundTintList(colorStateList);

    addTextChangedListener(new SearchTextWatcher(this));

    clearIcon = ContextCompat.getDrawable(context, R.drawable.icon_toolbar_clear);
    clearListener = new ClearTextListener(this);
    setOnTouchListener(new ClearIconTouchListener(this));
  }

  /**
   * Keeps the left drawable and clears top, right and bottom.
   */
  public void hideClearIcon() {
    setCompoundDrawables(/*left*/getCompoundDrawables()[0], null, /*right*/null, null);
  }

  public void showClearIcon() {
    setCompoundDrawablesWithIntrinsicBounds(/*left*/getCompoundDrawables()[0], null,
        /*right*/clearIcon, null);
  }
}
