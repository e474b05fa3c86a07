/*
 * Shows the signed-in user's profile screen: a collapsing header with avatar, name and a tinted
 * Ken Burns image flipper, over a pager with a profile tab and a favorites tab. onCreate sizes the
 * header from screen width and wires the pager and app bar listeners, and onPostCreate plays the
 * entry animation. The theme colour comes from the user's points and is used for the toolbar
 * scrim, the image tint and the avatar. A connectivity receiver and a custom tabs service binding
 * are set up in onStart and released in onStop. Menu actions and activity results are passed on to
 * attached fragments through listener interfaces.
 */
package com.talvevo.recipes.old_activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.customtabs.CustomTabsClient;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.EmptyListener;
import com.talvevo.recipes.callbacks.RecipeListener;
import com.talvevo.recipes.callbacks.ViewModelPairListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.IntCallback;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.helpers.session.FavoritesStore;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.colors.CustomTabsHelper;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.NavigationHeaderFactory;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.colors.RevealAnimations;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;
import com.talvevo.recipes.old_adapters.ProfileInfoAdapter;
import com.talvevo.recipes.old_adapters.ProfileTabsPagerAdapter;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_data.old_viewmodels.CardArrangement;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_fragments.ProfileFavoritesFragment;
import com.talvevo.recipes.old_fragments.ProfileInfoFragment;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_ui.ProfileViewFlipper;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.old_customtabs.CustomTabsPackageResolver;
import com.talvevo.recipes.old_utils.old_customtabs.CustomTabsServiceCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The favorites fragment calls back into this activity through FragmentContainer:
 * onRecipeSelected, onFavoritesEmpty and onFavoritesLoading at the bottom of the class.
 */
