/*
 * Builds the profile favorites list. Each ProfileListItem becomes an empty-state card, a favorite
 * recipe card or a suggestion card according to its type, and the same type split drives
 * getItemViewType, onCreateViewHolder and onBindViewHolder. The constructor works out favorite
 * card dimensions once from screen width, orientation and cardSize, and hands them to every
 * favorite holder it creates. replaceItems and removeItem change the held list in place and notify
 * the view. lastColorScheme lets empty and suggestion cards move from an earlier scheme to
 * colorScheme.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.ActionListener;
import com.talvevo.recipes.callbacks.IntListener;
import com.talvevo.recipes.callbacks.IntPairListener;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileEmptyViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileFavoriteViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileSuggestionViewHolder;
import com.talvevo.recipes.old_data.old_viewmodels.CardArrangement;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_utils.CategoryUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;

import java.util.List;

public final class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntListener {

	private LayoutInflater inflater;

	public List<ProfileListItem> profiles;

	public ItemColor colorScheme;

    public ItemColor lastColorScheme;

	private IntPairListener itemListener;

	private ActionListener suggestionListener;

	private ProfileActionListener actionListener;

	/**
	 * Pixel sizes set only in the constructor, so they keep the orientation and screen width seen
	 * at that moment.
	 */
	private int cardSize;
	private int cardWidth;
    private int cardHeight;

	public ProfileListAdapter(Context context,
							  List<ProfileListItem> profiles,
							  ItemColor colorScheme,
							  int cardSize,
							  IntPairListener itemListener,
							  ActionListener actionListener,
							  ProfileActionListener profileActionListener) {
		inflater = LayoutInflater.from(context);
		this.profiles = profiles;
		this.colorScheme = colorScheme;
        lastColorScheme = colorScheme;
		this.cardSize = cardSize;
		this.itemListener = itemListener;
		suggestionListener = actionListener;
		this.actionListener = profileActionListener;

		int orientation = context.getResources().getConfiguration().orientation;
		boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
		// In landscape a third of the screen width is taken off before the cards are sized.
		int gutter = ScreenUtils.getScreenWidth(context) / 3;
		int screenWidth = ScreenUtils.getScreenWidth(context);

		// Example, portrait width 1080: SMALL gives height 1080/3 = 360 and width 360*5/6 = 300.
		// Otherwise the width is 1080 and the height is 1080*9/16 = 607, with integer division
		// dropping the fraction.
		if (cardSize == CardArrangement.SMALL) {
			cardHeight = (isPortrait ? screenWidth : screenWidth - gutter) / 3;
			cardWidth = cardHeight * 5 / 6;
		} else {
			cardWidth = isPortrait ? screenWidth : screenWidth - gutter;
			cardHeight = cardWidth * 9 / 16;
		}
	}

	/**
	 * Refills the list given to the constructor, so the caller's list changes too. newProfiles
	 * must be a different list object, because clear runs first and would empty it.
	 */
	public final void replaceItems(List<ProfileListItem> newProfiles) {
		profiles.clear();
		profiles.addAll(newProfiles);
		notifyDataSetChanged();
	}

	/**
	 * Removes one row with an item-removed notification; a position outside the list throws.
	 */
	public final void removeItem(int position) {
		profiles.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public final int getItemViewType(int position) {
		// The stored type is one-based; the view type is zero-based and onCreateViewHolder adds the
		// 1 back.
		return profiles.get(position).type - 1;
	}

	@Override
	public final int getItemCount() {
		return profiles.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int profileType = viewType + 1;
		RecyclerView.ViewHolder viewHolder;

		// FOURTH gets the empty-state card, and FIFTH gets the small or big favorite layout chosen
		// by cardSize. Every other type gets a suggestion card.
		if (profileType == ProfileListItem.ProfileType.FOURTH) {
			View view = inflater.inflate(R.layout.listitem_profile_empty, parent, false);
			viewHolder = new ProfileEmptyViewHolder(view, suggestionListener);
		} else if (profileType == ProfileListItem.ProfileType.FIFTH) {
			int layoutRes;
			if (cardSize == CardArrangement.SMALL) {
				layoutRes = R.layout.listitem_profile_favorite_small;
			} else {
				layoutRes = R.layout.listitem_profile_favorite_big;
			}
			View view = inflater.inflate(layoutRes, parent, false);
			viewHolder = new ProfileFavoriteViewHolder(view, cardWidth, cardHeight, actionListener);
		} else {
			View view = inflater.inflate(R.layout.listitem_profile_suggestion, parent, false);
			viewHolder = new ProfileSuggestionViewHolder(view, itemListener);
		}
		return viewHolder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ProfileListItem item = profiles.get(position);

		if (item.type == ProfileListItem.ProfileType.FOURTH) {
			ProfileEmptyViewHolder holder = (ProfileEmptyViewHolder) viewHolder;
			// This branch is entered only for FOURTH, so the switch below always takes its FOURTH
			// case.
			ItemColor lastColorScheme = this.lastColorScheme;
			ItemColor colorScheme = this.colorScheme;
			// texts for an empty favorites list
			switch (item.type) {
				case ProfileListItem.ProfileType.FOURTH:
					holder.tvTitle.setText(R.string.profile_favorites_empty_title);
					holder.tvMessage.setText(R.string.profile_favorites_empty_message);
					holder.btnAction.setText(R.string.profile_favorites_empty_button);
					break;
				default:
					break;
			}

			int currentColor = ContextCompat.getColor(holder.context, ProfileViews.getProfileColorRes(colorScheme));
			// The schemes are compared by reference. When they differ, the card background
			// animates from the old scheme's color to the new one instead of switching at once.
			if (lastColorScheme == colorScheme) {
				holder.cardView.setCardBackgroundColor(currentColor);
			} else {
				int previousColor = ContextCompat.getColor(holder.context, ProfileViews.getProfileColorRes(lastColorScheme));
				ViewUtils.animateBackgroundColor(holder.cardView, previousColor, currentColor);
			}
			ViewUtils.tintButton(holder.btnAction, ProfileViews.getDarkColorRes(colorScheme));
		} else if (item.type == ProfileListItem.ProfileType.FIFTH) {
			ProfileFavoriteViewHolder holder = (ProfileFavoriteViewHolder) viewHolder;
			ItemColor colorScheme = this.colorScheme;
			// Holders are reused, so the favorite icon's alpha and scale are set back to 1 before
			// binding.
			ViewCompat.setAlpha(holder.ivRecipeFavorite, 1.0F);
			ViewCompat.setScaleX(holder.ivRecipeFavorite, 1.0F);
			ViewCompat.setScaleY(holder.ivRecipeFavorite, 1.0F);
			holder.item = item;

			Recipe recipe = item.recipe;
			// holder.item is assigned first, so even an item without a recipe is attached to the
			// holder; in that case the rest of the binding is skipped.
			if (recipe == null) {
				return;
			}

			holder.tvRecipeName.setText(recipe.name);
			holder.tvRecipeCategories.setText(CategoryUtils.getCategoriesText(holder.context, recipe));

			int currentColor = ContextCompat.getColor(holder.context, ProfileViews.getProfileColorRes(colorScheme));
			// The scheme color fills the image view's background, and the center-cropped loaded
			// image is drawn over it.
			holder.ivRecipe.setBackgroundColor(currentColor);

			ImageLoader.Builder loader = ImageLoader.newBuilder(holder.context);
			loader.url = recipe.imageUrl;
			loader.target = holder.ivRecipe;
			loader.centerCrop = true;
			loader.load();

			holder.tvRecipeCategories.setTextColor(currentColor);
			holder.ivRecipeFavorite.setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
		} else {
			// suggestion card
			ProfileSuggestionViewHolder holder = (ProfileSuggestionViewHolder) viewHolder;
			holder.bindItem(item, position, lastColorScheme, colorScheme);
		}
	}

	@Override
	public final void onPositionSelected(int position) {
		if (itemListener != null) {
			int visibility = profiles.get(position).visibility;
			itemListener.onSizeChanged(visibility, position);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Handed to every favorite holder; this adapter itself never calls these methods.
	 */
	public interface ProfileActionListener {

		void onRecipeClicked(Recipe recipe);
        void onProfileItemClicked(ProfileListItem item);
        void onRecipeFavoriteToggled(Recipe recipe);
	}
}
