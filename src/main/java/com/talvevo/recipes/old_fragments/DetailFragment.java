/*
 * Shows one recipe's full details and lets a logged-in user toggle it as a favorite. The recipe
 * arrives as a fragment argument or, when that is null, is fetched by id from the remote
 * repository, and bindRecipe then fills each section of the layout and reports the recipe to the
 * Host. A favorite toggle is enqueued as a SAVE or REMOVE request on the application's favorites
 * request queue. favoriteListener, registered in onResume and removed in onPause, matches the
 * button's selected state to each outcome and ends the progress indicator. The fields fabVisible,
 * refreshing and startTime are shared by the click handler, that listener, hideFabRunnable and the
 * lifecycle methods.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.callbacks.BooleanListener;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.SimpleCallback;
import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.colors.FavoriteHelper;
import com.talvevo.recipes.colors.FavoriteSelectedListener;
import com.talvevo.recipes.colors.FavoriteUnselectedListener;
import com.talvevo.recipes.colors.RecipeViewBinder;
import com.talvevo.recipes.helpers.util.RequestQueue;
import com.talvevo.recipes.data.requests.Request;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.RecipeParser;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_ui.ObservableScrollView;
import com.talvevo.recipes.old_ui.ProgressFloatingActionButton;
import com.talvevo.recipes.old_utils.DeviceUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Besides the lifecycle code, execute shows the favorite button, onToggled shows or hides it, and
 * isEnabled starts the hide animation and reports whether one was started.
 */
public class DetailFragment extends BaseFragment implements SimpleCallback, FlagProvider, BooleanListener {

    /**
     * Callbacks into whatever owns this fragment; onAttach casts the parent fragment, or the
     * activity when there is no parent, to this type, so that owner must implement it or the cast
     * throws ClassCastException.
     */
    public interface Host {
        void onRecipeLoaded(Recipe recipe);
        ObservableScrollView.ScrollListener getScrollListener();
        int getTopOffset();
        void onLoadFailed();

        /**
         * Fired to notify the host that this fragment wants to be closed.
         */
        void onCloseRequested();
        void onBackPressed();
        void onLoginRequested(View avatar);
    }

    /**
     * Created anew in each onCreateView with the current activity; fills the layout sections and
     * runs the button hide animation used by onClick and isEnabled.
     */
    private RecipeViewBinder viewBinder;
    /**
     * Passed to the request listeners built in onClick, and used by bindRecipe to set the button's
     * starting state.
     */
    private FavoriteHelper favoriteStateManager;

    @BindView(R.id.v_extra)
    View bottomMargin;
    @BindView(R.id.ll_sender_container)
    ViewGroup senderContainer;

    @BindView(R.id.sv_observable)
    ObservableScrollView scrollView;
    @BindView(R.id.ll_detail_banner)
    ViewGroup headerInfoContainer;

    @BindView(R.id.rl_image_overlay_container)
    ViewGroup vgImageOverlay;
    @BindView(R.id.fab_add)
    FloatingActionButton favoriteButton;
    @BindView(R.id.fab_wrapper)
    ProgressFloatingActionButton favoriteWrapper;

    @BindView(R.id.iv_sender)
    ImageView ivSender;
    @BindView(R.id.tv_sender)
    TextView tvSender;
    @BindView(R.id.tv_recipe_name)
    TextView tvRecipeName;
    @BindView(R.id.tv_recipe_categories)
    TextView tvRecipeCategories;

    @BindView(R.id.tv_people)
    TextView tvPeople;

    @BindView(R.id.iv_difficulty_easy)
    ImageView ivDifficultyEasy;
    @BindView(R.id.iv_difficulty_medium)
    ImageView ivDifficultyMedium;
    @BindView(R.id.iv_difficulty_hard)
    ImageView ivDifficultyHard;
    @BindView(R.id.tv_difficulty)
    TextView tvDifficulty;

    @BindView(R.id.tv_preparation_time)
    TextView tvPrepTime;
    @BindView(R.id.tv_cooking_time)
    TextView tvCookingTime;

