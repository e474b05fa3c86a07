/*
 * Shows an empty-state card with a title, a message and one action button. Pressing the button
 * calls the listener's onComplete, if a listener was given.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.ActionListener;

public class ProfileEmptyViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    @BindView(R.id.card_view)
    public CardView cardView;

    @BindView(R.id.tv_empty_title)
    public TextView tvTitle;
    @BindView(R.id.tv_empty_message)
    public TextView tvMessage;
    @BindView(R.id.btn_action)
    public Button btnAction;

    public ProfileEmptyViewHolder(View itemView, final ActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        context = itemView.getContext();

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the button does nothing.
                if (listener != null)
                    listener.onComplete();
            }
        });
    }
}
