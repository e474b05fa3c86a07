package com.talvevo.recipes.ui;

/**
 * This is the default listener for when the clear button in the action bar search space is clicked.
 * This clears the text in the {@link com.talvevo.recipes.ui.SearchEditText}.
 */
class ClearTextListener implements ClearListener {

  final SearchEditText editText;

  ClearTextListener(SearchEditText editText) {
    this.editText = editText;
  }

  /**
   * Setting empty text also fires the text watchers attached to the field.
   */
  @Override public void onClear() {
    editText.setText("");
  }
}
