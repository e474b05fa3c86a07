/*
 * Shows one recipe's details. It takes a Recipe parcel or a recipe id from the launching intent,
 * or from the last path segment of the intent's data URI, and adds a DetailFragment that reports
 * back through the Host callbacks. When the fragment reports a loaded recipe, the activity loads
 * the header image, looks up the recipe's grocery list and starts an App Indexing view action. The
 * fragment's scroll view feeds ImageScrollListener, which moves the image and toolbar and recolors
 * the toolbar and status bar; the scroll, offset and color flags are fields shared with
 * onScrollStopped. Menu actions toggle a recipe timer, toggle cooking mode, send app invites, open
 * a grocery screen that is handed a screenshot through BitmapCache, and share the recipe after a
 * storage permission request. onResume registers the timer receiver, the drag listener and the
 * permission callback, onPause removes them, and onResume also counts down detail views in
 * preferences before loading an interstitial ad.
 */
package com.talvevo.recipes.old_activities;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.BooleanListener;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.SimpleCallback;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.component.EncryptionFactory;
import com.talvevo.recipes.common.enums.AdsFreeStore;
import com.talvevo.recipes.common.enums.BillingUseCase;
import com.talvevo.recipes.common.enums.StringEncryptor;
import com.talvevo.recipes.common.imageloading.ResourceTarget;
import com.talvevo.recipes.common.usecase.PlayServicesChecker;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.helpers.util.BitmapCache;
import com.talvevo.recipes.colors.AppInviteHelper;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.PermissionRequester;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.data.sharing.ShareHelper;
import com.talvevo.recipes.helpers.timer.TimerNotifier;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_fragments.DetailFragment;
import com.talvevo.recipes.old_fragments.TimerSetFragment;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;
import com.talvevo.recipes.old_ui.ElasticDragDismissFrameLayout;
import com.talvevo.recipes.old_ui.ObservableScrollView;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.RecipeUrlBuilder;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.talvevo.recipes.old_utils.animation.ColorEvaluator;
import com.talvevo.recipes.old_utils.download.FileCallback;
import com.talvevo.recipes.old_utils.download.ImageDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import crypto.util.encryption.Encryption;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the Recipe Fragment (recipe details).
 *
 */
