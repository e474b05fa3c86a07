/*
 * When a() is called, hides the photo placeholder of the SendRecipeFragment it was built with; b()
 * does nothing.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.a.b.m;

class SendRecipeHideAdapter implements m {
  final SendRecipeFragment sendRecipeFragment;

  SendRecipeHideAdapter(SendRecipeFragment sendRecipeFragment) {
    this.sendRecipeFragment = sendRecipeFragment;
  }

  @Override public void a() {
    sendRecipeFragment.photoPlaceholder.setVisibility(View.GONE);
  }

  @Override public void b() {

  }
}
