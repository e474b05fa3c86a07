package com.talvevo.recipes.ui;

/**
 * Callback to listen to the backspace button click on the soft keyboard.
 */
public interface OnBackspaceListener {
  /**
   * Called on each backspace key-down, before the text is changed.
   */
  void onBackspace();
}