    @BindView(R.id.rl_oven_needed)
    ViewGroup vgOvenNeeded;
    @BindView(R.id.rl_rest_needed)
    ViewGroup vgRestNotes;
    @BindView(R.id.tv_rest_needed)
    TextView tvRestNotes;
    @BindView(R.id.rl_spicy)
    ViewGroup vgHotRecipe;
    @BindView(R.id.rl_dairy)
    ViewGroup vgDairyContained;

    @BindView(R.id.ll_ingredients_container)
    ViewGroup vgIngredientsContainer;

    @BindView(R.id.ll_preparation_container)
    ViewGroup vgPreparationContainer;

    @BindView(R.id.cv_tips)
    ViewGroup vgTipsContainer;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Only needed when no Recipe was passed in, as the key for the remote fetch.
     */
    private String recipeId;
    /**
     * Null until the fetch finishes when no Recipe argument was given; onClick and execute read
     * recipe.id and hasNoSender without a null check.
     */
    Recipe recipe;
    /**
     * Vertical offset supplied by the host, used to place the favorite button and passed to the
     * header binding.
     */
    private int topOffset;

    /**
     * Whether the favorite button is currently shown; kept across instance-state saves under
     * "KEY_IS_FAB_VISIBLE".
     */
    boolean fabVisible;

    /**
     * Cleared in onDestroy, which is why the asynchronous callbacks check it for null before use.
     */
    Host host;
    private Handler handler;
    /**
     * True while the progress indicator is shown; onClick ignores favorite taps while it is set.
     */
    private boolean refreshing;
    /**
     * Wall-clock milliseconds when showProgress last ran, reset to 0 when progress ends;
     * favoriteListener uses it to decide how long to keep the spinner.
     */
    private long startTime;

    /**
     * Receives every finished request on the shared favorites queue, including those for other
     * recipes, hence the recipe-id filter below.
     */
    private RequestQueue.Listener favoriteListener = new RequestQueue.Listener() {

        @Override
        public void onRequestFinished(Request request, int result) {
            FragmentActivity activity = getActivity();
            // Only react to requests that belong to the recipe shown here
            if (activity != null && recipe != null
                    && TextUtils.equals((String) request.data.data.get(FirebaseColumn.RECIPE_ID.getColumnName()),
                    recipe.id)) {
                // A failure reverts the button set in onClick: a failed SAVE leaves it unselected
                // and a failed REMOVE leaves it selected. Outcomes other than SUCCESS and FAILURE
                // leave the button as it is.
                switch (request.type) {
                    case Request.RequestType.SAVE:
                        switch (result) {
                            case RequestQueue.Outcome.SUCCESS:
                                FavoriteHelper.setFavoriteSelected(favoriteButton, true);
                                break;
                            case RequestQueue.Outcome.FAILURE:
                                FavoriteHelper.setFavoriteSelected(favoriteButton, false);
                                break;
                        }
                        break;
                    case Request.RequestType.REMOVE:
                        switch (result) {
                            case RequestQueue.Outcome.SUCCESS:
                                FavoriteHelper.setFavoriteSelected(favoriteButton, false);
                                break;
                            case RequestQueue.Outcome.FAILURE:
                                FavoriteHelper.setFavoriteSelected(favoriteButton, true);
                                break;
                        }
                        break;
                }
            }

            // Runs for every finished request, whether or not it matched. toSeconds truncates, so
            // 1999 ms gives 1 and keeps the spinner about one more second through hideFabRunnable,
            // while 2000 ms gives 2 and hides it now. With startTime at 0 the difference is the
            // whole epoch time, so the immediate branch is taken.
            long difference = new Date().getTime() - startTime;
            boolean showShortDelay = TimeUnit.MILLISECONDS.toSeconds(difference) <= 1L;

            if (showShortDelay) {
                handler.postDelayed(hideFabRunnable, 1000L);
            } else {
                ViewCompat.animate(favoriteWrapper.fab).alpha(0.0F).setDuration(200L);
                refreshing = false;
                startTime = 0L;
            }
        }

    };

