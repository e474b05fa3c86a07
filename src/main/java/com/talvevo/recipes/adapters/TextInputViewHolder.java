/*
 * Wraps one text input row: the field comes from the TextInputLayout, every change is passed to
 * callback, and the field's background is tinted with the accent color.
 */
package com.talvevo.recipes.adapters;

import android.graphics.PorterDuff;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvevo.recipes.R;

public class TextInputViewHolder extends RecyclerView.ViewHolder {
    EditText editText;
    StringCallback callback;

    public TextInputViewHolder(View itemView, StringCallback callback, String sourceString) {
        super(itemView);

        TextInputLayout inputLayout = (TextInputLayout) itemView.findViewById(R.id.textInputLayout);
        editText = inputLayout.getEditText();
        this.callback = callback;

        // Listeners are attached before the initial text is set, so a non-empty sourceString
        // reaches callback once during construction.
        attachListeners();

        if (!TextUtils.isEmpty(sourceString)) {
            editText.setText(sourceString);
        }
    }

    public void focusAndSelect(boolean shouldFocus) {
        if (!shouldFocus) { return; }
        // Called with true, it focuses the field and puts the cursor at the trimmed length; false
        // does nothing.
        String text = editText.getText().toString().trim();
        editText.requestFocus();
        editText.setSelection(text.length());
    }

    private void attachListeners() {
        editText.addTextChangedListener(new TextInputWatcher(this));
        editText.setOnEditorActionListener(new TextInputActionListener(this));
        editText.getBackground().setColorFilter(ContextCompat.getColor(editText.getContext(), R.color.accent), PorterDuff.Mode.SRC_ATOP);
    }
}
