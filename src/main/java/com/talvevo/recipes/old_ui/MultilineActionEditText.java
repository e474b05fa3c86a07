package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.Random;

/**
 * A multiline {@link EditText} where the IME action key means, of course, action instead
 * of creating a new line. Normally multiline edit text view needs to allow line breaks
 * so they disable the action key and rely on the regular done/next buttons to perform
 * the action.
 */
public class MultilineActionEditText extends EditText {

  // Internal
  OnActionListener listener;
  private Random random = new Random();

  public MultilineActionEditText(Context context) {
    super(context);
  }

  public MultilineActionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MultilineActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
    InputConnection connection = super.onCreateInputConnection(editorInfo);
    // Wraps the connection so that backspace presses reach the listener.
    InputConnection outgoing = new MultilineActionInputConnection(this, connection, true);
    // The superclass sets IME_FLAG_NO_ENTER_ACTION for multiline input, so it is cleared
    // afterwards. The enter key then performs the IME action instead of inserting a line break.
    editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    return outgoing;
  }

  /**
   * Replaces any earlier listener; passing null turns backspace callbacks off.
   */
  public void setListener(OnActionListener listener) {
    this.listener = listener;
  }

  /**
   * Callback to listen to the backspace button click on the soft keyboard.
   */
  public interface OnActionListener {
    /**
     * Called on each backspace key-down, before the text is changed.
     */
    void onAction();
  }
}
