/*
 * Wraps MultilineActionEditText's input connection so each backspace also notifies the edit text's
 * OnActionListener, then forwards the key to the wrapped target; one-character deletions become
 * backspace key events so they take the same path.
 */
package com.talvevo.recipes.old_ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Internal class.
 */
class MultilineActionInputConnection extends InputConnectionWrapper {

  final MultilineActionEditText editText;

  public MultilineActionInputConnection(MultilineActionEditText editText, InputConnection target,
      boolean mutable) {
    super(target, mutable);
    this.editText = editText;
  }

  /**
   * Only the key-down half notifies, so one press calls the listener once.
   */
  @Override public boolean sendKeyEvent(KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
      if (editText.listener != null) {
        editText.listener.onAction();
      }
    }
    return super.sendKeyEvent(event);
  }

  @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
    // deleteSurroundingText(1, 0) is turned into a backspace key press
    if (beforeLength == 1 && afterLength == 0) {
      // Routed through this class's own sendKeyEvent so the listener fires; the up event is sent
      // only if the down succeeded.
      boolean down = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
      return down && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
    return super.deleteSurroundingText(beforeLength, afterLength);
  }
}
