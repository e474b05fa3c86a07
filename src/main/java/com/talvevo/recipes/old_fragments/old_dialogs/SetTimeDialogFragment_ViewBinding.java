/*
 * Connects the set-time dialog fragment to its layout. The constructor looks up the title, timer,
 * divider, confirm, cancel and ten digit views and stores them in the fragment's fields. It then
 * gives the confirm, cancel, delete and digit views click listeners that all forward to the
 * fragment's single onClick(View). The views that received listeners are also held here so that
 * unbind() can detach them. unbind() clears the fragment's fields and listeners, and a second call
 * throws.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

/**
 * Holds one binding between a fragment instance and its inflated view tree; the constructor does
 * every lookup at once, so the layout must already be inflated when it is built.
 */
public class SetTimeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null here is what marks the bindings as
   * already released.
   */
  private SetTimeDialogFragment target;

  /**
   * Each viewXxx field keeps a view that got a click listener, because unbind() must remove those
   * listeners and the delete view has no fragment field to reach it through.
   */
  private View viewDigit0;

  private View viewDigit1;

  private View viewDigit2;

  private View viewDigit3;

  private View viewDigit4;

  private View viewDigit5;

  private View viewDigit6;

  private View viewDigit7;

  private View viewDigit8;

  private View viewConfirm;

  private View viewDigit9;

  private View viewCancel;

  private View viewDeleteCharacter;

  /**
   * Looks up every view by id in source and fails on the first id that is missing or has the wrong
   * type, so a layout change that drops or retypes one of these ids breaks construction.
   */
  public SetTimeDialogFragment_ViewBinding(final SetTimeDialogFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, saved in
    // this binding and then given its listener.
    View view;
    // The quoted text only names the target in the error raised when the view is absent.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_title, "field 'tvTitle'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_dialog_set_time_timer, "field 'tvTimer'", TextView.class);
    // Bound as a plain View with no cast, so any widget type works for the divider.
    target.divider = Utils.findRequiredView(source, R.id.v_dialog_set_time_divider, "field 'divider'");
    // The description names both the field and the method, so a lookup failure reports everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_dialog_set_time_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // Every listener passes the clicked view to the same onClick, so the fragment must tell the
    // buttons apart by the view's id; the debouncing base class drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ten digit buttons repeat the confirm pattern, each stored in a field whose number
    // matches the digit in its id.
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_0, "field 'textView0' and method 'onClick'");
    target.textView0 = Utils.castView(view, R.id.tv_dialog_set_time_0, "field 'textView0'", TextView.class);
    viewDigit0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_1, "field 'textView1' and method 'onClick'");
    target.textView1 = Utils.castView(view, R.id.tv_dialog_set_time_1, "field 'textView1'", TextView.class);
    viewDigit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_2, "field 'textView2' and method 'onClick'");
    target.textView2 = Utils.castView(view, R.id.tv_dialog_set_time_2, "field 'textView2'", TextView.class);
    viewDigit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_3, "field 'textView3' and method 'onClick'");
    target.textView3 = Utils.castView(view, R.id.tv_dialog_set_time_3, "field 'textView3'", TextView.class);
    viewDigit3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_4, "field 'textView4' and method 'onClick'");
    target.textView4 = Utils.castView(view, R.id.tv_dialog_set_time_4, "field 'textView4'", TextView.class);
    viewDigit4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_5, "field 'textView5' and method 'onClick'");
    target.textView5 = Utils.castView(view, R.id.tv_dialog_set_time_5, "field 'textView5'", TextView.class);
    viewDigit5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_6, "field 'textView6' and method 'onClick'");
    target.textView6 = Utils.castView(view, R.id.tv_dialog_set_time_6, "field 'textView6'", TextView.class);
    viewDigit6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_7, "field 'textView7' and method 'onClick'");
    target.textView7 = Utils.castView(view, R.id.tv_dialog_set_time_7, "field 'textView7'", TextView.class);
    viewDigit7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_8, "field 'textView8' and method 'onClick'");
    target.textView8 = Utils.castView(view, R.id.tv_dialog_set_time_8, "field 'textView8'", TextView.class);
    viewDigit8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_9, "field 'textView9' and method 'onClick'");
    target.textView9 = Utils.castView(view, R.id.tv_dialog_set_time_9, "field 'textView9'", TextView.class);
    viewDigit9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Cancel follows the same pattern, so its click also lands in onClick rather than in a
    // separate handler.
    view = Utils.findRequiredView(source, R.id.tv_dialog_set_time_cancel, "field 'cancelTextView' and method 'onClick'");
    target.cancelTextView = Utils.castView(view, R.id.tv_dialog_set_time_cancel, "field 'cancelTextView'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The delete view has no fragment field, only a listener, so it is looked up untyped and kept
    // only so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_dialog_set_time_delete_character, "method 'onClick'");
    viewDeleteCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it, so the rest of the method still reaches the
    // fragment.
    SetTimeDialogFragment target = this.target;
    // A second unbind() finds target null and throws, so each binding takes exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views; the fragment must not use these fields after
    // this point.
    target.tvTitle = null;
    target.tvTimer = null;
    target.divider = null;
    target.tvConfirm = null;
    target.textView0 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.cancelTextView = null;

    // Removing each listener cuts the link from the view back to the fragment through the
    // anonymous listener, and the saved view reference is dropped after it.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewDigit0.setOnClickListener(null);
    viewDigit0 = null;
    viewDigit1.setOnClickListener(null);
    viewDigit1 = null;
    viewDigit2.setOnClickListener(null);
    viewDigit2 = null;
    viewDigit3.setOnClickListener(null);
    viewDigit3 = null;
    viewDigit4.setOnClickListener(null);
    viewDigit4 = null;
    viewDigit5.setOnClickListener(null);
    viewDigit5 = null;
    viewDigit6.setOnClickListener(null);
    viewDigit6 = null;
    viewDigit7.setOnClickListener(null);
    viewDigit7 = null;
    viewDigit8.setOnClickListener(null);
    viewDigit8 = null;
    viewDigit9.setOnClickListener(null);
    viewDigit9 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDeleteCharacter.setOnClickListener(null);
    viewDeleteCharacter = null;
  }
}