    /**
     * Delayed end of the progress state, posted on handler and cancelled in onPause so it cannot
     * run after the fragment pauses.
     */
    private Runnable hideFabRunnable = new Runnable() {
        @Override
        public void run() {
            ViewCompat.animate(favoriteWrapper.fab).alpha(0.0F).setDuration(200L);
            refreshing = false;
            startTime = 0L;
        }
    };

    public DetailFragment() {
    }

    /**
     * The recipe may be null, in which case onCreateView fetches it using recipeId.
     */
    public static Fragment newInstance(Recipe recipe, String recipeId) {
        Fragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("KEY_RECIPE", recipe);
        args.putString("KEY_RECIPE_ID", recipeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority as host over the activity.
        Fragment recipesListFragment = getParentFragment();
        if (recipesListFragment == null) {
            host = (Host) context;
        } else {
            host = (Host) recipesListFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by newInstance; getArguments() is used without a null check.
        Bundle args = getArguments();
        recipe = args.getParcelable("KEY_RECIPE");
        recipeId = args.getString("KEY_RECIPE_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        bindViews(this, view);

        // Created here, so refreshFavoriteState and onPause depend on onCreateView having run
        // first.
        handler = new Handler();

        viewBinder = new RecipeViewBinder(getActivity());
        favoriteStateManager = new FavoriteHelper();

        if (savedInstanceState != null)
            fabVisible = savedInstanceState.getBoolean("KEY_IS_FAB_VISIBLE");

        // The contains check keeps the host's listener from being registered twice on the same
        // scroll view.
        ObservableScrollView.ScrollListener scrollListener = host.getScrollListener();
        if (!scrollView.scrollListeners.contains(scrollListener)) {
            scrollView.scrollListeners.add(scrollListener);
        }
        // On finger lift, the scroll position is recorded and scrollStopTask is scheduled 100 ms
        // later. Returning false lets the scroll view still handle the touch itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.lastScrollY = scrollView.getScrollY();
                    scrollView.postDelayed(scrollView.scrollStopTask, 100L);
                }
                return false;
            }
        });

        topOffset = host.getTopOffset();

        // Place the favorite button over the bottom edge of the header
        Context activity = getActivity();
        Resources resources = activity.getResources();
        // On phones the negative right margin pushes the button half a grid unit past the right
        // edge. On tablets the margin is positive and the upward shift from topOffset is smaller.
        int rightMargin = -resources.getDimensionPixelSize(R.dimen.half_grid_unit);
        int topMargin = topOffset - resources.getDimensionPixelSize(R.dimen.seven_grid_unit);
        if (DeviceUtils.isTablet()) {
            rightMargin = resources.getDimensionPixelSize(R.dimen.two_grid_unit);
            topMargin = topOffset - resources.getDimensionPixelSize(R.dimen.three_and_half_grid_unit);
        }
        ((RelativeLayout.LayoutParams) favoriteWrapper.getLayoutParams()).setMargins(0, topMargin, rightMargin, 0);

        // A supplied recipe is bound at once with the saved state. Otherwise the fetch result is
        // bound with no saved state, and only while the fragment is still added.
        if (recipe != null) {
            bindRecipe(savedInstanceState);
        } else {
            RemoteRepository.getInstance().recipeApi.fetch(new RecipeParser(),
                    new DelegatingParseHandler(new EmptyParseListener() {
                @Override
                public void onResult(ResultParser result) {
                    if (isAdded()) {
                        recipe = ((RecipeParser) result).recipe;
                        bindRecipe(null);
                    }
                }

                // Reports onLoadFailed to the host, guarded against a detached fragment or a host
                // already cleared in onDestroy.
                @Override
                public void onComplete() {
                    if (host != null && isAdded()) {
                        host.onLoadFailed();
                    }
                }
            }), recipeId);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_IS_FAB_VISIBLE", fabVisible);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Must come after the view exists, since it may touch favoriteWrapper and handler.
        refreshFavoriteState();

        RequestQueue requestQueue = RecipesApplication.getInstance().getFavoritesOperationsManager();
        if (!requestQueue.listeners.contains(favoriteListener)) {
            requestQueue.listeners.add(favoriteListener);
        }
    }

