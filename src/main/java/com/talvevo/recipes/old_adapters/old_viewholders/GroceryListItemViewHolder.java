/*
 * Binds one editable grocery row and routes its events outward. The constructor wires the name
 * field's editor action, focus and custom action callbacks. Four listener objects and a text
 * watcher, built as fields with a reference back to this holder, read the shared item and
 * itemChangeListener only when an event fires. The item field must be set before any event that
 * reports an item arrives, since those handlers read it.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.ViewHolderListener;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.old_adapters.GroceryListAdapter;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_ui.MultilineActionEditText;

public class GroceryListItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.et_item_name)
    public MultilineActionEditText etName;
    @BindView(R.id.cb_is_checked)
    public CheckBox cbIsChecked;
    @BindView(R.id.iv_handle)
    public ImageView ivHandle;
    @BindView(R.id.iv_delete_item)
    public ImageView ivDelete;
    /**
     * Optional; the touch listener checks it for null before use, so a holder without drag support
     * still works.
     */
    final ViewHolderListener dragStarter;
    /**
     * Row currently shown. Handlers read it lazily, so it must be non-null before any text, focus,
     * check, submit or delete event.
     */
    public GroceryListItem item;
    /**
     * Built during field initialization, before the constructor body runs, with this holder as its
     * argument. This works because the listener only reads holder fields when an event fires.
     */
    public final CompoundButton.OnCheckedChangeListener checkChangeListener = new GroceryListItemViewHolder_CheckedChangeListener(this);
    public final View.OnClickListener deleteListener = new GroceryListItemViewHolder_ClickListener(this);
    public final View.OnFocusChangeListener focusChangeListener = new GroceryListItemViewHolder_FocusListener(this);
    public final View.OnTouchListener touchListener = new GroceryListItemViewHolder_TouchListener(this);
    private final ItemActionListener actionListener;
    /**
     * Package-visible so the separate check, delete and name-watch handlers can reach the same
     * adapter listener.
     */
    final GroceryListAdapter.ItemActionListener itemChangeListener;
    private final GroceryListAdapter.ItemPositionListener focusListener;

    public GroceryListItemViewHolder(View itemView, ViewHolderListener dragStarter,
                                     GroceryListAdapter.ItemActionListener itemChangeListener,
                                     ItemActionListener actionListener,
                                     GroceryListAdapter.ItemPositionListener focusListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.dragStarter = dragStarter;
        this.itemChangeListener = itemChangeListener;
        this.actionListener = actionListener;
        this.focusListener = focusListener;

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_NEXT clears focus first and then reports the submission. Returning
                // true consumes the action so the editor does not move focus itself; other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etName.clearFocus();
                    actionListener.onItemSubmitted(item);
                    return true;
                }
                return false;
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is reported; losing focus is ignored.
                if (hasFocus) {
                    focusListener.onFocusPositionChanged(item);
                }
            }
        });

        etName.setListener(new MultilineActionEditText.OnActionListener() {
            @Override
            public void onAction() {
                // Because the text is trimmed, whitespace-only text such as "  " counts as empty
                // and the item is reported as emptied.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    actionListener.onItemEmptied(item);
                }
            }
        });
    }

    /**
     * Stores the trimmed text into item.note and reports it along with item.quantity, so " milk "
     * is stored and reported as "milk".
     */
    public TextWatcher nameWatcher = new EmptyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            item.note = s.toString().trim();
            itemChangeListener.onItemNameChanged(item.quantity, s.toString().trim());
        }
    };

    /**
     * Receives submissions from the IME next action and empty-text notices from the edit text's
     * own action callback.
     */
    public interface ItemActionListener {
        void onItemSubmitted(GroceryListItem item);

        void onItemEmptied(GroceryListItem item);
    }
}
