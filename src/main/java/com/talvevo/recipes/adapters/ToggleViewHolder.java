/*
 * Row with a toggle button whose clicks go to the listener given at construction. The icon doesn't
 * change by itself; the adapter sets it through setIconChecked.
 */
package com.talvevo.recipes.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvevo.recipes.R;

public class ToggleViewHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;

    public ToggleViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);

        View toggleButton = itemView.findViewById(R.id.toggleButton);
        iconView = (ImageView) itemView.findViewById(R.id.toggleIcon);

        toggleButton.setOnClickListener(listener);
    }

    public void setIconChecked(boolean isChecked) {
        iconView.setImageResource(isChecked ? R.drawable.ic_check_circle_white_24dp : R.drawable.ic_panorama_fish_eye_white_24dp);
    }
}