@TrackedScreen(name = "ActivityDetail")
public class DetailActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, DetailFragment.Host,
        TimerSetFragment.TimerSetListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     * refreshLayout never responds to swipes; it only shows a spinner while a share is running.
     */
    @BindView(R.id.sfl_content) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_recipe_image) ImageView ivRecipeImage;
    @BindView(R.id.ll_container) View rootView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title) TextView toolbarTitle;
    @BindView(R.id.fl_snackbar_container) View snackBarContainer;
    /**
     * onResume adds dismissListener to this frame's listener list and onPause removes it. onResume
     * also resets the frame's translation, scale and dragOffset, so a partly dragged frame comes
     * back at full size.
     */
    @BindView(R.id.draggable_frame)
    ElasticDragDismissFrameLayout draggableFrame;

    /**
     * This extra key carries the Recipe parcel in the launch intent and also in the result intent
     * built in finish().
     */
    private static final String KEY_RECIPE = "KEY_RECIPE";

    /**
     * This extra key carries a plain id string. When it is present, it is preferred over the
     * parcel's id for the grocery lookup.
     */
    private static final String RECIPE_ID = "RECIPE_ID";

    ///
    // Consts

    private static final int REQUEST_IMAGE = 998;
    /**
     * Saved-state key for cookingMode. It is read back only when the activity is recreated.
     */
    private static final String KEY_COOKING_MODE = "KEY_COOKING_MODE";
    /**
     * When this flag is set, goBack opens MainActivity instead of returning to the previous
     * screen.
     */
    private static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    ///
    // Utils

    private ShareHelper shareManager;
    /**
     * The client is connected in onStart and disconnected in onStop. onRecipeLoaded starts the
     * index action through it, and onStop ends that action.
     */
    private GoogleApiClient googleApiClient;
    /**
     * This is null when the recipe has no grocery list, and updateMenuItems uses that to pick
     * "create" or "view". It is looked up again in onCreate, in onRecipeLoaded and after the
     * grocery screen returns.
     */
    private GroceryList groceryList;
    /**
     * Holds the stored recipe timers. Both the timer menu item and timerReceiver ask it whether
     * the current recipe has a timer.
     */
    private TimerNotifier timerManager;
    /**
     * This is created only on non-legacy devices and stays null otherwise. onResume and onPause
     * touch it only behind the same isLegacyDevice check.
     */
    private ElasticDragDismissFrameLayout.ActivityDragListener dismissListener;

    ///
    // Menu

    private MenuItem groceryListMenuItem;
    /**
     * These items are cached in onPrepareOptionsMenu. updateMenuItems does nothing while any of
     * them is still null.
     */
    private MenuItem timerMenuItem;
    private MenuItem cookingModeMenuItem;

    ///
    // Callbacks

    private ImageScrollListener scrollListener;
    /**
     * Set from the intent extras or later by onRecipeLoaded. Many handlers check it for null
     * because the fragment may not have delivered a recipe yet.
     */
    Recipe recipe;

    ///
    // Toolbar state

    private boolean toolbarExpanded;

    /**
     * imageHeight is fixed in onCreate. toolbarHeight is read from the action bar in
     * onPrepareOptionsMenu and stays 0 until the menu has been prepared.
     */
    private int imageHeight, toolbarHeight;
    /**
     * The last scroll position. It lets onScrollChanged skip repeated events, and onScrollStopped
     * reads scrollX.
     */
    private int scrollX, scrollY;
    /**
     * The toolbar's vertical translation in pixels. 0 means the toolbar is fully in view.
     */
    private int toolbarOffset;
    /**
     * This is true while the status bar shows its transparent color over the image. It makes sure
     * the status bar color is set only when the scroll crosses the image edge.
     */
    private boolean statusBarDark;
    /**
     * Restored from saved state. The keep-screen-on flag and the menu title both follow this
     * value.
     */
    private boolean cookingMode;
    private AppInviteHelper shareHelper;

    /**
     * Guards unregisterReceiver in onPause so the receiver is removed only if onResume actually
     * registered it.
     */
    private boolean receiverRegistered;

    /**
     * Its callback is installed in onResume and in onRequestPermissionsResult, and cleared in
     * onPause.
     */
    private PermissionRequester permissionHelper;

    /**
     * Read from the intent extras on first creation only. It defaults to false.
     */
    private boolean fromNotification = false;

    ////////////////
    // LIFECYCLE //
    //////////////

    public static Intent createIntent(
            Context context,
            Recipe recipe,
            String recipeId,
            boolean fromNotification) {
        // All three extras are always written. onCreate needs at least a non-null recipe or a
        // non-empty id, or it leaves the screen at once.
        Intent detail = new Intent(context, DetailActivity.class);
        detail.putExtra(KEY_RECIPE, recipe);
        detail.putExtra(RECIPE_ID, recipeId);
        detail.putExtra(FROM_NOTIFICATION, fromNotification);
        return detail;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, otherwise the bound views cannot be
        // found.
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);

        // Determine how far to shift the loading spinner so it doesn't overlap the image
        int start = ScreenUtils.getStatusBarHeight(this) + ScreenUtils.getActionBarHeight(this);

        // Swipe is disabled, so the spinner appears only when shareFile turns it on. Its end
        // position is pushed below the status bar plus action bar, so it shows under the toolbar
        // instead of behind it.
        refreshLayout.setEnabled(false);
        refreshLayout.setProgressViewEndTarget(false, start);

        shareHelper = new AppInviteHelper();
        permissionHelper = new PermissionRequester(R.string.permission_storage_share_snackbar);

        scrollListener = new ImageScrollListener();
        // The client is built with the App Index API only. It does not connect until onStart.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        timerManager = new TimerNotifier();

        // Drag to dismiss is only available on non-legacy devices
        if (!DeviceUtils.isLegacyDevice()) {
            // onDismiss finishes with a transition only on Lollipop or above. On older non-legacy
            // devices the drag itself still happens, but nothing closes the screen.
            dismissListener = new ElasticDragDismissFrameLayout.ActivityDragListener(this) {
                @Override public void onDismiss() {
                    if (DeviceUtils.isLollipopOrAbove()) {
                        finishAfterTransition();
                    }
                }
            };
        }

        // Set the toolbar text size based on the device's current orientation
        int toolbarColor = ContextCompat.getColor(this, R.color.color_primary);
        toolbar.setBackgroundColor(toolbarColor);
        WindowStyleHelper.setTextSizeForOrientation(this, toolbarTitle);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is left empty on purpose, because the recipe name is shown in the custom
            // toolbarTitle view.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // This starts as true, the state in which the image is visible and the toolbar has no
        // fill.
        toolbarExpanded = true;

        // Start with a transparent toolbar and status bar
        statusBarDark = true;
        // An int color of 0 is fully transparent, so the image shows through the toolbar.
        toolbar.setBackgroundColor(0);
        WindowStyleHelper.applyImmersiveLayout(this, toolbar);
        WindowStyleHelper.setStatusBarColor(
                this,
                ContextCompat.getColor(this, android.R.color.transparent));

        // In portrait the image height follows a 16:9 ratio, in landscape a quarter of the width
        boolean isPortrait =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int actionBarHeight = ScreenUtils.getActionBarHeight(this);
        // Worked example: a 1080 px wide portrait screen gives 1080 * 9 / 16 = 607 (integer
        // division). With a 168 px action bar that becomes 775. A 1920 px wide landscape screen
        // gives 480 + 168 = 648.
        imageHeight = (isPortrait) ? screenWidth * 9 / 16 : screenWidth / 4;
        imageHeight = imageHeight + actionBarHeight;
        // The layout param is changed before the first layout pass, so the image gets this height
        // from the start. getTopOffset hands the same value to the fragment.
        ivRecipeImage.getLayoutParams().height = imageHeight;

        // On recreation the FragmentManager restores the fragment it added earlier, so this branch
        // is skipped. Only cooking mode is restored, without a snackbar.
        if (savedInstanceState == null) {
            // We reach this activity both from within the app and from an intent. When we come from
            // within the app, we get a Parcel, so we read it from that. When we come from an intent
            // (eg from a share link), we just get either the recipe id or a uri with the recipe id
            Bundle extras = getIntent().getExtras();
            String recipeId;

            if (extras != null) {
                recipe = extras.getParcelable(KEY_RECIPE);
                // fromNotification is read only here. A recreated activity keeps the field's
                // default of false.
                fromNotification = extras.getBoolean(FROM_NOTIFICATION, false);
            }

            Intent intent = getIntent();
            recipeId = intent.getStringExtra(RECIPE_ID);

            // For a view intent with no id extra, the scheme-specific part is parsed again as its
            // own URI, and its last path segment is taken as the recipe id.
            if (TextUtils.isEmpty(recipeId) && intent.getData() != null) {
                Uri uri = Uri.parse(intent.getData().getEncodedSchemeSpecificPart());
                recipeId = uri.getLastPathSegment();
            }

            // If there is neither an id nor a parcel, goBack runs. Because recipe is null, it
            // takes the MainActivity branch and finishes this screen.
            if (TextUtils.isEmpty(recipeId) && recipe == null) {
                goBack();
            } else {
                // The id from the intent is preferred. The parcel's id is used only when the
                // intent gave no id.
                groceryList = GroceryListRepository.getGroceryListByRecipeId(this,
                        !TextUtils.isEmpty(recipeId) ? recipeId : recipe.id);

                // The fragment receives both values. It answers through the Host callbacks
                // onRecipeLoaded or onLoadFailed further down.
                Fragment fragment = DetailFragment.newInstance(recipe, recipeId);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_frame, fragment)
                        .commit();
            }
        } else {
            cookingMode = savedInstanceState.getBoolean(KEY_COOKING_MODE);
            // Passing false re-applies or clears the keep-screen-on flag without showing a
            // snackbar again.
            updateCookingMode(false);
        }

        shareManager = new ShareHelper();
        // This sets the enter animation. goBack plays the matching reverse pair when it leaves the
        // screen.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.slide_to_top);
    }

    @Override protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    /**
     * Set up the menu items to display.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The action bar has no measured height yet in onCreate, so its height is read here.
            // It can still be 0 if the toolbar has not been laid out.
            toolbarHeight = actionBar.getHeight();
        }

        timerMenuItem = menu.findItem(R.id.timer);
        groceryListMenuItem = menu.findItem(R.id.grocery_list);
        cookingModeMenuItem = menu.findItem(R.id.cooking_mode);

        // Icons and titles are refreshed each time the menu is prepared, so invalidateOptionsMenu
        // is enough to bring them up to date.
        updateMenuItems();

        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        // Returning true makes the inflated menu show. onPrepareOptionsMenu then fills in the
        // items' state.
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        View anchorView;

        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.timer:
                // findViewById returns the toolbar's action view for the item when it is shown as
                // an icon. It returns null when the item sits in the overflow menu.
                anchorView = findViewById(R.id.timer);

                if (recipe != null) {
                    // If a timer exists, the first timer whose recipe id matches this recipe is
                    // found by a linear scan, then its notification is cancelled and the timer
                    // removed. If there is no timer, the TimerSetFragment overlay is opened
                    // instead.
                    if (timerManager.hasRecipeTimer(this, recipe)) {
                        Timer timer = null;
                        List<Timer> timers = timerManager.getTimers(this);
                        String id = recipe.id;
                        int n = timers.size();
                        int i;

                        for (i = 0; i < n; i++) {
                            Timer t = timers.get(i);

                            if (TextUtils.equals(t.recipe.id, id)) {
                                timer = t;
                                break;
                            }
                        }

                        if (timer != null) {
                            // Cancel the notification
                            NotificationManager manager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.cancel(timer.duration);

                            // Remove the timer
                            timerManager.removeTimer(this, timer);
                        }

                        timerMenuItem.setIcon(R.drawable.ic_vector_alarm_add_white);
                        Toast.makeText(this, getString(R.string.timer_cancelled), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Add the timer
                        int[] location = new int[2];
                        // The overlay gets the center of the anchor icon on screen. For an anchor
                        // at (900, 60) that is 144×144 px, this gives (972, 132). Without an
                        // anchor it gets (0, 0).
                        int x = 0, y = 0;

                        if (anchorView == null) {
                            location[0] = x;
                            location[1] = y;
                        } else {
                            anchorView.getLocationOnScreen(location);
                            x = location[0] + anchorView.getWidth() / 2;
                            y = location[1] + anchorView.getHeight() / 2;

                            location[0] = x;
                            location[1] = y;
                        }

                        // The overlay goes on the back stack, so onTimerSetFinished can remove it
                        // with popBackStack.
                        Fragment overlayFragment = TimerSetFragment
                                .newInstance(true, recipe, x, y);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fl_overlay_container,
                                        overlayFragment,
                                        TimerSetFragment.TAG)
                                .addToBackStack("")
                                .commit();
                    }
                }
                return true;
            case R.id.cooking_mode:
                // Toggle cooking mode
                cookingMode = !cookingMode;
                updateCookingMode(true);
                return true;
            case R.id.invite_friends:
                // With no recipe loaded there is nothing to invite to, but the item still counts
                // as handled.
                if (recipe == null) {
                    return true;
                }
                AppInviteHelper.AppInviteIntent.Builder intentBuilder =
                        new AppInviteHelper.AppInviteIntent.Builder(
                                getString(R.string.app_invite_recipe_title),
                                getString(R.string.app_invite_recipe_message),
                                getString(R.string.app_invite_recipe_cta));

                // Build the deep link URL
                Uri deepLink = Uri
                        .parse(getString(R.string.app_invite_recipe_deeplink, recipe.id));
                intentBuilder.deepLink = deepLink;

                // And the thumbnail
                Uri customImage = Uri.parse(recipe.imageUrl);
                intentBuilder.customImage = customImage;

                AppInviteHelper.sendInvite(this, intentBuilder.build());
                return true;
            case R.id.grocery_list:
                // The visible screen is drawn into a bitmap, put through JPEG compression, cropped
                // and scaled. The result is left in the shared BitmapCache for the grocery screen
                // before that screen starts.
                if (recipe != null) {
                    // Build a scaled down bitmap of our screen for the grocery list screen
                    boolean hasLollipop = DeviceUtils.isLollipopOrAbove();
                    BitmapCache cache = BitmapCache.getInstance();
                    View root = rootView;
                    int w = root.getMeasuredWidth();
                    int h = root.getMeasuredHeight();
                    // RGB_565 uses 2 bytes per pixel and has no alpha, which halves the memory of
                    // the default ARGB_8888.
                    cache.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

                    Canvas canvas = new Canvas(cache.bitmap);
                    // The view is laid out again at its current bounds so that draw renders it at
                    // its present size into the canvas.
                    root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
                    root.draw(canvas);

                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inSampleSize = BitmapCache.calculateInSampleSize(options, w, h);
                    options.inDither = true;

                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The JPEG at quality 50 is decoded again with the RGB_565, sampling and
                    // dither options, replacing the full-size capture.
                    cache.bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);

                    ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
                    cache.bitmap = BitmapFactory.decodeStream(is, null, options);

                    w = cache.bitmap.getWidth();
                    h = cache.bitmap.getHeight();
                    // On Lollipop or above, a strip as tall as the navigation bar is cut from the
                    // top. For example, a 1080×1920 capture with a 126 px bar becomes 1080×1794.
                    int offset = (hasLollipop) ? ScreenUtils.getNavigationBarHeight(this) : 0;
                    cache.bitmap = Bitmap.createBitmap(cache.bitmap, 0, offset, w, h - offset);

                    // The bitmap is scaled to 80%. Continuing the example, 1080×1794 becomes
                    // 864×1435, since integer division drops the fraction.
                    w = w * 8 / 10;
                    h = h * 8 / 10;
                    cache.bitmap = Bitmap.createScaledBitmap(cache.bitmap, w, h, false);

                    Intent grocery = DetailHelperActivity
                            .createIntent(this, DetailHelperActivity.ScreenMode.MODE_DEFAULT, recipe,
                                    groceryList);

                    // Request code 999 is matched in onActivityResult, which shows a snackbar and
                    // looks up the grocery list again.
                    startActivityForResult(grocery, 999);
                }
                return true;
            case R.id.share:
                // Check we have permission to write to external storage
                anchorView = findViewById(R.id.fl_snackbar_container);
                // The requester handles the storage permission. When it resolves, the callback
                // installed by setupPermissionCallback downloads the image or shares without it.
                permissionHelper.requestPermission(this,
                        PermissionRequester.PermissionType.STORAGE_REQUEST,
                        anchorView);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // The action string comes from a resource. Broadcasts are received only between this
        // registration and the unregister in onPause.
        IntentFilter filter = new IntentFilter(getString(R.string.timer_intent_filter));
        LocalBroadcastManager.getInstance(this).registerReceiver(timerReceiver, filter);
        receiverRegistered = true;
        updateMenuItems();

        // onPause cleared the callback, so it has to be set again on every resume.
        setupPermissionCallback();

        // ADS
        int interstitial_freq = getResources().getInteger(R.integer.interstitial_detail_views);

        // These objects are built fresh on each resume only so that the billing use case can be
        // asked isAvailable.
        Encryption encryption = EncryptionFactory.createEncryption();
        StringEncryptor crypto = new StringEncryptor(encryption);

        SharedPreferences prefs = getSharedPreferences("RecipesPrefs", MODE_PRIVATE);
        SettingsStore settings = new SettingsStore(prefs);

        AdsFreeStore adsFreeStore = new AdsFreeStore(crypto, settings);

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        PlayServicesChecker checker = new PlayServicesChecker(this, apiAvailability);
        BillingUseCase isAvailableUseCase = new BillingUseCase(adsFreeStore, checker);
        int n_interstitial;

        if (!isAvailableUseCase.isAvailable()) {

            n_interstitial = PrefsUtils.getInt(this, "n_to_ad_detail", interstitial_freq);

            if (n_interstitial == 0) {
                PrefsUtils.setInt(this, "n_to_ad_detail", interstitial_freq);

                interstitialAd = new InterstitialAd(getApplicationContext());
                interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                        .addTestDevice("YOUR_TEST_DEVICE_ID_3")
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new BaseActivity.AdLoadedListener(this));
            } else {
                n_interstitial -= 1;
                PrefsUtils.setInt(this, "n_to_ad_detail", n_interstitial);
            }
        }

        // Reset the image container
        draggableFrame.setTranslationY(0f);
        draggableFrame.setScaleX(1f);
        draggableFrame.setScaleY(1f);
        // dragOffset is zeroed as well, so the next drag is measured from the rest position and
        // not from where an earlier drag stopped.
        draggableFrame.dragOffset = 0f;

        if (!DeviceUtils.isLegacyDevice()) {
            // The listener list is created on first use, before this activity's listener is added.
            if (draggableFrame.dragListeners == null) {
                draggableFrame.dragListeners = new ArrayList<>();
            }
            // It is added on every resume. onPause removes it again, so pause and resume cycles do
            // not pile up copies.
            draggableFrame.dragListeners.add(dismissListener);
        }
    }

    @Override protected void onPause() {
        super.onPause();

        if (!DeviceUtils.isLegacyDevice() && draggableFrame.dragListeners != null
                && draggableFrame.dragListeners.size() > 0) {
            draggableFrame.dragListeners.remove(dismissListener);
        }
        // With the callback cleared, a permission result that arrives while paused cannot start a
        // share. onRequestPermissionsResult installs it again before passing the result on.
        permissionHelper.callback = null;

        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(timerReceiver);
        }
    }

    @Override protected void onStop() {
        super.onStop();

        // createAppIndexAction returns null without a recipe, so the action is ended only when a
        // recipe exists. That matches the start made in onRecipeLoaded.
        if (googleApiClient.isConnected() && recipe != null) {
            AppIndex.AppIndexApi.end(googleApiClient, createAppIndexAction());
        }
        googleApiClient.disconnect();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only cooking mode is saved. The recipe is not written to the saved state.
        outState.putBoolean(KEY_COOKING_MODE, cookingMode);
    }

    /////////////
    // EVENTS //
    ///////////

    @Override public void finish() {
        // Every finish path, including goBack's and the one reached through super.onBackPressed,
        // returns RESULT_OK with the current recipe, which may be null.
        Intent intent = new Intent();
        intent.putExtra(KEY_RECIPE, recipe);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the invite helper first, whatever the request code.
        AppInviteHelper.onInviteResult(this, requestCode, resultCode, data);

        switch (requestCode) {
            // 998 is REQUEST_IMAGE, used by onCloseRequested when it opens the zoomed image. The
            // fragment is told only if it implements SimpleCallback.
            case 998:
                // Notify the detail fragment when returning from the zoomed image
                Fragment detail = getSupportFragmentManager().findFragmentById(R.id.content_frame);

                if (detail != null && detail instanceof SimpleCallback) {
                    ((SimpleCallback) detail).execute();
                }
                break;
            case 999:
                // Show a snackbar depending on the result from the grocery list activity
                Bundle extras = (data == null) ? new Bundle() : data.getExtras();
                boolean showMessage = extras.getBoolean("KEY_SHOW_MESSAGE");
                String message = extras.getString("KEY_MESSAGE");

                if (showMessage) {
                    // A missing message becomes an empty string, so the snackbar is never given
                    // null text.
                    message = (TextUtils.isEmpty(message)) ? "" : message;
                    Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
                    ViewUtils.whitenSnackbarText(snackbar);
                    snackbar.show();
                }

                // Re-query our DB in case a grocery list has been updated or created
                groceryList = GroceryListRepository.getGroceryListByRecipeId(this, recipe.id);
                // invalidateOptionsMenu leads to onPrepareOptionsMenu and updateMenuItems, so the
                // grocery item switches between "create" and "view".
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // The permission dialog pauses the activity, and onPause nulls the callback. It is set
        // again here before the result is passed to the requester.
        setupPermissionCallback();
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override public void onBackPressed() {
        // goBack runs only when neither container holds a FlagProvider fragment that reports
        // itself enabled. Otherwise this method does nothing for the press.
        if (!isFragmentShown(R.id.content_frame) && !isFragmentShown(R.id.fl_overlay_container)) {
            goBack();
        }
    }

    /////////////
    // PUBLIC //
    ///////////

    @Override public final int getTopOffset() {
        // The fragment uses this value to leave room for the header image, which is imageHeight
        // pixels tall.
        return imageHeight;
    }

    @Override public final ObservableScrollView.ScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * The fragment hands over the loaded recipe here. The activity stores it, looks up its grocery
     * list, loads the header image and starts App Indexing for it.
     */
    @Override public final void onRecipeLoaded(Recipe recipe) {
        // Load the recipe photo
        this.recipe = recipe;
        groceryList = GroceryListRepository.getGroceryListByRecipeId(this, recipe.id);
        String url = this.recipe.imageUrl;

        ImageLoader.Builder builder = ImageLoader.newBuilder(this);
        builder.url = url;
        builder.target = ivRecipeImage;
        // Once the fallback target has set its drawable, the image background is colored by the
        // recipe's first category. UNCATEGORISED uses the primary color, and any other value
        // leaves the color at 0, which is transparent.
        builder.fallbackTarget = new ResourceTarget<BitmapDrawable>() {
            @Override
            public void onImageSet(Drawable drawable) {
                super.onImageSet(drawable);
                ArrayList<RecipeCategory> categories = DetailActivity.this.recipe.categories;
                int color = 0;
                RecipeCategory category = categories.get(0);
                ImageView imageView = ivRecipeImage;
                DetailActivity activity = DetailActivity.this;

                // Use the color of the recipe's first category as the image background
                if (activity != null) {
                    switch (category) {
                        case APPETIZERS:
                            color = ContextCompat.getColor(activity, R.color.appetizers);
                            break;
                        case FIRST_COURSES:
                            color = ContextCompat.getColor(activity, R.color.first_courses);
                            break;
                        case MAIN_COURSES:
                            color = ContextCompat.getColor(activity, R.color.main_courses);
                            break;
                        case SIDE_DISHES:
                            color = ContextCompat.getColor(activity, R.color.side_dishes);
                            break;
                        case DESSERTS:
                            color = ContextCompat.getColor(activity, R.color.desserts);
                            break;
                        case VEGETARIAN_DISHES:
                            color = ContextCompat.getColor(activity, R.color.vegetarian_dishes);
                            break;
                        case CHEAP_DISHES:
                            color = ContextCompat.getColor(activity, R.color.cheap_dishes);
                            break;
                        case PIZZA:
                            color = ContextCompat.getColor(activity, R.color.pizza);
                            break;
                        case UNCATEGORISED:
                            color = ContextCompat.getColor(activity, R.color.color_primary);
                            break;
                        default:
                            break;
                    }
                }
                imageView.setBackgroundColor(color);
                // The postponed enter transition is resumed once the image is in place. On
                // versions without activity transitions the call does nothing.
                ActivityCompat.startPostponedEnterTransition(DetailActivity.this);
            }
        };
        builder.load();

        // This starts the view action. onStop ends it while the client is connected.
        AppIndex.AppIndexApi.start(googleApiClient, createAppIndexAction());
    }

    @Override public final void onLoadFailed() {
        // If the fragment fails to load the recipe, the screen is left the same way as with a back
        // press.
        goBack();
    }

    @Override public final void onCloseRequested() {
        // Opens the zoomed image with a shared-element transition on the header image. Its result
        // comes back with REQUEST_IMAGE (998).
        Intent intent = ImageZoomActivity.createIntent(this, recipe.imageUrl);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                ivRecipeImage,
                getString(R.string.transition_shared_image));
        ActivityCompat.startActivityForResult(this, intent, REQUEST_IMAGE, options.toBundle());
    }

    @Override public void onLoginRequested(View anchor) {
        boolean hasLollipop = DeviceUtils.isLollipopOrAbove();

        // On Lollipop or above the login screen opens with the anchor view as a shared element.
        // Earlier versions get a plain start, with false passed to newIntent.
        if (hasLollipop) {
            Intent intent = AuthActivity
                    .newIntent(this, AuthActivity.AuthFlow.LOGIN, true);
            ActivityOptionsCompat intentBuilder = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this,
                            Pair.create(anchor, getString(R.string.transition_shared_fab)));
            Bundle options = intentBuilder.toBundle();
            ActivityCompat.startActivity(this, intent, options);
        } else {
            startActivity(AuthActivity.newIntent(this, AuthActivity.AuthFlow.LOGIN, false));
        }
    }

    @Override
    public final void onTimerSetFinished(boolean didChoose, String hours, String minutes) {
        // The overlay is popped first, so it closes whether or not a time was chosen.
        getSupportFragmentManager().popBackStack();

        if (!didChoose) {
            return;
        }

        String duration = minutes;
        timerManager.addTimer(this, recipe, duration, hours);
        // Sets the same "alarm off" icon that updateMenuItems uses when the recipe has a timer.
        timerMenuItem.setIcon(R.drawable.ic_vector_alarm_off_white);
    }

    ////////////
    // LOCAL //
    //////////

    private ShareHelper.ShareCallback shareCallback = new ShareHelper.ShareCallback() {
        // Called by ShareHelper when a share completes. It hides the spinner that shareFile turned
        // on.
        @Override
        public final void onDone() {
            if (refreshLayout != null) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    };

    /**
     * When a timer broadcast arrives and this recipe no longer has a timer, a "cancelled" toast is
     * shown. The menu is refreshed in every case.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            if (!timerManager.hasRecipeTimer(DetailActivity.this, recipe)) {
                String cancelledMessage = getString(R.string.timer_cancelled);

                Toast.makeText(DetailActivity.this, cancelledMessage, Toast.LENGTH_SHORT)
                        .show();
            }

            updateMenuItems();
        }
    };

    /**
     * Update the cooking mode.
     *
     * @param showMessage boolean flag for showing a snackbar or not
     */
    private void updateCookingMode(boolean showMessage) {
        // FLAG_KEEP_SCREEN_ON lasts only while this window is shown. Clearing it hands screen
        // timeout back to the system.
        Window window = getWindow();
        String message;

        if (cookingMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            message = getString(R.string.cooking_mode_enabled_message);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            message = getString(R.string.cooking_mode_disabled_message);
        }

        if (showMessage) {
            // The snackbar is anchored to the dedicated container view, not to rootView.
            Snackbar snackbar = Snackbar.make(snackBarContainer, message, Snackbar.LENGTH_LONG);
            int confirmation = ContextCompat.getColor(this, R.color.confirmation_green);
            snackbar.setActionTextColor(confirmation);

            // Change the message to white
            ViewUtils.whitenSnackbarText(snackbar);

            snackbar.show();
        }
    }

    /**
     * On grant, the recipe image is loaded through ImageLoader with an ImageDownloader target, and
     * that target passes the downloaded file to shareFile. On denial, shareFile gets null, so the
     * recipe is shared without a file.
     */
    private void setupPermissionCallback() {
        PermissionRequester.PermissionCallback callback
                = new PermissionRequester.PermissionCallback() {
            @Override
            public final void onPermissionGranted() {
                FileCallback downloaded = new FileCallback() {
                    @Override
                    public final void onFileReady(File file) {
                        shareFile(file);
                    }
                };

                ImageLoader.Builder builder = ImageLoader.newBuilder(DetailActivity.this);
                builder.url = recipe.imageUrl;
                builder.fallbackTarget = ImageDownloader.downloadImage(DetailActivity.this,
                        recipe.imageUrl, downloaded);
                builder.load();
            }

            @Override
            public final void onPermissionDenied() {
                shareFile(null);
            }
        };
        permissionHelper.callback = callback;
    }

    /**
     * A fragment counts as shown only if it implements FlagProvider and isEnabled returns true. An
     * empty container counts as not shown.
     */
    private boolean isFragmentShown(int containerId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        return fragment != null && fragment instanceof FlagProvider
                && ((FlagProvider) fragment).isEnabled();
    }

    /**
     * Build the App Indexing view action for the current recipe.
     */
    private Action createAppIndexAction() {

        // With no recipe there is no action. onStop checks recipe before calling this method.
        if (recipe == null) {
            return null;
        }

        String title = recipe.name;
        Uri uri = RecipeUrlBuilder.buildDetailUri(recipe.name, recipe.id);
        Thing thing = new Thing.Builder()
                .setName(title)
                .setDescription(title)
                .setUrl(uri)
                .build();
        // The action uses the schema.org view action type with a completed status. The recipe name
        // is used as both the name and the description.
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(thing)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    private void shareFile(File file) {
        // Without a connection nothing is shared: a toast appears and the spinner is never turned
        // on.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this,
                    getString(R.string.share_connectivity_error),
                    Toast.LENGTH_LONG)
                    .show();
            return;
        }

        if (refreshLayout != null) {
            if (!refreshLayout.isRefreshing()) {
                // The call is posted to the view's queue, so the spinner is turned on only after
                // layout work already pending on that view. shareCallback turns it off again.
                refreshLayout.post(new Runnable() {
                    @Override
                    public final void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
        }
        ShareHelper helper = shareManager;
        helper.shareRecipe(this, recipe, file, shareCallback);
    }

    private void goBack() {
        // The normal back path runs only when the screen was not opened from a notification and a
        // recipe exists. For example, a share link with only an id, before the recipe has loaded,
        // ends up on MainActivity instead.
        if (!fromNotification && recipe != null) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom);
        } else {
            Intent intent = MainActivity.createIntent(this);
            // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities
            // above it. finish() then closes this screen too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Update the menu items based on whether the recipe has a timer and/or a grocery list.
     */
    private void updateMenuItems() {
        // Returns early before the recipe has loaded and before onPrepareOptionsMenu has cached
        // the items.
        if (recipe == null || timerMenuItem == null
                || groceryListMenuItem == null || cookingModeMenuItem == null) {
            return;
        }

        boolean hasTimer = timerManager.hasRecipeTimer(this, recipe);
        boolean hasGroceryList = groceryList != null;

        // Timer menu items
        int timerIcon = (hasTimer) ? R.drawable.ic_vector_alarm_off_white : R.drawable
                .ic_vector_alarm_add_white;
        int timerTitle = (hasTimer) ? R.string.details_remove_alarm : R.string.details_add_alarm;
        timerMenuItem.setIcon(timerIcon);
        timerMenuItem.setTitle(timerTitle);

        // Grocery list menu items
        int itemTitle = (hasGroceryList) ? R.string.grocery_list_view : R.string.grocery_list_create;
        groceryListMenuItem.setTitle(itemTitle);

        // Cooking mode menu items
        int cookingModeTitle =
                (cookingMode) ? R.string.cooking_mode_disable : R.string.cooking_mode_enable;
        cookingModeMenuItem.setTitle(cookingModeTitle);
    }

    /////////////
    // MODELS //
    ///////////

    private final class ImageScrollListener implements ObservableScrollView.ScrollListener {
        /**
         * Skips events whose position matches the last one. Otherwise it updates the image
         * parallax, toolbar offset, FAB visibility and the toolbar and status bar colors.
         */
        @Override public void onScrollChanged(int x, int y) {
            if (scrollX == x && scrollY == y) {
                return;
            }

            scrollX = x;
            scrollY = y;

            // Move the image at about half the speed of the list
            final int parallaxDivisor = 2;
            // With a divisor of 2 the image moves at half the scroll speed. For x = 300, h = 300 -
            // 150 = 150, so the image moves up 150 px.
            float h = x - (x / parallaxDivisor);
            ViewCompat.setTranslationY(ivRecipeImage, -h);

            // Detect if the toolbar should expand
            int imageScroll = imageHeight - toolbarHeight;
            x = Math.max(0, x);
            y = Math.max(0, y);

            // While the scroll is still within the image and the toolbar is fully shown, the
            // offset stays 0. Otherwise the offset is changed and then clamped between
            // -toolbarHeight and 0.
            if (x <= imageScroll && toolbarOffset == 0) {
                toolbarOffset = Math.min(0, imageScroll - x);
            } else {
                toolbarOffset += (y - x);
                toolbarOffset = Math.min(0, toolbarOffset);
                toolbarOffset = Math.max(-toolbarHeight, toolbarOffset);
            }

            // Move the toolbar with the scroll
            ViewCompat.setTranslationY(toolbar, (float) toolbarOffset);

            // If the recipe image is mostly hidden, show the FAB
            boolean showFab;
            int threeAndAHalf = getResources()
                    .getDimensionPixelSize(R.dimen.three_and_half_grid_unit);
            // Worked example: with imageScroll 607, toolbarOffset 0 and threeAndAHalf 98 px,
            // showFab stays true up to x = 509 and turns false after that.
            showFab = x <= (imageScroll - toolbarOffset - threeAndAHalf);

            // The fragment is told about the FAB only if it implements BooleanListener.
            Fragment detail = getSupportFragmentManager().findFragmentById(R.id.content_frame);

            // Tell the detail fragment whether the FAB should be shown
            if (detail != null && detail instanceof BooleanListener) {
                ((BooleanListener) detail).onToggled(showFab);
            }

            // Update the colors depending on the scroll position: fill the toolbar once we've
            // passed the image, and fade it out again when we're back over it
            int primaryColor = ContextCompat.getColor(DetailActivity.this, R.color.color_primary);

            // toolbarExpanded makes each branch run only once per crossing. With imageScroll 607
            // and offset 0, the toolbar fills at x = 608 and starts fading again when x is back at
            // 607 or less.
            if (x > (imageScroll - toolbarOffset) && toolbarExpanded) {
                toolbarExpanded = false;
                toolbar.setBackgroundColor(primaryColor);
                ViewCompat.animate(toolbarTitle).alpha(100.0F);
                toolbarTitle.setText(recipe.name);
            } else if (x <= (imageScroll - toolbarOffset) && !toolbarExpanded) {
                toolbarExpanded = true;
                // The background color is animated over 300 ms with a ColorEvaluator built from
                // the primary color, while the title fades out.
                ObjectAnimator anim = ObjectAnimator.ofInt(toolbar,
                        "backgroundColor",
                        new int[] { Color.alpha(primaryColor), 0 });
                anim.setDuration(300L);
                anim.setEvaluator(new ColorEvaluator(primaryColor));
                anim.start();
                ViewCompat.animate(toolbarTitle).alpha(0.0F)
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }

            int primaryDark
                    = ContextCompat.getColor(DetailActivity.this, R.color.color_primary_dark);
            int transparent
                    = ContextCompat.getColor(DetailActivity.this, android.R.color.transparent);

            // statusBarDark makes sure setStatusBarColor is called only when x crosses
            // imageScroll, not on every scroll event.
            if (x > imageScroll) {
                if (statusBarDark) {
                    WindowStyleHelper.setStatusBarColor(DetailActivity.this, primaryDark);
                }
                statusBarDark = false;
            } else {
                if (!statusBarDark) {
                    WindowStyleHelper.setStatusBarColor(DetailActivity.this,
                            primaryDark & transparent);
                }
                statusBarDark = true;
            }
        }

        /**
         * Runs when scrolling stops and snaps a partly moved toolbar to a resting position.
         */
        @Override public void onScrollStopped() {
            int toolbarHeight = DetailActivity.this.toolbarHeight;

            // Don't do anything if at the top or bottom
            if (toolbarOffset == -toolbarHeight || toolbarOffset == 0) {
                return;
            }

            // Always snap to fully expanded if we're still within the image
            if (scrollX < toolbarHeight) {
                toolbarOffset = 0;
                ViewCompat.animate(toolbar)
                        .setDuration(150L)
                        .translationY((float) toolbarOffset);

                // toolbarOffset was just set to 0, so only toolbarExpanded decides whether the
                // fill animation runs and the flag is cleared.
                if (toolbarOffset == 0 && toolbarExpanded) {
                    int primary = ContextCompat.getColor(DetailActivity.this, R.color.color_primary);
                    toolbarExpanded = false;
                    ObjectAnimator anim = ObjectAnimator.ofInt(toolbar,
                            "backgroundColor",
                            new int[] { 0, Color.alpha(primary) });
                    anim.setDuration(300L);
                    anim.setEvaluator(new ColorEvaluator(primary));
                    anim.start();
                    ViewCompat.animate(toolbarTitle).alpha(100.0F);
                    toolbarTitle.setText(recipe.name);
                }
                return;
            }

            // Otherwise, snap to fully expanded or collapsed
            int toolbarSlop =
                    (toolbarHeight - ScreenUtils.getActionBarHeight(DetailActivity.this)) * 3 / 4;
            toolbarOffset = (toolbarOffset < -toolbarSlop) ? -toolbarHeight : 0;
            ViewCompat.animate(toolbar)
                    .setDuration(150L)
                    .translationY((float) toolbarOffset);

            // And if fully expanded, finish off the animations
            if (toolbarOffset == 0 && toolbarExpanded) {
                // This fill sequence is the same as the one used near the top of the list, and it
                // runs only if toolbarExpanded is still true after snapping to 0.
                int primary = ContextCompat.getColor(DetailActivity.this, R.color.color_primary);
                toolbarExpanded = false;
                ObjectAnimator anim = ObjectAnimator.ofInt(toolbar,
                        "backgroundColor",
                        new int[] { 0, Color.alpha(primary) });
                anim.setDuration(300L);
                anim.setEvaluator(new ColorEvaluator(primary));
                anim.start();
                ViewCompat.animate(toolbarTitle).alpha(100.0F);
                toolbarTitle.setText(recipe.name);
            }
        }
    }
}
