/*
 * Holds the views of a profile details row: a container, icon, text and divider for the
 * description, email, location, occupation and birthday sections, plus a website section with no
 * divider and an extra address text under location. Views are looked up by id when the holder is
 * built. Callers set itemKey, itemPosition and itemType so that a click on the website text can
 * report them to the listener.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.StringIntIntListener;

public class ProfileInfoViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.ll_personal_description_container)
  public ViewGroup vgPersonalDescription;
  @BindView(R.id.iv_personal_description)
  public ImageView ivPersonalDescription;
  @BindView(R.id.tv_personal_description)
  public TextView tvPersonalDescription;
  @BindView(R.id.v_personal_description_divider)
  public View descriptionDivider;

  @BindView(R.id.ll_profile_email_container)
  public ViewGroup vgEmailContainer;
  @BindView(R.id.iv_profile_email)
  public ImageView ivEmail;
  @BindView(R.id.tv_profile_email)
  public TextView tvEmail;
  @BindView(R.id.v_profile_email_divider)
  public View emailDivider;

  @BindView(R.id.ll_profile_location_container)
  public ViewGroup vgLocation;
  @BindView(R.id.iv_profile_location)
  public ImageView ivLocation;
  @BindView(R.id.tv_profile_location)
  public TextView tvLocation;
  @BindView(R.id.tv_profile_address)
  public TextView tvAddress;
  @BindView(R.id.v_profile_location_divider)
  public View locationDivider;

  @BindView(R.id.iv_profile_occupation)
  public ImageView ivOccupation;
  @BindView(R.id.ll_profile_occupation_container)
  public ViewGroup vgOccupation;
  @BindView(R.id.tv_profile_occupation)
  public TextView tvOccupation;
  @BindView(R.id.v_profile_occupation_divider)
  public View occupationDivider;

  @BindView(R.id.iv_profile_birthday)
  public ImageView ivBirthday;
  @BindView(R.id.ll_profile_birthday_container)
  public ViewGroup vgBirthday;
  @BindView(R.id.tv_profile_birthday)
  public TextView tvBirthday;
  @BindView(R.id.v_profile_birthday_divider)
  public View birthdayDivider;

  @BindView(R.id.iv_profile_website)
  public ImageView ivWebsite;
  @BindView(R.id.ll_profile_website_container)
  public ViewGroup vgWebsite;
  @BindView(R.id.tv_profile_website)
  public TextView tvWebsite;

  private StringIntIntListener listener;
  /**
   * itemKey, itemPosition and itemType are written by outside binding code and read only when the
   * website text is clicked, so they must be refreshed on each rebind or the previous row's values
   * are sent.
   */
  public String itemKey;
  public int itemPosition;
  public int itemType;
  public Context context;

  public ProfileInfoViewHolder(final View v, StringIntIntListener listener) {
    super(v);
    // Binding must come before the click listener is attached below, since tvWebsite is null until
    // then.
    ButterKnife.bind(this, v);

    context = v.getContext();

    this.listener = listener;

    // The listener is used here without a null check, so a holder that can be clicked needs a
    // non-null listener.
    tvWebsite.setOnClickListener(clickedView -> this.listener.onRangeChanged(itemKey, itemPosition, itemType));
  }
}