@TrackedScreen(name = "ActivityProfile")
public class ProfileActivity extends BaseDrawerDaggerActivity implements ProfileFavoritesFragment.FragmentContainer {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.ct_profile)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.vf_kenbursteffect)
    ProfileViewFlipper vfKenBurstEffect;

    @BindView(R.id.v_header_overlay)
    View headerOverlay;

    @BindView(R.id.tl_profile)
    TabLayout tabLayout;

    @BindView(R.id.vp_profile)
    ViewPager viewPager;

    @BindView(R.id.ll_user_header_container)
    ViewGroup userHeaderContainer;

    @BindView(R.id.fl_icon_container)
    ViewGroup avatarContainer;

    @BindView(R.id.iv_user_circular)
    ImageView ivUserCircular;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;

    /**
     * Looked up again on every onPrepareOptionsMenu pass, so it always refers to the item of the
     * current menu.
     */
    private MenuItem viewChooserItem;
    /**
     * Starts false, so the first offset callback with the header near full height switches it to
     * true; setLoadingState is called only when this flag flips, not on every scroll step.
     */
    boolean headerExpanded;
    /**
     * Header height minus status bar height, set in onCreate and used by the offset listener as
     * the full collapse distance for both fades.
     */
    int scrollRange;
    /**
     * Set in onCreate from the user's points and compared in onActivityResult, so recolouring only
     * runs when an edit changes the theme.
     */
    private ItemColor profileTheme;
    /**
     * Holds client, session and connection for the custom tabs service; onStart binds only while
     * client is null, and onStop clears all three so the next start binds again.
     */
    private CustomTabsHelper customTabsConnector;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the bound views only exist once the
        // layout is inflated; every view field used below depends on this order.
        setContentView(R.layout.activity_profile);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ButterKnife.bind(this);
        customTabsConnector = new CustomTabsHelper();

        // The user's email is the name shown both in the header and in the collapsed toolbar
        // title.
        User user = CurrentUserProvider.getCurrentUser(this);
        String userName = user.email;
        WindowStyleHelper.setTextSizeForOrientation(this, toolbarTitle);
        // The title starts invisible; the offset listener fades it in only when the header is
        // almost collapsed.
        ViewCompat.setAlpha(toolbarTitle, 0.0f);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(userName);
        setTitle("");
        setupDrawer();

        // reset header heights
        int layoutWidth = ScreenUtils.getScreenWidth(this);
        // Example: a portrait width of 1080 gives a height of 810 (3/4 of width); a landscape
        // width of 1920 gives 640 (1/3). With a 63 px status bar, portrait scrollRange is 810 - 63
        // = 747.
        int layoutHeight;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = layoutWidth * 3 / 4;
        } else {
            layoutHeight = layoutWidth / 3;
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        scrollRange = layoutHeight - statusBarHeight;
        vfKenBurstEffect.getLayoutParams().height = layoutHeight;
        headerOverlay.getLayoutParams().height = layoutHeight;
        appBarLayout.getLayoutParams().height = layoutHeight;
        // Top padding equal to the status bar height keeps the user header below the status bar
        // inside the full-height app bar.
        userHeaderContainer.setPadding(0, statusBarHeight, 0, 0);

        // The theme is picked by using user.points as an index into ItemColor's values. It must be
        // set before populateUser, which reads profileTheme for the avatar placeholder and tint
        // colour.
        profileTheme = ItemColor.values()[user.points];
        populateUser(user); // set colors before adapter init
        ProfileTabsPagerAdapter pagerAdapter = new ProfileTabsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page; only the first two get custom icon
        // and title views, and any further tab keeps its default look.
        tabLayout.setupWithViewPager(viewPager);
        LayoutInflater inflater = LayoutInflater.from(this);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                switch (i) {
                    case 0:
                        tab.setCustomView(ProfileViews.createTabView(inflater,
                                R.drawable.ic_vector_account_circle_white,
                                R.string.profile_tab_title_profile));
                        break;
                    case 1:
                        tab.setCustomView(ProfileViews.createTabView(inflater,
                                R.drawable.ic_vector_favorite_white,
                                R.string.profile_tab_title_favorites));
                        break;
                    default:
                        break;
                }
            }
        }
        // Each page change is passed, as its position, to every attached fragment that implements
        // IntCallback.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof IntCallback) {
                        ((IntCallback) fragment).onValue(position);
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and grows negative as it
                // collapses, so scrolled is the distance collapsed so far.
                int scrolled = -verticalOffset;
                // Integer arithmetic before the float step: with scrollRange 747 the divisor is
                // 737, so scrolled 368 gives 36800 / 737 = 49 and an alpha of (100 - 49) / 100 =
                // 0.51.
                float alpha = (100 - scrolled * 100 / (scrollRange - 10)) * 1.0f / 100;
                ViewCompat.setAlpha(userHeaderContainer, alpha);

                // Within 15 px of full expansion counts as expanded; fragments are told about the
                // loading state only when crossing this line.
                if (scrolled > 15) {
                    if (headerExpanded) {
                        headerExpanded = false;
                        ProfileViews.setLoadingState(getSupportFragmentManager(), headerExpanded);
                    }
                } else {
                    if (!headerExpanded) {
                        headerExpanded = true;
                        ProfileViews.setLoadingState(getSupportFragmentManager(), headerExpanded);
                    }
                }

                int statusBarHeight = ScreenUtils.getStatusBarHeight(ProfileActivity.this);
                float toolbarAlpha = 0.0f;
                // The title fades in only near the end of the collapse: with scrollRange 747 and a
                // 63 px status bar the threshold is 747 - 126 - 10 = 611, and below it the title
                // animates back to transparent.
                if (scrolled > scrollRange - statusBarHeight * 2 - 10) {
                    toolbarAlpha = 1.0f;
                }
                ViewCompat.animate(toolbarTitle).alpha(toolbarAlpha);
            }
        });

        // The toolbar stays transparent so the header image shows through; once collapsed, the
        // content scrim in the theme colour takes its place.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        collapsingToolbarLayout.setTitleEnabled(false);
        collapsingToolbarLayout.setStatusBarScrimColor(
                ContextCompat.getColor(this, android.R.color.transparent));
        collapsingToolbarLayout.setContentScrimColor(
                ContextCompat.getColor(this, ProfileViews.getProfileColorRes(profileTheme)));
        WindowStyleHelper.applyImmersiveLayout(this, null);
        WindowStyleHelper.setStatusBarColor(
                this, ContextCompat.getColor(this, R.color.body_text_disabled));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The entry animation runs only on a fresh launch and not when the activity is restored.
        // Avatar and name start shrunk and transparent; the name also starts 50 px higher and
        // begins 300 ms later, when the overlay reveal also starts.
        if (savedInstanceState == null) {
            ViewCompat.setAlpha(avatarContainer, 0.0f);
            ViewCompat.setScaleX(avatarContainer, 0.8f);
            ViewCompat.setScaleY(avatarContainer, 0.8f);
            ViewCompat.setAlpha(tvUserName, 0.0f);
            ViewCompat.setScaleX(tvUserName, 0.6f);
            ViewCompat.setScaleY(tvUserName, 0.6f);
            ViewCompat.setTranslationY(tvUserName, -50.0f);

            ViewCompat.animate(avatarContainer).setDuration(1000L).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withLayer();
            ViewCompat.animate(tvUserName).setStartDelay(300L).setDuration(900L).alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(0.0f).withLayer();

            revealHeaderOverlay(300);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The view chooser is hidden while there are no favorites. Otherwise its icon and title
        // offer the arrangement a tap would switch to, so showing small cards offers big cards and
        // anything else offers small cards.
        viewChooserItem = menu.findItem(R.id.view_chooser);

        if (FavoritesStore.getFavorites(this).isEmpty()) {
            viewChooserItem.setVisible(false);
        } else {
            viewChooserItem.setVisible(true);
            // The stored value is used as an index into CardArrangement.values() and is saved as
            // the constant minus one; with nothing stored, the default is BIG_CARDS - 1.
            int cardArrangement = PrefsUtils.getInt(this, "PROFILE_CARDS_ARRANGEMENT",
                    CardArrangement.BIG_CARDS - 1);
            cardArrangement = CardArrangement.values()[cardArrangement];
            switch (cardArrangement) {
                case CardArrangement.SMALL_CARDS:
                    viewChooserItem.setIcon(R.drawable.ic_vector_view_day_white);
                    viewChooserItem.setTitle(R.string.profile_menu_view_big_cards);
                    break;
                default:
                    viewChooserItem.setIcon(R.drawable.ic_vector_view_stream_white);
                    viewChooserItem.setTitle(R.string.profile_menu_view_small_cards);
                    break;
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.edit_profile) {
            // The shared-avatar transition is used only when the loaded avatar image is showing
            // (populateUser hides the gender icon then), the title is not fully opaque, and the
            // device supports scene transitions.
            boolean isTitleOpaque = ViewCompat.getAlpha(toolbarTitle) == 1.0f;
            boolean isAvatarHidden = ivUserSex.getVisibility() == View.GONE;
            if (isAvatarHidden && !isTitleOpaque && DeviceUtils.supportsSceneTransitions()) {
                // The navigation bar background is paired under its system transition name along
                // with the avatar; if either view is missing, control falls through to the plain
                // start below.
                View navigationBarView = getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
                if (navigationBarView != null && ivUserCircular != null) {
                    Intent intent = ProfileEditActivity.createIntent(this);
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            Pair.create(navigationBarView, "android:navigation:background"),
                            Pair.create((View) ivUserCircular, getString(R.string.transition_shared_avatar))
                    ).toBundle();
                    ActivityCompat.startActivityForResult(this, intent, 970, bundle);
                    return true;
                }
            }
            // Both paths use request code 970, so onActivityResult handles the edit result the
            // same way whichever start was used.
            Intent intent = ProfileEditActivity.createIntent(ProfileActivity.this);
            startActivityForResult(intent, 970);
            return true;
        } else if (id == R.id.view_chooser) {
            // Toggles the arrangement: SMALL_CARDS becomes BIG_CARDS and any other value becomes
            // SMALL_CARDS. It is saved in the same minus-one form that onPrepareOptionsMenu reads.
            int cardArrangement = PrefsUtils.getInt(this, "PROFILE_CARDS_ARRANGEMENT",
                    CardArrangement.BIG_CARDS - 1);
            cardArrangement = CardArrangement.values()[cardArrangement];
            int arrangement;
            switch (cardArrangement) {
                case CardArrangement.SMALL_CARDS:
                    arrangement = CardArrangement.BIG_CARDS;
                    break;
                default:
                    arrangement = CardArrangement.SMALL_CARDS;
                    break;
            }
            PrefsUtils.setInt(this, "PROFILE_CARDS_ARRANGEMENT", arrangement - 1);
            // EmptyListener fragments get onDismissed after the preference is written, so they see
            // the new arrangement; invalidateOptionsMenu then re-runs onPrepareOptionsMenu to swap
            // the chooser icon.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EmptyListener) {
                    ((EmptyListener) fragment).onDismissed();
                }
            }
            invalidateOptionsMenu();
            return true;
        } else if (id == R.id.logout) {
            // Logout runs 300 ms later on the main thread: it signs out of Firebase, clears the
            // local session, shows a toast and closes the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FirebaseAuth.getInstance().signOut();
                    SessionManager.clearSession(ProfileActivity.this);
                    Toast.makeText(ProfileActivity.this,
                            getString(R.string.logged_out_message), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }, 300);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered here and unregistered in onStop, so every start is matched by exactly one
        // unregister.
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The flipper gets the current connectivity and theme index before startFlipping; the
        // index is reread from the stored user, so a theme edited elsewhere takes effect on the
        // next start.
        vfKenBurstEffect.connected = NetworkUtils.isConnected(this);
        vfKenBurstEffect.colorIndex = CurrentUserProvider.getCurrentUser(vfKenBurstEffect.getContext()).points;
        vfKenBurstEffect.startFlipping();

        // Binds the custom tabs service only when there is no client and a browser package
        // resolves; if none resolves, connection stays null and onStop skips the unbind.
        if (customTabsConnector.client == null) {
            String packageName = CustomTabsPackageResolver.resolvePackageName(this);
            if (packageName != null) {
                customTabsConnector.connection = new CustomTabsServiceCallback(customTabsConnector);
                CustomTabsClient.bindCustomTabsService(this, packageName, customTabsConnector.connection);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the profile entry as current in the drawer each time the screen returns to the
        // foreground.
        currentNavItem = R.id.drawer_profile;
        NavigationHeaderFactory.checkMenuItem(navigationView, R.id.drawer_profile);

        // Both Ken Burns views share one 15 s transition generator and are tinted by multiplying
        // the theme colour over a white background. colorIndex was set in onStart, which runs
        // before onResume.
        Context context = vfKenBurstEffect.getContext();
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        RandomTransitionGenerator transitionGenerator =
                new RandomTransitionGenerator(15000L, interpolator);
        int tintColor = ContextCompat.getColor(context,
                ProfileViews.getProfileColorRes(ItemColor.values()[vfKenBurstEffect.colorIndex]));
        int backgroundColor = ContextCompat.getColor(context, android.R.color.white);
        vfKenBurstEffect.setBackgroundColor(tintColor);
        vfKenBurstEffect.firstView.setTransitionGenerator(transitionGenerator);
        vfKenBurstEffect.firstView.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        vfKenBurstEffect.firstView.setBackgroundColor(backgroundColor);
        vfKenBurstEffect.secondView.setTransitionGenerator(transitionGenerator);
        vfKenBurstEffect.secondView.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        vfKenBurstEffect.secondView.setBackgroundColor(backgroundColor);
        KenBurnsView displayedView;
        // Only the view the flipper is showing fades in, starting after 1 s and lasting 1.5 s.
        if (vfKenBurstEffect.displayedIndex == 0) {
            displayedView = vfKenBurstEffect.firstView;
        } else {
            displayedView = vfKenBurstEffect.secondView;
        }
        ViewCompat.setAlpha(displayedView, 0.0f);
        ViewCompat.animate(displayedView).alpha(1.0f).setStartDelay(1000L).setDuration(1500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both Ken Burns views are paused and flipping stops while the screen is not in the
        // foreground.
        vfKenBurstEffect.firstView.pause();
        vfKenBurstEffect.secondView.pause();
        vfKenBurstEffect.stopFlipping();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // After unbinding, client, session and connection are nulled so the client-null check in
        // onStart binds again on the next start.
        unregisterReceiver(connectionReceiver);
        if (customTabsConnector.connection != null) {
            unbindService(customTabsConnector.connection);
            customTabsConnector.client = null;
            customTabsConnector.session = null;
            customTabsConnector.connection = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts as having data only with both an intent and extras; the branches below
        // rely on this check.
        boolean dataAvailable = (data != null && data.getExtras() != null);

        switch (requestCode) {
            // Result of the profile editor, which returns the updated user under KEY_USER.
            case 970:
                Bundle userBundle = null;
                if (dataAvailable) {
                    userBundle = data.getExtras();
                }
                if (userBundle != null) {
                    User user = (User) userBundle.getParcelable("KEY_USER");
                    if (user != null) {
                        // handle theme change
                        ItemColor userTheme = ItemColor.values()[user.points];
                        // Recolouring runs only when the edited theme differs from the current
                        // one: scrim, both flipper views and the overlay reveal change, and
                        // ViewModelPairListener fragments receive the old and new themes.
                        if (userTheme != null && profileTheme != userTheme) {
                            ItemColor oldTheme = profileTheme;
                            profileTheme = userTheme;

                            int newColor = ContextCompat.getColor(
                                    this, ProfileViews.getProfileColorRes(profileTheme));
                            int contentTint = ContextCompat.getColor(
                                    this, ProfileViews.getProfileColorRes(profileTheme));
                            collapsingToolbarLayout.setContentScrimColor(contentTint);
                            vfKenBurstEffect.firstView.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
                            vfKenBurstEffect.secondView.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
                            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                            String avatarUrl = "";
                            if (firebaseUser != null && firebaseUser.getPhotoUrl() != null) {
                                avatarUrl = firebaseUser.getPhotoUrl().toString();
                            }
                            // The avatar is tinted only when the Firebase user has no photo URL,
                            // so a loaded photo keeps its own colours.
                            if (TextUtils.isEmpty(avatarUrl)) {
                                ivUserCircular.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
                            }
                            revealHeaderOverlay(100);
                            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                if (fragment instanceof ViewModelPairListener) {
                                    ((ViewModelPairListener) fragment).onViewModelsChanged(oldTheme, profileTheme);
                                }
                            }
                        }

                        // Update header and user in other fragments
                        boolean signedIn = SessionManager.isSignedIn();
                        // The drawer header is replaced with a freshly built one rather than
                        // updated in place, and is built from the current signed-in state.
                        navigationView.removeHeaderView(headerView);
                        headerView = NavigationHeaderFactory.createHeader(this, signedIn);
                        navigationView.addHeaderView(headerView);

                        String userName = user.email;
                        toolbarTitle.setText(userName);
                        // populateUser runs after profileTheme is updated, so the avatar
                        // placeholder and tint use the new colour.
                        populateUser(user);
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ProfileInfoFragment) {
                                ProfileInfoFragment profileInfoFragment = (ProfileInfoFragment) fragment;
                                ProfileInfoAdapter infoAdapter = profileInfoFragment.adapter;
                                // Removes only the first list item whose type and visibility are
                                // both FIRST from the info adapter, animates that removal, then
                                // refreshes the whole list.
                                int firstResId = ProfileListItem.ProfileVisibility.FIRST;
                                int totalSize = infoAdapter.profiles.size();
                                for (int i = 0; i < totalSize; i++) {
                                    ProfileListItem profileListItem = infoAdapter.profiles.get(i);
                                    if (profileListItem.type == ProfileListItem.ProfileType.FIRST
                                            && profileListItem.visibility == firstResId) {
                                        infoAdapter.profiles.remove(i);
                                        infoAdapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                                if (user != null) {
                                    profileInfoFragment.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                break;
            // Results from the cookbook (980) and recipe detail (990) are handled alike:
            // KEY_RECIPE goes to every RecipeListener fragment, and recipe stays null when the
            // result has no extras, in which case listeners are still called.
            case 980:
            case 990:
                Recipe recipe = null;
                if (dataAvailable) {
                    recipe = (Recipe) data.getExtras().getParcelable("KEY_RECIPE");
                }
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof RecipeListener) {
                        ((RecipeListener) fragment).onRecipeSelected(recipe);
                    }
                }
                break;
        }
    }

    /**
     * Sends each connectivity change to the flipper as a fresh connected or disconnected state.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            vfKenBurstEffect.setConnectionStatusChanged(NetworkUtils.isConnected(ProfileActivity.this));
        }
    };

    /**
     * Fills the header from the user. The gender icon shows the male image only for MALE and the
     * female image for any other value.
     */
    private void populateUser(User user) {
        String userName = user.email;
        tvUserName.setText(userName);
        switch (user.gender) {
            case MALE:
                ivUserSex.setImageResource(R.drawable.ic_cook_male_user);
                break;
            default:
                ivUserSex.setImageResource(R.drawable.ic_cook_female_user);
                break;
        }
        String avatarUrl = user.website;
        int colorRes = ProfileViews.getProfileColorRes(profileTheme);

        // When user.website is set, it is loaded as the avatar with the theme colour as
        // placeholder. On success the tint is cleared and the gender icon hidden, and the early
        // return skips the tint-only path below.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.Builder builder = ImageLoader.newBuilder(this);
            builder.url = avatarUrl;
            builder.placeholderResId = colorRes;
            builder.fallbackTarget = new SimpleTarget<Object>() {
                @Override
                public void onResourceReady(Object resource, Transition<? super Object> transition) {
                    // The loaded resource is cast to BitmapDrawable before display.
                    BitmapDrawable avatarDrawable = (BitmapDrawable) resource;
                    ivUserCircular.setImageDrawable(avatarDrawable);
                    ivUserCircular.setColorFilter(null);
                    ivUserSex.setVisibility(View.GONE);
                }
            };

            builder.load();
            return;
        }

        // With no avatar URL, the circle is tinted with the theme colour and the gender icon stays
        // visible on top.
        int accentColor = ContextCompat.getColor(this, colorRes);
        ivUserCircular.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        ivUserSex.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a circular reveal of the header overlay after the given delay; the null check covers
     * the delay running after views are gone.
     */
    private void revealHeaderOverlay(int delay) {
        headerOverlay.postDelayed
                (new Runnable() {
                     @Override
                     public void run() {
                         if (headerOverlay == null || appBarLayout == null) return;
                         // Example: screen width 1080 gives cx 540 and radius 1080; a top offset
                         // of 63 plus an app bar height of 810 gives cy 873, and the reveal centre
                         // y is 873 / 2 = 436.
                         int cx = ScreenUtils.getScreenWidth(ProfileActivity.this) / 2;
                         int cy = ScreenUtils.getTopOffset(ProfileActivity.this) + appBarLayout.getHeight();
                         int radius = ScreenUtils.getScreenWidth(ProfileActivity.this);
                         RevealAnimations.revealView(headerOverlay, cx, cy / 2, radius);
                     }
                 }
                , delay);
    }

    @Override
    public void onRecipeSelected(Recipe recipe) {
        // Opens the recipe detail with request code 990, whose result is forwarded to
        // RecipeListener fragments in onActivityResult.
        startActivityForResult(DetailActivity.createIntent(this, recipe, recipe.id, false), 990);
    }

    @Override
    public void onFavoritesEmpty() {
        // With no favorites, opens the cookbook with request code 980; its result goes to the same
        // RecipeListener forwarding as detail results.
        Intent intent = CookbookActivity.createIntent(this, false);
        startActivityForResult(intent, 980);
    }

    @Override
    public void onFavoritesLoading() {
        // Invalidating the menu re-runs onPrepareOptionsMenu, so the view chooser's visibility is
        // checked again against the favorites store.
        invalidateOptionsMenu();
    }
}
