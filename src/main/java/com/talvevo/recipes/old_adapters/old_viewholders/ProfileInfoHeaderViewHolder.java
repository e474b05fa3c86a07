/*
 * Holds the profile header's headline image, circle icon and welcome text. It also stores the
 * row's context and the current user's gender, read once from CurrentUserProvider.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;

public class ProfileInfoHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_headline)
    public
    ImageView ivHeadline;

    @BindView(R.id.iv_icon_circle)
    public
    ImageView ivCircle;
    @BindView(R.id.tv_item_welcome)
    public
    TextView tvWelcome;

    public Context context;
    public Gender gender;

    public ProfileInfoHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        context = itemView.getContext();
        // Read once at construction, so an existing holder does not see a later change to the
        // user's gender.
        gender = CurrentUserProvider.get(context).gender;
    }

}
