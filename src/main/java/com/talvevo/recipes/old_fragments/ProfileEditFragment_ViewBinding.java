/*
 * Wires a ProfileEditFragment to the views of its inflated layout through Butter Knife, and later
 * detaches it. The constructor looks up each required view by resource id inside source, stores it
 * in a field of the fragment, and gives seven of those views click listeners that all call the
 * fragment's single onClick. The seven clickable views are also kept here, so that unbind can
 * remove their listeners. Construct once per inflated layout, then call unbind exactly once, since
 * a second call throws.
 */
package com.talvevo.recipes.old_fragments;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.view.ColoredCheckbox;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment only between construction and unbind; a null target marks this binding as
 * already cleared.
 */
public class ProfileEditFragment_ViewBinding implements Unbinder {
  private ProfileEditFragment target;

  /**
   * Each of these seven fields keeps a view that was given a listener, so unbind can clear it even
   * where the fragment has no field of its own for that view.
   */
  private View viewLocationContainer;

  private View viewProfileImage;

  private View viewUserLocation;

  private View viewUserAddress;

  private View viewUserBirthday;

  private View viewWomanCookContainer;

  private View viewManCookContainer;

  /**
   * source must already contain every id used below, or a lookup throws before binding finishes,
   * which can leave the fragment partly bound.
   */
  public ProfileEditFragment_ViewBinding(final ProfileEditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and it puts the
    // quoted description into the error message. The view is then cast to the declared field type.
    view = Utils.findRequiredView(source, R.id.cv_location_container, "field 'cvLocationContainer' and method 'onClick'");
    target.cvLocationContainer = Utils.castView(view, R.id.cv_location_container, "field 'cvLocationContainer'", CardView.class);
    viewLocationContainer = view;
    // Every listener in this constructor forwards to the same target.onClick(v), so that method
    // has to tell the source views apart, for example by v.getId(). DebouncingOnClickListener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_image, "field 'ivProfileImage' and method 'onClick'");
    target.ivProfileImage = Utils.castView(view, R.id.iv_profile_image, "field 'ivProfileImage'", CircleImageView.class);
    viewProfileImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast in one step; a view of the wrong
    // type raises an error here rather than a later ClassCastException in the fragment.
    target.ivCameraPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_camera_placeholder, "field 'ivCameraPlaceholder'", ImageView.class);
    target.tilProfileNickname = Utils.findRequiredViewAsType(source, R.id.til_profile_nickname, "field 'tilProfileNickname'", TextInputLayout.class);
    target.etProfileNickname = Utils.findRequiredViewAsType(source, R.id.et_profile_nickname, "field 'etProfileNickname'", EditText.class);
    target.ivWomanCircular = Utils.findRequiredViewAsType(source, R.id.iv_woman_cook_circular, "field 'ivWomanCircular'", ImageView.class);
    // The overlays are bound as plain View, so only View methods are available on them without a
    // cast.
    target.womanOverlay = Utils.findRequiredView(source, R.id.iv_woman_cook_circular_overlay, "field 'womanOverlay'");
    target.ivManCircular = Utils.findRequiredViewAsType(source, R.id.iv_man_cook_circular, "field 'ivManCircular'", ImageView.class);
    target.manOverlay = Utils.findRequiredView(source, R.id.iv_man_cook_circular_overlay, "field 'manOverlay'");
    target.tilUserDescription = Utils.findRequiredViewAsType(source, R.id.til_user_description, "field 'tilUserDescription'", TextInputLayout.class);
    target.etUserDescription = Utils.findRequiredViewAsType(source, R.id.et_user_description, "field 'etUserDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_user_location, "field 'etUserLocation' and method 'onClick'");
    target.etUserLocation = Utils.castView(view, R.id.et_user_location, "field 'etUserLocation'", EditText.class);
    viewUserLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tilUserLocation = Utils.findRequiredViewAsType(source, R.id.til_user_location, "field 'tilUserLocation'", TextInputLayout.class);
    target.ivLocateMe = Utils.findRequiredViewAsType(source, R.id.ic_locate_me, "field 'ivLocateMe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_user_location_address, "field 'etUserAddress' and method 'onClick'");
    target.etUserAddress = Utils.castView(view, R.id.et_user_location_address, "field 'etUserAddress'", EditText.class);
    viewUserAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbSaveAddress = Utils.findRequiredViewAsType(source, R.id.cb_save_address, "field 'cbSaveAddress'", ColoredCheckbox.class);
    target.vgAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'vgAddressContainer'", ViewGroup.class);
    target.etUserOccupation = Utils.findRequiredViewAsType(source, R.id.et_user_occupation, "field 'etUserOccupation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_user_birthday, "field 'etUserBirthday' and method 'onClick'");
    target.etUserBirthday = Utils.castView(view, R.id.et_user_birthday, "field 'etUserBirthday'", EditText.class);
    viewUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUserWebsite = Utils.findRequiredViewAsType(source, R.id.et_user_website, "field 'etUserWebsite'", EditText.class);
    target.tvPrivacyTitle = Utils.findRequiredViewAsType(source, R.id.tv_privacy_title, "field 'tvPrivacyTitle'", TextView.class);
    target.cvEmailContainer = Utils.findRequiredViewAsType(source, R.id.cv_email_container, "field 'cvEmailContainer'", CardView.class);
    target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'etUserEmail'", EditText.class);
    target.snackBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_snackbar_container, "field 'snackBarContainer'", ViewGroup.class);
    // Both cook containers are clickable but are never stored on the fragment; the field here is
    // the only reference that lets unbind detach their listener.
    view = Utils.findRequiredView(source, R.id.fl_woman_cook_container, "method 'onClick'");
    viewWomanCookContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_man_cook_container, "method 'onClick'");
    viewManCookContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run when the fragment's views go away, so that neither side keeps the other alive.
   */
  @Override
  public void unbind() {
    ProfileEditFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call fails here
    // instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a failure partway through still leaves this binding
    // marked as cleared.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage collected while the
    // fragment instance survives, for example on the back stack.
    target.cvLocationContainer = null;
    target.ivProfileImage = null;
    target.ivCameraPlaceholder = null;
    target.tilProfileNickname = null;
    target.etProfileNickname = null;
    target.ivWomanCircular = null;
    target.womanOverlay = null;
    target.ivManCircular = null;
    target.manOverlay = null;
    target.tilUserDescription = null;
    target.etUserDescription = null;
    target.etUserLocation = null;
    target.tilUserLocation = null;
    target.ivLocateMe = null;
    target.etUserAddress = null;
    target.cbSaveAddress = null;
    target.vgAddressContainer = null;
    target.etUserOccupation = null;
    target.etUserBirthday = null;
    target.etUserWebsite = null;
    target.tvPrivacyTitle = null;
    target.cvEmailContainer = null;
    target.etUserEmail = null;
    target.snackBarContainer = null;

    // Each listener captures target, so removing it ensures a later click on a retained view
    // cannot reach a fragment that has been unbound.
    viewLocationContainer.setOnClickListener(null);
    viewLocationContainer = null;
    viewProfileImage.setOnClickListener(null);
    viewProfileImage = null;
    viewUserLocation.setOnClickListener(null);
    viewUserLocation = null;
    viewUserAddress.setOnClickListener(null);
    viewUserAddress = null;
    viewUserBirthday.setOnClickListener(null);
    viewUserBirthday = null;
    viewWomanCookContainer.setOnClickListener(null);
    viewWomanCookContainer = null;
    viewManCookContainer.setOnClickListener(null);
    viewManCookContainer = null;
  }
}
