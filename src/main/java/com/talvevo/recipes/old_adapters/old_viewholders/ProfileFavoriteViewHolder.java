/*
 * Shows one favorite recipe in the profile list and handles its three click targets in one onClick
 * method. The constructor sizes the recipe image from the given width and height. Card and share
 * clicks forward the recipe directly. The favorite icon first checks connectivity and the recipe
 * id, then fades and scales itself before reporting the item. Every branch reads item, so it must
 * be set before a click.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_adapters.ProfileListAdapter;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_network.util.NetworkUtils;

public class ProfileFavoriteViewHolder extends RecyclerView.ViewHolder {
    public ProfileListItem item;
    public Context context;

    @BindView(R.id.iv_recipe_image)
    public
    ImageView ivRecipe;
    @BindView(R.id.iv_recipe_favorites)
    public
    ImageView ivRecipeFavorite;
    @BindView(R.id.tv_recipe_name)
    public
    TextView tvRecipeName;

    ProfileListAdapter.ProfileActionListener listener;

    @BindView(R.id.tv_recipe_categories)
    public
    TextView tvRecipeCategories;

    public ProfileFavoriteViewHolder(View itemView, int width, int height, ProfileListAdapter.ProfileActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        context = itemView.getContext();

        this.listener = listener;

        // The params are edited in place while the row is being built, so the first layout of the
        // image already uses the given width and height.
        ViewGroup.LayoutParams lp = ivRecipe.getLayoutParams();
        lp.width = width;
        lp.height = height;
    }

    /**
     * One handler serves all three ids and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_recipe_share, R.id.iv_recipe_favorites, R.id.card_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view:
                if (listener != null)
                    listener.onRecipeClicked(item.recipe);
            break;
            case R.id.iv_recipe_share:
                if (listener != null)
                    listener.onRecipeFavoriteToggled(item.recipe);
            break;
            case R.id.iv_recipe_favorites:

                // The checks run in order. No connection shows a toast, then a null or empty
                // recipe id shows a toast, and only when both pass is the listener reached.
                if (!NetworkUtils.isConnected(context)) {
                    String message = context.getString(R.string.favorites_no_connection_removing);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(item.recipe.id)) {
                    String message = context.getString(R.string.favorites_no_mapping_id);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else {

                    // Over 400 ms the icon fades to alpha 0 and grows to 1.4 times its size. The
                    // animation starts by itself, with no explicit start call.
                    ViewPropertyAnimatorCompat animator = ViewCompat.animate(ivRecipeFavorite)
                            .setDuration(400L)
                            .alpha(0.0f)
                            .scaleX(1.4f).scaleY(1.4f);

                    animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            // Clearing the listener on end stops a later animation on this
                            // animator from firing this callback again.
                            animator.setListener((ViewPropertyAnimatorListener) null);
                            // The item is reported only after the animation ends, so the listener
                            // sees it after the icon has faded out.
                            if (listener != null)
                                listener.onProfileItemClicked(item);
                        }
                    });

                }

                break;
        }
    }


}
