/*
 * Builds a profile list from ProfileListItem entries, choosing one of three row layouts by each
 * item's type: a header, an info card filled from the current user, or a suggestion card.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on the same type values, so
 * the holder cast at bind time matches the layout created for that type. Header and info rows are
 * tinted from colorScheme, while suggestion rows receive both lastColorScheme and colorScheme.
 * Selections arrive through onPositionSelected and go to the item listener with that item's
 * visibility value.
 */
package com.talvevo.recipes.old_adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.callbacks.IntListener;
import com.talvevo.recipes.callbacks.IntPairListener;
import com.talvevo.recipes.callbacks.StringIntIntListener;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileInfoHeaderViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileInfoViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.ProfileSuggestionViewHolder;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;

import java.util.List;

public final class ProfileInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntListener {

    /**
     * The caller's list is kept by reference, and each bind reads it directly.
     */
    public List<ProfileListItem> profiles;
    private LayoutInflater inflater;
    public ItemColor colorScheme;
    /**
     * Starts equal to colorScheme; in this class it is only handed to suggestion holders alongside
     * colorScheme.
     */
    public ItemColor lastColorScheme;
    private StringIntIntListener infoListener;
	private IntPairListener itemListener;

	public ProfileInfoAdapter(Context context, List<ProfileListItem> profiles, ItemColor colorScheme,
                              IntPairListener itemListener, StringIntIntListener infoListener) {
        inflater = LayoutInflater.from(context);
		this.profiles = profiles;
		this.itemListener = itemListener;
		this.infoListener = infoListener;
        this.colorScheme = colorScheme;
        lastColorScheme = colorScheme;
	}

    @Override
    public final int getItemViewType(int position) {
        // Types are stored one-based; onCreateViewHolder adds the 1 back.
        return profiles.get(position).type - 1;
    }

	@Override
	public final int getItemCount() {
		return profiles.size();
	}

