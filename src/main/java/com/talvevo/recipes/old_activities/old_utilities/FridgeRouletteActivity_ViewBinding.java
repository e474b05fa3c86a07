/*
 * Connects FridgeRouletteActivity's view fields to its inflated layout. The constructor looks up
 * each view by id, checks its type, and stores it in the matching package-private field; a missing
 * or wrongly typed view raises an error that names the field. It also routes clicks on the add
 * button to the activity's onClick. unbind reverses all of this, and it can only be called once.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class FridgeRouletteActivity_ViewBinding implements Unbinder {
  private FridgeRouletteActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View fabAddIngredient;

  public FridgeRouletteActivity_ViewBinding(final FridgeRouletteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.tilIngredient = Utils.findRequiredViewAsType(source, R.id.til_ingredient, "field 'tilIngredient'", TextInputLayout.class);
    target.etIngredient = Utils.findRequiredViewAsType(source, R.id.et_ingredient, "field 'etIngredient'", EditText.class);
    target.rvFridgeRoulette = Utils.findRequiredViewAsType(source, R.id.rv_fridge_roulette, "field 'rvFridgeRoulette'", RecyclerView.class);
    target.vgEmptyListContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_list, "field 'vgEmptyListContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.fab_add_ingredient, "method 'onClick'");
    fabAddIngredient = view;
    // Repeated taps that arrive before the debouncer re-enables itself on the main thread are
    // dropped, so one burst of clicks submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FridgeRouletteActivity target = this.target;
    // A second unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarLayout = null;
    target.appBarLayout = null;
    target.tilIngredient = null;
    target.etIngredient = null;
    target.rvFridgeRoulette = null;
    target.vgEmptyListContainer = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbinding.
    fabAddIngredient.setOnClickListener(null);
    fabAddIngredient = null;
  }
}
