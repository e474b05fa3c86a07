/*
 * Holds the editable grocery list name header. The constructor takes the edit text from the bound
 * TextInputLayout, reports every text change to the listener, hides the keyboard on the done
 * action, tints the field background and pre-fills the given name. Pre-fill runs after the watcher
 * is attached, so a non-empty initial name is also reported once through onNameChanged.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.graphics.PorterDuff;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.old_utils.KeyboardUtils;

public class GroceryListNameViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.til_grocery_list_name)
    TextInputLayout nameTextInputLayout;

    public EditText nameEditText;
    private NameChangeListener changeListener;

    public GroceryListNameViewHolder(View itemView, NameChangeListener changeListener, String name) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Later calls in the constructor use this edit text directly, so the input layout must
        // contain one.
        nameEditText = nameTextInputLayout.getEditText();

        this.changeListener = changeListener;

        nameEditText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is passed untrimmed, so surrounding spaces reach the listener.
                String name = s.toString();
                changeListener.onNameChanged(name);
            }
        });

        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                    KeyboardUtils.hideKeyboard(nameEditText.getContext(), nameEditText);

                // Returns false even for done, so default handling still runs after the keyboard
                // is hidden.
                return false;
            }
        });

        // SRC_ATOP tints the background drawable teal while keeping its shape.
        nameEditText.getBackground().setColorFilter(ContextCompat.getColor(nameEditText.getContext(), R.color.grocery_teal_primary_color), PorterDuff.Mode.SRC_ATOP);

        // A null or empty name leaves the field as inflated and triggers no change report.
        if(!TextUtils.isEmpty(name))
            nameEditText.setText(name);
    }

    public interface NameChangeListener {
        void onNameChanged(String name);
    }
}
