/*
 * Shows one checked grocery list item as an editable, struck-through row and turns user actions
 * into ItemActionListener and ItemPositionListener calls. The holder keeps the bound
 * GroceryListItem in item, and every listener reads that field when an event fires, not when the
 * listener was created. So item must be set before the row can receive checks, clicks, focus or
 * edits. Name edits are trimmed, stored in item.note and reported, while checking, deleting and
 * focusing are each forwarded with the item or its quantity.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.old_adapters.GroceryListAdapter;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_ui.MultilineActionEditText;

public class GroceryCheckedListItemViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.cb_is_checked)
  public CheckBox cbIsChecked;
  @BindView(R.id.et_item_name)
  public MultilineActionEditText etName;
  @BindView(R.id.iv_delete_item)
  public ImageView ivDelete;
  @BindView(R.id.iv_handle)
  ImageView ivHandle;


  public GroceryListItem item;
  /**
   * Created during field initialisation, before the constructor body assigns changeListener. This
   * works because the listeners read changeListener only when an event fires.
   */
  public final CompoundButton.OnCheckedChangeListener checkChangeListener = new ItemCheckedListener(this);
  public final View.OnClickListener deleteListener = new ItemDeleteListener(this);
  public final View.OnFocusChangeListener focusChangeListener = new DeleteIconFocusListener(this);

  /**
   * Trims the text once for item.note and again for the callback, passing item.quantity as the
   * first argument. For example, typing " eggs " stores "eggs" and reports "eggs".
   */
  public TextWatcher nameWatcher = new EmptyTextWatcher() {
    @Override
    public void afterTextChanged(Editable charSequence) {
      item.note = charSequence.toString().trim();
      changeListener.onItemNameChanged(item.quantity, charSequence.toString().trim());
    }
  };

  final GroceryListAdapter.ItemActionListener changeListener;
  private final GroceryListAdapter.ItemPositionListener focusListener;

  public GroceryCheckedListItemViewHolder(View itemView,
                                          GroceryListAdapter.ItemActionListener changeListener,
                                          GroceryListAdapter.ItemPositionListener focusListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    this.changeListener = changeListener;
    this.focusListener = focusListener;

    // INVISIBLE hides the handle but keeps its space, so this row keeps the same layout as rows
    // that show it.
    ivHandle.setVisibility(View.INVISIBLE);

    // Only gaining focus is reported, and it passes the bound item. A View holds a single focus
    // listener, so attaching focusChangeListener to etName would replace this one.
    etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (b) {
          GroceryCheckedListItemViewHolder.this.focusListener.onFocusPositionChanged(item);
        }
      }
    });

    // Checked items are shown greyed out and struck through
    etName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.body_text_disabled));
    // OR-ing the flag adds the strike-through while keeping the paint flags already set.
    etName.setPaintFlags(etName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  }

  static final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GroceryCheckedListItemViewHolder holder;

    ItemCheckedListener(GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder) {
      this.holder = groceryCheckedListItemViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      // Reports the new checked state together with the bound item's quantity.
      holder.changeListener.onItemCheckedChanged(this.holder.item.quantity, isChecked);
    }
  }

  static final class ItemDeleteListener implements View.OnClickListener {
    final GroceryCheckedListItemViewHolder holder;

    ItemDeleteListener(GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder) {
      this.holder = groceryCheckedListItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
      holder.changeListener.onItemDeleted(this.holder.item);
    }
  }

  static final class DeleteIconFocusListener implements View.OnFocusChangeListener {
    final GroceryCheckedListItemViewHolder holder;

    DeleteIconFocusListener(GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder) {
      this.holder = groceryCheckedListItemViewHolder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
      // Uses INVISIBLE rather than GONE, so showing or hiding the delete icon does not shift the
      // row's other views.
      holder.ivDelete.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
