/*
 * Holds one editable grocery row with a checkbox, a multiline text field, a delete icon and a
 * touch handle. The listener classes in this package read the bound item, the views and the four
 * callbacks through the package-private fields, so bind must set item before any of them fire.
 * bind and unbind bracket a binding: bind adds the single textWatcher after setting the text, and
 * unbind removes it.
 */
package com.talvevo.recipes.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.GroceryItemActionListener;
import com.talvevo.recipes.adapter.GroceryItemRemoveListener;
import com.talvevo.recipes.callbacks.ViewHolderCallback;
import com.talvevo.recipes.sdk.model.GroceryListItem;
import com.talvevo.recipes.ui.MultilineActionEditText;

public class GroceryEditViewHolder extends RecyclerView.ViewHolder {
    GroceryListItem item;

    CheckBox checkBox;
    MultilineActionEditText editText;
    private ImageView iconView;
    ImageView deleteIcon;

    final ViewHolderCallback touchCallback;
    final GroceryItemActionListener clickCallback;
    final GroceryItemCallback itemCallback;
    final GroceryItemRemoveListener focusCallback;

    /**
     * One instance per holder, so unbind removes exactly what bind added; binding again without
     * unbind registers it a second time.
     */
    private TextWatcher textWatcher = new EditTextWatcher(this);

    public GroceryEditViewHolder(View itemView, ViewHolderCallback touchCallback, GroceryItemActionListener clickCallback,
                                 GroceryItemCallback itemCallback, GroceryItemRemoveListener focusCallback) {
        super(itemView);

        iconView = (ImageView) itemView.findViewById(R.id.viewPlaceholder);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        editText = (MultilineActionEditText) itemView.findViewById(R.id.editText);
        deleteIcon = (ImageView) itemView.findViewById(R.id.icon);

        this.touchCallback = touchCallback;
        this.clickCallback = clickCallback;
        this.itemCallback = itemCallback;
        this.focusCallback = focusCallback;

        editText.setOnEditorActionListener(new EditorActionListener(this));
        editText.setOnFocusChangeListener(new EditFocusListener(this));
        editText.setListener(new EmptyTextCallback(this));
    }

    public void bind(GroceryListItem item, boolean isInEditMode) {
        this.item = item;

        // Cleared before setChecked so restoring the item's state doesn't report a check change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        editText.setText(item.getLabel());

        if (isInEditMode) {
            // In edit mode the field takes focus with the cursor at the trimmed length, so "eggs"
            // puts it at 4.
            String text = editText.getText().toString().trim();
            editText.requestFocus();
            editText.setSelection(text.length());
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
        }

        checkBox.setOnCheckedChangeListener(new EditCheckListener(this));
        deleteIcon.setOnClickListener(new EditItemClickListener(this));
        editText.setOnFocusChangeListener(new EditFocusIconListener(this));
        editText.addTextChangedListener(textWatcher);
        // Down touches on the placeholder icon are reported to touchCallback.
        iconView.setOnTouchListener(new TouchStartListener(this));
    }

    public void unbind() {
        editText.removeTextChangedListener(textWatcher);
    }
}