    /**
     * Adds 1 to get back the stored type. SECOND gets the header layout, THIRD the info layout,
     * and every other type the suggestion layout with the item listener.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int profileType = viewType + 1;
        RecyclerView.ViewHolder viewHolder;

        if (profileType == ProfileListItem.ProfileType.SECOND) {
            View view = inflater.inflate(R.layout.listitem_profile_info_header, parent, false);
            viewHolder = new ProfileInfoHeaderViewHolder(view);
        } else if (profileType == ProfileListItem.ProfileType.THIRD) {
            View view = inflater.inflate(R.layout.listitem_profile_info, parent, false);
            viewHolder = new ProfileInfoViewHolder(view, infoListener);
        } else {
            View view = inflater.inflate(R.layout.listitem_profile_suggestion, parent, false);
            viewHolder = new ProfileSuggestionViewHolder(view, itemListener);
        }
        return viewHolder;
    }

	/**
	 * Uses the same three-way split on item.type as onCreateViewHolder; the casts below depend on
	 * the two splits matching.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ProfileListItem item = profiles.get(position);

		if (item.type == ProfileListItem.ProfileType.SECOND) {
			ProfileInfoHeaderViewHolder holder = (ProfileInfoHeaderViewHolder) viewHolder;
            ItemColor colorScheme = this.colorScheme;

			int color = ContextCompat.getColor(holder.context, ProfileViews.getProfileColorRes(colorScheme));
			holder.ivCircle.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			holder.tvWelcome.setTextColor(color);

			// Only MALE gets the male headline image; any other gender value falls to the female
			// one.
			switch (holder.gender) {
				case MALE:
					holder.ivHeadline.setImageResource(R.drawable.ic_cook_male_user);
					break;
				default:
					holder.ivHeadline.setImageResource(R.drawable.ic_cook_female_user);
			}
		} else if (item.type == ProfileListItem.ProfileType.THIRD) {
			ProfileInfoViewHolder holder = (ProfileInfoViewHolder) viewHolder;
			ItemColor colorScheme = this.colorScheme;
			// itemPosition receives the scheme's profile color resource and itemType its dark
			// color resource; itemPosition then tints all six icons.
			holder.itemPosition = ProfileViews.getProfileColorRes(colorScheme);
			holder.itemType = ProfileViews.getDarkColorRes(colorScheme);

			int tintColor = ContextCompat.getColor(holder.context, holder.itemPosition);
			holder.ivPersonalDescription.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
			holder.ivLocation.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
			holder.ivEmail.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
			holder.ivOccupation.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
			holder.ivBirthday.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
			holder.ivWebsite.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

			// each flag is true once any row up to that one is shown; a divider
			// above a row is only shown when some row before it is visible
			User user = CurrentUserProvider.getCurrentUser(holder.context);
			// Rows are filled in a fixed order, each from one user field: zipCode, city, country
			// with locationName, bio, occupation, then notes. An empty or null field hides its
			// row.
			String description = user.zipCode;
			boolean personalDescriptionVisible = false;
			if (!TextUtils.isEmpty(description)) {
				holder.tvPersonalDescription.setText(description);
				holder.vgPersonalDescription.setVisibility(View.VISIBLE);
				personalDescriptionVisible = true;
			} else {
				holder.vgPersonalDescription.setVisibility(View.GONE);
			}

			String email = user.city;
			// Example: with zipCode empty and city set, descriptionDivider stays gone but
			// emailVisible becomes true, so a non-empty country then shows emailDivider.
			boolean emailVisible = personalDescriptionVisible;
			if (!TextUtils.isEmpty(email)) {
				holder.tvEmail.setText(email);
				holder.vgEmailContainer.setVisibility(View.VISIBLE);
				holder.descriptionDivider.setVisibility(
						personalDescriptionVisible ? View.VISIBLE : View.GONE);
				emailVisible = true;
			} else {
				holder.vgEmailContainer.setVisibility(View.GONE);
				holder.descriptionDivider.setVisibility(View.GONE);
			}

			String location = user.country;
			String streetAddress;
			boolean locationVisible = emailVisible;
			// The address line is considered only when country is present; with an empty country
			// the whole location group is hidden whatever locationName holds.
			if (!TextUtils.isEmpty(location)) {
				holder.tvLocation.setText(location);

				streetAddress = user.locationName;
				if (!TextUtils.isEmpty(streetAddress)) {
					holder.tvAddress.setText(streetAddress);
					holder.tvAddress.setVisibility(View.VISIBLE);
				} else {
					holder.tvAddress.setVisibility(View.GONE);
				}

				holder.vgLocation.setVisibility(View.VISIBLE);
				holder.emailDivider.setVisibility(
						emailVisible ? View.VISIBLE : View.GONE);
				locationVisible = true;
			} else {
				holder.vgLocation.setVisibility(View.GONE);
				holder.emailDivider.setVisibility(View.GONE);
			}

			String occupation = user.bio;
			boolean occupationVisible = locationVisible;
			if (!TextUtils.isEmpty(occupation)) {
				holder.tvOccupation.setText(occupation);
				holder.vgOccupation.setVisibility(View.VISIBLE);
				holder.locationDivider.setVisibility(
						locationVisible ? View.VISIBLE : View.GONE);
				occupationVisible = true;
			} else {
				holder.vgOccupation.setVisibility(View.GONE);
				holder.locationDivider.setVisibility(View.GONE);
			}

			String birthday = user.occupation;
			boolean birthdayVisible = occupationVisible;
			if (!TextUtils.isEmpty(birthday)) {
				// This row's text passes through ProfileViews.resolveText with the context instead
				// of being set as is.
				holder.tvBirthday.setText(ProfileViews.resolveText(
						holder.context,
						birthday));
				holder.vgBirthday.setVisibility(View.VISIBLE);
				holder.occupationDivider.setVisibility(
						occupationVisible ? View.VISIBLE : View.GONE);
				birthdayVisible = true;
			} else {
				holder.vgBirthday.setVisibility(View.GONE);
				holder.occupationDivider.setVisibility(View.GONE);
			}

			holder.itemKey = user.notes;
			// The notes value is kept on the holder as itemKey and shown underlined over its full
			// length. It sets no flag because no row follows it.
			if (!TextUtils.isEmpty(holder.itemKey)) {
				SpannableString underlineText = new SpannableString(holder.itemKey);
				underlineText.setSpan(
						new UnderlineSpan(),
						0,
						underlineText.length(),
						0);
				holder.tvWebsite.setText(underlineText);

				holder.vgWebsite.setVisibility(View.VISIBLE);
				holder.birthdayDivider.setVisibility(
						birthdayVisible ? View.VISIBLE : View.GONE);
			} else {
				holder.vgWebsite.setVisibility(View.GONE);
				holder.birthdayDivider.setVisibility(View.GONE);
			}
		} else {
			// Any type other than SECOND or THIRD is bound as a suggestion, with its position and
			// both color schemes.
			ProfileSuggestionViewHolder holder = (ProfileSuggestionViewHolder) viewHolder;
			holder.bindItem(item, position, lastColorScheme, colorScheme);
		}
	}

	/**
	 * Forwards a selection as (item visibility, position) and does nothing without a listener; the
	 * position must lie within profiles or get throws.
	 */
	@Override
	public final void onPositionSelected(int position) {
		if (itemListener != null) {
			int visibility = profiles.get(position).visibility;
			itemListener.onSizeChanged(visibility, position);
		}
	}

	/**
	 * The id is the position, so an item's id changes when rows before it are added or removed.
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}
}
