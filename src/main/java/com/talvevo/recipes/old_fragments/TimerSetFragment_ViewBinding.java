/*
 * Connects TimerSetFragment's @BindView fields to views in an inflated layout: the constructor
 * looks each view up by id in source and writes it into the target's package-visible fields, and
 * unbind clears them again. Utils.findRequiredViewAsType throws, naming the field, if a view is
 * absent or of the wrong type. nameEditText is not bound here; the fragment takes it from tilName.
 */
package com.talvevo.recipes.old_fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class TimerSetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as released.
   */
  private TimerSetFragment target;

  public TimerSetFragment_ViewBinding(TimerSetFragment target, View source) {
    this.target = target;

    target.fakeToolbar = Utils.findRequiredViewAsType(source, R.id.ll_fake_toolbar, "field 'fakeToolbar'", ViewGroup.class);
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_back_arrow, "field 'ivBackArrow'", ImageView.class);
    target.fabAddTimer = Utils.findRequiredViewAsType(source, R.id.fab_add_timer, "field 'fabAddTimer'", FloatingActionButton.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_timer, "field 'tvTimer'", TextView.class);
    // divider is declared as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.v_dialog_set_time_divider, "field 'divider'");
    target.tilName = Utils.findRequiredViewAsType(source, R.id.til_timer_name, "field 'tilName'", TextInputLayout.class);
    target.cbKeepRecipe = Utils.findRequiredViewAsType(source, R.id.cb_keep_recipe_name, "field 'cbKeepRecipe'", CheckBox.class);
    target.vgRecipeCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.ll_recipe_checkbox_container, "field 'vgRecipeCheckboxContainer'", ViewGroup.class);
    target.tvDigit0 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_0, "field 'tvDigit0'", TextView.class);
    target.tvDigit1 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_1, "field 'tvDigit1'", TextView.class);
    target.tvDigit2 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_2, "field 'tvDigit2'", TextView.class);
    target.tvDigit3 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_3, "field 'tvDigit3'", TextView.class);
    target.tvDigit4 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_4, "field 'tvDigit4'", TextView.class);
    target.tvDigit5 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_5, "field 'tvDigit5'", TextView.class);
    target.tvDigit6 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_6, "field 'tvDigit6'", TextView.class);
    target.tvDigit7 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_7, "field 'tvDigit7'", TextView.class);
    target.tvDigit8 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_8, "field 'tvDigit8'", TextView.class);
    target.tvDigit9 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_9, "field 'tvDigit9'", TextView.class);
    target.ivDeleteChar = Utils.findRequiredViewAsType(source, R.id.iv_dialog_set_time_delete_character, "field 'ivDeleteChar'", ImageView.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no view references. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    TimerSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeToolbar = null;
    target.ivBackArrow = null;
    target.fabAddTimer = null;
    target.tvTimer = null;
    target.divider = null;
    target.tilName = null;
    target.cbKeepRecipe = null;
    target.vgRecipeCheckboxContainer = null;
    target.tvDigit0 = null;
    target.tvDigit1 = null;
    target.tvDigit2 = null;
    target.tvDigit3 = null;
    target.tvDigit4 = null;
    target.tvDigit5 = null;
    target.tvDigit6 = null;
    target.tvDigit7 = null;
    target.tvDigit8 = null;
    target.tvDigit9 = null;
    target.ivDeleteChar = null;
  }
}
