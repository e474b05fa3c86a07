/*
 * Connects each view field of the profile details holder to its view in the row layout by resource
 * id, and later clears those fields. The constructor does all lookups at once, so every id must
 * exist in the inflated layout. unbind then releases the holder's view references so they are not
 * kept after the row is gone. Between the two calls the binding keeps the holder as its target.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings that were already
   * cleared.
   */
  private ProfileInfoViewHolder target;

  public ProfileInfoViewHolder_ViewBinding(ProfileInfoViewHolder target, View source) {
    this.target = target;

    // Typed lookups find the view by id and cast it to the given class, throwing with the quoted
    // field name when the id is absent or the view is of another type, so a layout change shows up
    // as an error when the holder is built rather than later.
    target.vgPersonalDescription = Utils.findRequiredViewAsType(source, R.id.ll_personal_description_container, "field 'vgPersonalDescription'", ViewGroup.class);
    target.ivPersonalDescription = Utils.findRequiredViewAsType(source, R.id.iv_personal_description, "field 'ivPersonalDescription'", ImageView.class);
    target.tvPersonalDescription = Utils.findRequiredViewAsType(source, R.id.tv_personal_description, "field 'tvPersonalDescription'", TextView.class);
    // Dividers are plain View fields, so they use the untyped lookup, which still requires the id
    // to be present.
    target.descriptionDivider = Utils.findRequiredView(source, R.id.v_personal_description_divider, "field 'descriptionDivider'");
    target.vgEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_profile_email_container, "field 'vgEmailContainer'", ViewGroup.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_profile_email, "field 'ivEmail'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_profile_email, "field 'tvEmail'", TextView.class);
    target.emailDivider = Utils.findRequiredView(source, R.id.v_profile_email_divider, "field 'emailDivider'");
    target.vgLocation = Utils.findRequiredViewAsType(source, R.id.ll_profile_location_container, "field 'vgLocation'", ViewGroup.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_profile_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_profile_location, "field 'tvLocation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_profile_address, "field 'tvAddress'", TextView.class);
    target.locationDivider = Utils.findRequiredView(source, R.id.v_profile_location_divider, "field 'locationDivider'");
    target.ivOccupation = Utils.findRequiredViewAsType(source, R.id.iv_profile_occupation, "field 'ivOccupation'", ImageView.class);
    target.vgOccupation = Utils.findRequiredViewAsType(source, R.id.ll_profile_occupation_container, "field 'vgOccupation'", ViewGroup.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_profile_occupation, "field 'tvOccupation'", TextView.class);
    target.occupationDivider = Utils.findRequiredView(source, R.id.v_profile_occupation_divider, "field 'occupationDivider'");
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_profile_birthday, "field 'ivBirthday'", ImageView.class);
    target.vgBirthday = Utils.findRequiredViewAsType(source, R.id.ll_profile_birthday_container, "field 'vgBirthday'", ViewGroup.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_profile_birthday, "field 'tvBirthday'", TextView.class);
    target.birthdayDivider = Utils.findRequiredView(source, R.id.v_profile_birthday_divider, "field 'birthdayDivider'");
    target.ivWebsite = Utils.findRequiredViewAsType(source, R.id.iv_profile_website, "field 'ivWebsite'", ImageView.class);
    target.vgWebsite = Utils.findRequiredViewAsType(source, R.id.ll_profile_website_container, "field 'vgWebsite'", ViewGroup.class);
    // Website has no divider lookup, matching the holder, which declares no website divider field.
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_profile_website, "field 'tvWebsite'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileInfoViewHolder target = this.target;
    // Calling unbind twice throws here rather than clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference to the holder is dropped first, which arms the guard above for any
    // later call.
    this.target = null;

    // Clearing mirrors the lookups one for one; a field added to the constructor needs a matching
    // line here.
    target.vgPersonalDescription = null;
    target.ivPersonalDescription = null;
    target.tvPersonalDescription = null;
    target.descriptionDivider = null;
    target.vgEmailContainer = null;
    target.ivEmail = null;
    target.tvEmail = null;
    target.emailDivider = null;
    target.vgLocation = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.locationDivider = null;
    target.ivOccupation = null;
    target.vgOccupation = null;
    target.tvOccupation = null;
    target.occupationDivider = null;
    target.ivBirthday = null;
    target.vgBirthday = null;
    target.tvBirthday = null;
    target.birthdayDivider = null;
    target.ivWebsite = null;
    target.vgWebsite = null;
    target.tvWebsite = null;
  }
}
