/*
 * Holds one grocery row shown as checked: the checkbox is always set, and the text is drawn struck
 * through in the checked-item color. Its listener classes reach the bound item, the delete icon
 * and the two callbacks through package-private fields. bind and unbind add and remove the single
 * textWatcher, so every bind needs a matching unbind to avoid a second registration.
 */
package com.talvevo.recipes.adapters;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.GroceryItemActionListener;
import com.talvevo.recipes.adapter.GroceryItemRemoveListener;
import com.talvevo.recipes.sdk.model.GroceryListItem;
import com.talvevo.recipes.ui.MultilineActionEditText;

public class GroceryItemViewHolder extends RecyclerView.ViewHolder {
    GroceryListItem item;
    ImageView iconView;
    private CheckBox checkBox;
    private MultilineActionEditText editText;

    final GroceryItemActionListener clickCallback;
    final GroceryItemRemoveListener focusCallback;

    private TextWatcher textWatcher = new ItemTextWatcher(this);

    public GroceryItemViewHolder(View itemView, GroceryItemActionListener clickCallback, GroceryItemRemoveListener focusCallback) {
        super(itemView);

        ImageView leadingIcon = (ImageView) itemView.findViewById(R.id.viewPlaceholder);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        editText = (MultilineActionEditText) itemView.findViewById(R.id.editText);
        iconView = (ImageView) itemView.findViewById(R.id.icon);

        this.clickCallback = clickCallback;
        this.focusCallback = focusCallback;

        // The leading placeholder stays hidden, and these rows set no touch listener on it.
        leadingIcon.setVisibility(View.INVISIBLE);

        editText.setOnFocusChangeListener(new ItemFocusListener(this));
        editText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_checked_item));
        // OR-ing in the strike-through flag keeps the field's other paint flags.
        editText.setPaintFlags(editText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void bind(GroceryListItem item, boolean isInEditMode) {
        this.item = item;

        // Cleared first so setChecked(true) doesn't report a change for the item being bound.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(true);
        editText.setText(item.getLabel());

        if (isInEditMode) {
            String text = editText.getText().toString().trim();
            editText.requestFocus();
            editText.setSelection(text.length());
        } else {
            // Outside edit mode the delete icon starts hidden and reappears only while the field
            // has focus.
            iconView.setVisibility(View.INVISIBLE);
        }

        checkBox.setOnCheckedChangeListener(new ItemCheckListener(this));
        iconView.setOnClickListener(new ItemClickListener(this));
        editText.setOnFocusChangeListener(new ItemFocusIconListener(this));
        editText.addTextChangedListener(textWatcher);
    }

    public void unbind() {
        editText.removeTextChangedListener(textWatcher);
    }
}