    /**
     * Undoes the progress state and the queue registration made while resumed. When the button is
     * visible, it also resets the scroll view's vertical translation and the wrapper's scale to 1.
     */
    @Override
    public void onPause() {
        super.onPause();
        refreshing = false;
        handler.removeCallbacks(hideFabRunnable);

        RecipesApplication.getInstance().getFavoritesOperationsManager()
                .listeners.remove(favoriteListener);

        if (fabVisible) {
            ViewCompat.animate(scrollView).translationY(0.0F);
            ViewCompat.animate(favoriteWrapper).scaleX(1.0F).scaleY(1.0F);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so late fetch or animation callbacks see null instead of a destroyed host.
        host = null;
    }

    @OnClick({R.id.rl_image_overlay_container, R.id.fab_add})
    public void onClick(View view) {
        switch (view.getId()) {
            // If hideFabWithCallback returns false, the close request is sent right away. When it
            // returns true, the request waits for onAnimationsFinished, which also records the
            // button as hidden.
            case R.id.rl_image_overlay_container:
                if (!viewBinder.hideFabWithCallback(favoriteWrapper, fabVisible, senderContainer, recipe,
                        new RecipeViewBinder.AnimationEndListener() {
                            @Override
                            public void onAnimationsFinished() {
                                fabVisible = false;
                                if (host != null) {
                                    host.onCloseRequested();
                                }
                            }
                        })) {
                    host.onCloseRequested();
                }
                break;
            case R.id.fab_add:
                // A second tap while progress is shown is ignored. The spinner starts only when
                // the device is online.
                if (SessionManager.isLoggedIn()) {
                    if (refreshing)
                        return;
                    if (NetworkUtils.isConnected(getActivity()))
                        showProgress();

                    // The button changes at once to the expected result, and favoriteListener
                    // later corrects it from the real outcome. Example: selected=true online
                    // enqueues REMOVE and leaves selectedAfterClick false, so the button shows
                    // unselected immediately. Offline, the current state is kept and a toast names
                    // the operation that could not run.
                    String id = recipe.id;
                    Context context = favoriteButton.getContext();
                    boolean online = NetworkUtils.isConnected(context);
                    boolean selectedAfterClick = false;
                    if (!online) {
                        // Offline: keep the current state and tell the user
                        selectedAfterClick = favoriteButton.isSelected();
                        Toast.makeText(context,
                                selectedAfterClick ? context.getString(R.string.favorites_no_connection_removing)
                                : context.getString(R.string.favorites_no_connection_saving), Toast.LENGTH_SHORT).show();
                    } else {
                        boolean selected = favoriteButton.isSelected();
                        String userId = SessionManager.getUserId();
                        String favoriteKey = SessionManager.getFavoriteKey(context, id);
                        Map<String, String> values = new HashMap<>();
                        values.put(FirebaseColumn.USER_ID.getColumnName(), userId);
                        values.put(FirebaseColumn.RECIPE_ID.getColumnName(), id);
                        // The stored favorite key is added only when non-empty, so a first SAVE
                        // carries just the user and recipe ids.
                        if (!TextUtils.isEmpty(favoriteKey)) {
                            values.put(FirebaseColumn.RECIPE_FAVORITE_KEY.getColumnName(), favoriteKey);
                        }
                        FirebaseObject favorite = new FirebaseObject(values);
                        if (selected) {
                            Request request = new Request(Request.RequestType.REMOVE, favorite,
                                    new FavoriteUnselectedListener(favoriteStateManager, favoriteButton));
                            RecipesApplication.getInstance().getFavoritesOperationsManager().enqueue(request);
                        } else {
                            Request request = new Request(Request.RequestType.SAVE, favorite,
                                    new FavoriteSelectedListener(favoriteStateManager, favoriteButton));
                            RecipesApplication.getInstance().getFavoritesOperationsManager().enqueue(request);
                        }
                        if (!selected) {
                            selectedAfterClick = true;
                        }
                    }
                    FavoriteHelper.setFavoriteSelected(favoriteButton, selectedAfterClick);
                } else {
                    // A user who is not logged in is sent to login, with the button passed as the
                    // anchor view.
                    host.onLoginRequested(favoriteButton);
                }
                break;
        }
    }

    /**
     * For a recipe already marked favorite, shows the spinner and ends it about one second later
     * through hideFabRunnable.
     */
    private void refreshFavoriteState() {
        if (FavoriteHelper.isFavorite(recipe)) {
            showProgress();
            handler.postDelayed(hideFabRunnable, 1000L);
        }
    }

    /**
     * Sets the two fields favoriteListener reads to decide between a delayed and an immediate
     * hide.
     */
    private void showProgress() {
        favoriteWrapper.showProgress();
        refreshing = true;
        startTime = System.currentTimeMillis();
    }

    /**
     * Requires a non-null recipe. The favorite state is set first, then each layout section, and
     * host.onRecipeLoaded is called last, after the views are filled.
     */
    private void bindRecipe(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();

        refreshFavoriteState();
        favoriteStateManager.updateFavoriteState(favoriteButton, recipe.id);

        RecipeViewBinder.bindRecipeHeader(activity, vgImageOverlay, tvRecipeName, tvRecipeCategories, recipe, topOffset);
        viewBinder.bindSenderInfo(activity, senderContainer, tvSender, ivSender, recipe, savedInstanceState);

        RecipeViewBinder.bindServings(activity, tvPeople, recipe);
        RecipeViewBinder.bindDifficulty(activity, ivDifficultyEasy, ivDifficultyMedium, ivDifficultyHard, tvDifficulty, recipe.difficulty);
        RecipeViewBinder.bindTimes(activity, tvPrepTime, tvCookingTime, recipe.time);

        RecipeViewBinder.bindNotes(vgOvenNeeded, vgHotRecipe, vgDairyContained, vgRestNotes, tvRestNotes, bottomMargin, recipe);
        viewBinder.bindIngredients(activity, vgIngredientsContainer, recipe);
        viewBinder.bindPreparationSteps(activity, vgPreparationContainer, vgTipsContainer, tvTips, recipe);

        host.onRecipeLoaded(recipe);
    }

    /**
     * The null check covers calls that arrive when the views are not bound. An animation starts
     * only when the requested state differs from fabVisible, so repeated calls with the same value
     * do nothing.
     */
    @Override
    public void onToggled(boolean show) {
        if (favoriteWrapper == null) {
            return;
        }

        if (!show && fabVisible) {
            fabVisible = false;
            RecipeViewBinder.animateScaleVisibility(favoriteWrapper, false);
        } else if (show && !fabVisible) {
            fabVisible = true;
            RecipeViewBinder.animateScaleVisibility(favoriteWrapper, true);
        }
    }

    /**
     * Returns whether the hide animation was started. When it finishes, the button is recorded as
     * hidden and the host's onBackPressed runs.
     */
    @Override
    public boolean isEnabled() {
        return viewBinder.hideFabWithCallback(favoriteWrapper, fabVisible, senderContainer, recipe,
                new RecipeViewBinder.AnimationEndListener() {
                    @Override
                    public void onAnimationsFinished() {
                        fabVisible = false;
                        if (host != null) {
                            host.onBackPressed();
                        }
                    }
                });
    }

    /**
     * Shows the favorite button unless DeviceUtils says to skip it, and animates the sender row in
     * only for recipes that have a sender.
     */
    @Override
    public void execute() {
        if (DeviceUtils.shouldSkipFabShow()) {
            return;
        }

        fabVisible = true;
        RecipeViewBinder.animateScaleVisibility(favoriteWrapper, true);
        if (!recipe.hasNoSender()) {
            viewBinder.animateGroupIn(senderContainer, false);
        }
    }
}
