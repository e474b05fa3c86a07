/*
 * Passes each time selection it receives, with the same type and text, to the setTime method of
 * its SendRecipeFragment's host.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.fragments.dialogs.TimeType;
import com.talvevo.recipes.ui.sendrecipe.TimeSelectionListener;

class SendRecipeTimeAdapter implements TimeSelectionListener {
  final SendRecipeFragment fragment;

  SendRecipeTimeAdapter(SendRecipeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onTimeSelected(TimeType timeType, String time) {
    fragment.host.setTime(timeType, time);
  }
}
