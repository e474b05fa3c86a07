/*
 * Shows a dismissable tip card in the profile list. bindItem picks the tip text from the item's
 * visibility value and colors the card. The button reports the tip type and row position to the
 * listener.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.IntPairListener;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_utils.ViewUtils;

public class ProfileSuggestionViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.card_view)
  CardView cardView;
  @BindView(R.id.tv_tip_message)
  TextView tvTipMessage;
  @BindView(R.id.btn_got_it)
  Button btnGotIt;

  private Context context;
  /**
   * position and tipType are saved by bindItem and read by the button click, so a click before the
   * first bind reports zeros.
   */
  private int position;
  private int tipType;

  public ProfileSuggestionViewHolder(View itemView, IntPairListener listener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    context = itemView.getContext();

    btnGotIt.setOnClickListener((v) -> {
      if (listener != null) {
        listener.onSizeChanged(tipType, position);
      }
    });
  }

  public final void bindItem(ProfileListItem item, int position, ItemColor oldColor,
                             ItemColor newColor) {
    this.position = position;
    tipType = item.visibility;
    // Values other than FIRST and SECOND leave the message text as it was from a previous bind.
    switch (item.visibility) {
      case ProfileListItem.ProfileVisibility.FIRST:
        tvTipMessage.setText(R.string.profile_tip_edit_profile);
        break;
      case ProfileListItem.ProfileVisibility.SECOND:
        tvTipMessage.setText(R.string.profile_tip_card_arrangement);
        break;
    }

    int destinationColor = ContextCompat.getColor(
        context, ProfileViews.getProfileColorRes(newColor));
    // When the color is unchanged the card is set directly; otherwise its background animates from
    // the old color to the new one.
    if (oldColor == newColor) {
      cardView.setCardBackgroundColor(destinationColor);
    } else {
      int sourceColor = ContextCompat.getColor(
          context, ProfileViews.getProfileColorRes(oldColor));
      ViewUtils.animateBackgroundColor(cardView, sourceColor, destinationColor);
    }

    // The button tint follows the new color's dark variant, whatever the old color was.
    ViewUtils.tintButton(btnGotIt, ProfileViews.getDarkColorRes(newColor));
  }

}
