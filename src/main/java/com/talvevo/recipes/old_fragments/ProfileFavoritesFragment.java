/*
 * Shows the current user's favorite recipes in a pull-to-refresh list, inside a host activity that
 * must implement FragmentContainer. On first creation, a delayed LoadTask fills the adapter from
 * the locally stored favorites and then schedules reloadFavorites, which fetches through
 * SessionManager and replaces the rows. A restored instance rebuilds the rows straight from the
 * store. buildItems turns recipes into list items. Removing a row also deletes its stored favorite
 * through a queued remove request. The share action asks for storage permission, fetches the
 * recipe image and hands it to ShareHelper. The handler, loadTask and permission callback are
 * shared state that onPause clears and onResume re-registers.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.helpers.session.FavoritesStore;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.data.sharing.ShareHelper;
import com.talvevo.recipes.data.requests.Request;
import com.talvevo.recipes.callbacks.ActionListener;
import com.talvevo.recipes.callbacks.EmptyListener;
import com.talvevo.recipes.callbacks.IntPairListener;
import com.talvevo.recipes.callbacks.RecipeListener;
import com.talvevo.recipes.callbacks.ViewModelPairListener;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.PermissionRequester;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.colors.UserFavoriteListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.BooleanCallback;
import com.talvevo.recipes.common.ui.listener.IntCallback;
import com.talvevo.recipes.common.ui.view.RecyclerViewSwipeRefreshLayout;
import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_adapters.ProfileListAdapter;
import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.talvevo.recipes.old_data.old_viewmodels.CardArrangement;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_ui.recycler.ProfileItemAnimator;
import com.talvevo.recipes.old_ui.recycler.SwipeCallback;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.talvevo.recipes.old_utils.download.FileCallback;
import com.talvevo.recipes.old_utils.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the refresh, recipe, empty-state, color-change and tab listener for its host. The two
 * onValue overloads differ only in taking an int or a boolean argument.
 */
@TrackedScreen(name = "FragmentProfileFavorites")
public class ProfileFavoritesFragment
        extends BaseFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        RecipeListener,
        EmptyListener,
        ViewModelPairListener,
        IntCallback,
        BooleanCallback {

    /**
     * The three bound views are set in onCreateView through bindViews and nulled by the binding's
     * unbind, so callbacks that can arrive late check refreshLayout for null.
     */
    @BindView (R.id.sfl_content)
    RecyclerViewSwipeRefreshLayout refreshLayout;

    @BindView (R.id.rv_profile)
    RecyclerView recyclerView;

    @BindView (R.id.fl_snackbar_container)
    ViewGroup snackBarContainer;

    /**
     * Tab index read from the arguments; onValue(int) compares it with the selected tab.
     */
    private int position;
    private LinearLayoutManager layoutManager;

    private ProfileListAdapter adapter;
    private ProfileItemAnimator itemAnimator;

    /**
     * Holds the last posted LoadTask so onPause can cancel it; each new post overwrites this
     * reference.
     */
    private Runnable loadTask;

    /**
     * Mirrors whether pull-to-refresh is enabled; saved in onSaveInstanceState and reapplied in
     * onViewCreated.
     */
    private boolean isRefreshEnabled;
    private Handler handler;

    /**
     * Host activity cast in onAttach and cleared in onDestroy, which is why buildItems checks it
     * for null.
     */
    private FragmentContainer container;

    private ShareHelper shareManager;
    private PermissionRequester permissionHelper;

    /* used for sharing */
    private Recipe pendingRecipe;

    /**
     * onCreate reads KEY_POSITION from the arguments unguarded, so instances must be made here or
     * getArguments returns null.
     */
    public static Fragment newInstance(final int position) {
        final Fragment fragment = new ProfileFavoritesFragment();
        final Bundle bundle = new Bundle();

        bundle.putInt("KEY_POSITION", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Kept as one field so LoadTask can post it and onPause can remove the same instance.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            reloadFavorites();
        }
    };

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement FragmentContainer fails at attach time, with a
            // message naming the context.
            container = (FragmentContainer) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        position = args.getInt("KEY_POSITION");


        // Created once per fragment; its callback is set in onResume and in
        // onRequestPermissionsResult, and cleared in onPause.
        permissionHelper = new PermissionRequester(R.string.permission_storage_share_snackbar);
        shareManager = new ShareHelper();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile_favorites, container, false);
        bindViews(this, rootView);

        final FragmentActivity activity = getActivity();

        handler = new Handler();
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The user's points value indexes ItemColor.values(), so it must lie between zero and the
        // count of colors minus one, or the lookup throws.
        final ItemColor colorScheme = ItemColor.values()[CurrentUserProvider.getCurrentUser(activity).points];

        final int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // The refresh spinner stops halfway down the screen; a 1920 px screen gives 960.
        final int halfScreen = screenHeight / 2;

        refreshLayout.setColorSchemeResources(ProfileViews.getProfileColorRes(colorScheme));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewEndTarget(false, halfScreen);
        refreshLayout.setPullToRefreshRecyclerView(recyclerView);

        // Must run before setAdapter and before SwipeCallback, both of which take the adapter
        // field.
        createAdapter(colorScheme);

        itemAnimator = new ProfileItemAnimator(recyclerView);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);

        // Side padding equals the tab indicator offset, and the bottom gets one grid unit.
        int padding = ProfileViews.getTabIndicatorOffset(activity);
        final int bottomPadding = getResources().getDimensionPixelSize(R.dimen.one_grid_unit);
        recyclerView.setPadding(padding, 0, padding, bottomPadding);

        ItemTouchHelper.Callback adapterCallback = new SwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(adapterCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On a fresh start, rows appear after 800 ms and a network reload follows. On restore,
        // rows are rebuilt at once from the store with no network reload.
        if (savedInstanceState == null) {
            isRefreshEnabled = true;
            loadTask = new LoadTask(true);
            handler.postDelayed(loadTask, 800);

        } else {
            isRefreshEnabled = savedInstanceState.getBoolean("KEY_IS_REFRESH_ENABLED");
            final List<Recipe> favorites = FavoritesStore.getFavoriteRecipes(getActivity());
            final List<ProfileListItem> contentItems = buildItems(favorites);
            adapter.replaceItems(contentItems);
        }

        refreshLayout.setEnabled(isRefreshEnabled);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_IS_REFRESH_ENABLED", isRefreshEnabled);
    }

    @Override
    public void onResume() {
        super.onResume();

        registerPermissionCallback();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops pending loads from touching the list after pause; only the latest loadTask
        // reference can be removed.
        handler.removeCallbacks(loadTask);
        handler.removeCallbacks(refreshRunnable);

        permissionHelper.callback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        container = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        /* the callback is cleared on pause() */
        registerPermissionCallback();

        // Re-registering first matters because the result can arrive while paused, when the
        // callback is null.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * On grant, loads pendingRecipe's image with ImageLoader, whose fallback target comes from
     * ImageDownloader; that download's FileCallback passes the file to shareFile. On denial,
     * shares with no image. pendingRecipe must already be set by onRecipeFavoriteToggled.
     */
    private void registerPermissionCallback() {
        final PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FileCallback anotherCallback = new FileCallback() {
                    @Override
                    public void onFileReady(File file) {
                        shareFile(file);
                    }
                };

                final FragmentActivity activity = ProfileFavoritesFragment.this.getActivity();
                final ImageLoader.Builder builder = ImageLoader.newBuilder(activity);
                builder.url = pendingRecipe.imageUrl;
                builder.fallbackTarget = ImageDownloader.downloadImage(activity, pendingRecipe.imageUrl, anotherCallback);
                builder.load();
            }

            @Override
            public void onPermissionDenied() {
                shareFile(null);
            }
        };

        permissionHelper.callback = callback;
    }

    /**
     * Builds a fresh adapter with an empty row list and assigns the field. The listeners read the
     * adapter field when they fire, so they act on whichever adapter is current.
     */
    private void createAdapter(final ItemColor colorScheme) {
        ArrayList<ProfileListItem> items = new ArrayList<>();
        final IntPairListener sizeListener = new IntPairListener() {
            @Override
            public void onSizeChanged(int oldSize, int newSize) {
                // When oldSize equals ProfileVisibility.SECOND, the row at index newSize is
                // removed. PROFILE_SUGGESTION_ARRANGEMENT_CLOSED is then stored, so buildItems
                // skips the leading card from then on.
                if (oldSize == ProfileListItem.ProfileVisibility.SECOND) {
                    adapter.removeItem(newSize);
                    PrefsUtils.setBoolean(getActivity(), "PROFILE_SUGGESTION_ARRANGEMENT_CLOSED", true);
                }

                // An emptied list triggers resetAdapter, which builds a new adapter and reloads
                // rows after 100 ms.
                if (adapter.profiles.isEmpty()) {
                    resetAdapter();
                }
            }
        };

        final ActionListener emptyListener = new ActionListener() {
            @Override
            public void onComplete() {
                container.onFavoritesEmpty();
            }
        };

        final ProfileListAdapter.ProfileActionListener actionListener = new ProfileListAdapter.ProfileActionListener() {
            @Override
            public void onRecipeClicked(Recipe recipe) {
                container.onRecipeSelected(recipe);
            }

            @Override
            public void onProfileItemClicked(ProfileListItem item) {
                // Finds the first row whose recipe id equals the clicked item's, removes its
                // stored favorite and the row, then shows a snackbar. Rows with no recipe or an
                // empty id, such as the suggestion card, are skipped, and no match means nothing
                // happens. The clicked item's recipe must be non-null.
                final List<ProfileListItem> items = adapter.profiles;
                final int itemCount = items.size();

                final String currentRecipeId = item.recipe.id;

                for (int p_I = 0; p_I < itemCount; p_I++) {
                    final Recipe itemRecipe = items.get(p_I).recipe;

                    if (itemRecipe != null && !TextUtils.isEmpty(itemRecipe.id)) {
                        if(TextUtils.equals(itemRecipe.id, currentRecipeId)) {

                            final FragmentActivity activity = getActivity();

                            /* also remove the stored favorite */
                            if(!TextUtils.isEmpty(currentRecipeId)) {

                                UserFavorite favorite = null;

                                final List<UserFavorite> allFavorites = FavoritesStore.getUserFavorites(activity);
                                final int allFavoritesCount = allFavorites.size();

                                // The stored favorite whose note equals the recipe id is the one
                                // removed; the first match wins.
                                for (int p_II = 0; p_II < allFavoritesCount; p_II++) {
                                    final UserFavorite itemFavorite = allFavorites.get(p_II);

                                    if (TextUtils.equals(itemFavorite.note, currentRecipeId)) {
                                        favorite = itemFavorite;
                                        break;
                                    }
                                }

                                /* recipe should always be a favorite */
                                if (favorite != null) {
                                    // The favorite's name serves as its key. It is left out of the
                                    // request map when empty, but it is still passed to
                                    // removeFavoriteKey.
                                    final String favoriteKey = favorite.name;
                                    final String currentUserId = SessionManager.getUserId();

                                    final Map<String, String> map = new HashMap<>();
                                    map.put(FirebaseColumn.USER_ID.getColumnName(), currentUserId);
                                    map.put(FirebaseColumn.RECIPE_ID.getColumnName(), currentRecipeId);

                                    if (!TextUtils.isEmpty(favoriteKey)) {
                                        map.put(FirebaseColumn.RECIPE_FAVORITE_KEY.getColumnName(), favoriteKey);
                                    }

                                    final FirebaseObject objectRemove = new FirebaseObject(map);
                                    // The local key goes at once, while the remote removal is only
                                    // queued with the favorites operations manager.
                                    SessionManager.removeFavoriteKey(activity, favoriteKey);

                                    final UserFavoriteListener favoriteListener = new UserFavoriteListener(favorite);
                                    final Request removeRequest = new Request(Request.RequestType.REMOVE, objectRemove, favoriteListener);

                                    RecipesApplication.getInstance().getFavoritesOperationsManager().enqueue(removeRequest);
                                }
                            }

                            // p_I indexes adapter.profiles, which includes the suggestion card
                            // when shown, so it matches the adapter position.
                            adapter.removeItem(p_I);

                            final String favoritesRemoved = getString(R.string.favorites_removed);
                            final Snackbar snackbar = Snackbar.make(snackBarContainer, favoritesRemoved, Snackbar.LENGTH_LONG);
                            ViewUtils.whitenSnackbarText(snackbar);
                            snackbar.show();

                            // Once the last row is gone, the list is rebuilt from the store after
                            // 500 ms without a network refresh; an empty store yields the single
                            // placeholder row.
                            if (adapter.getItemCount() == 0) {
                                loadTask = new LoadTask(false);
                                handler.postDelayed(loadTask, 500);
                            }

                            // Returning here removes at most one row per click.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRecipeFavoriteToggled(Recipe recipe) {
                // Remembers the recipe for the registered permission callback, then asks for
                // storage permission; granting or denying leads to shareFile.
                if (recipe != null) {
                    pendingRecipe = recipe;
                    permissionHelper.requestPermissionFromFragment(ProfileFavoritesFragment.this, PermissionRequester.PermissionType.STORAGE_REQUEST, snackBarContainer);
                }
            }
        };

        // The stored index must be a valid position in CardArrangement.values(), or the lookup
        // throws.
        final int arrangementIndex = PrefsUtils.getInt(getActivity(), "PROFILE_CARDS_ARRANGEMENT", CardArrangement.FIRST - 1);
        final int arrangement = CardArrangement.values()[arrangementIndex];

        adapter = new ProfileListAdapter(getActivity(), items, colorScheme, arrangement, sizeListener, emptyListener, actionListener);
    }

    /**
     * Both outcomes stop the spinner if it is running. Success replaces every row, while failure
     * keeps the current rows and shows a toast only while still attached.
     */
    private void reloadFavorites() {
        SessionManager.loadFavorites(getActivity(), new FavoritesStore.RecipeLoadCallback() {
            @Override
            public void onRecipesLoaded(final List<Recipe> favorites) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                final List<ProfileListItem> contentItems = buildItems(favorites);
                adapter.replaceItems(contentItems);
            }

            @Override
            public void onLoadError() {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                final FragmentActivity context = getActivity();

                if (context != null) {
                    Toast.makeText(context, getString(R.string.profile_favorites_error_updating), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the list based on the received recipes.
     *
     * @param favorites the favorites
     * @return built list items.
     */
    private List<ProfileListItem> buildItems(final List<Recipe> favorites) {
        // The container is told loading started even when an empty list is returned below.
        if (container != null) {
            container.onFavoritesLoading();
        }

        List<ProfileListItem> items = new ArrayList<>();
        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return items;
        }

        // Null or empty favorites give exactly one FOURTH placeholder row and no suggestion card.
        if (favorites == null || favorites.isEmpty()) {
            items.add(new ProfileListItem(ProfileListItem.ProfileType.FOURTH));
            return items;
        }

        final boolean showQuizResults = !PrefsUtils.getBoolean(activity, "PROFILE_SUGGESTION_ARRANGEMENT_CLOSED", false);

        if (showQuizResults) {
            items.add(new ProfileListItem(ProfileListItem.ProfileType.FIRST, ProfileListItem.ProfileVisibility.SECOND));
        }

        // Rows follow the reverse of the stored order, after the optional card: favorites [A, B,
        // C] give [card, C, B, A].
        for (int p_I = favorites.size() - 1; p_I >= 0; p_I--) {

            items.add(new ProfileListItem(ProfileListItem.ProfileType.FIFTH, favorites.get(p_I)));
        }

        return items;
    }

    /**
     * Swaps in a whole new adapter and animator, then fills it from the store after 100 ms with no
     * network refresh. Used after the list empties, after dismissal and after a new selection.
     */
    private void resetAdapter() {

        final ItemColor colorScheme = ItemColor.values()[CurrentUserProvider.getCurrentUser(getContext()).points];

        createAdapter(colorScheme);

        itemAnimator = new ProfileItemAnimator(recyclerView);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);

        loadTask = new LoadTask(false);
        handler.postDelayed(loadTask, 100);
    }

    /**
     * imageFile is null when permission was denied. When offline, a toast is shown and nothing is
     * shared.
     */
    private void shareFile(final File imageFile) {

        final FragmentActivity activity = getActivity();

        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, getString(R.string.share_connectivity_error), Toast.LENGTH_LONG).show();
            return;
        }

        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            // Posting defers the spinner to the view's message queue; shareCallback.onDone turns
            // it off.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }

        shareManager.shareRecipe(activity, pendingRecipe, imageFile, shareCallback);
    }

    @Override
    public void onRefresh() {
        reloadFavorites();
    }

    @Override
    public void onValue(final int selectedTabPosition) {
        // Scrolls to the top only for a neighboring tab: with position 2, selecting 1 or 3
        // scrolls, while 0 or 2 does not.
        final boolean newSelectedTabIsAdjacent = position == selectedTabPosition + 1 || position == selectedTabPosition - 1;
        if (newSelectedTabIsAdjacent) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onValue(boolean selectedPositionIsLastItem) {
        if (refreshLayout != null) {
            // The flag is kept only while the view exists, so it can be saved and restored with
            // it.
            isRefreshEnabled = selectedPositionIsLastItem;
            refreshLayout.setEnabled(selectedPositionIsLastItem);
        }
    }

    @Override
    public void onViewModelsChanged(ItemColor oldColor, ItemColor newColor) {
        refreshLayout.setColorSchemeResources(ProfileViews.getProfileColorRes(newColor));
        final ProfileListAdapter profileAdapter = adapter;
        // The adapter holds the old and new schemes while notified. lastColorScheme is then
        // aligned with colorScheme, so later binds see no change.
        profileAdapter.lastColorScheme = oldColor;
        profileAdapter.colorScheme = newColor;
        profileAdapter.notifyDataSetChanged();
        profileAdapter.lastColorScheme = profileAdapter.colorScheme;
    }



    @Override
    public void onDismissed() {
        // Clears the rows and persists the closed flag, so the rebuild in resetAdapter omits the
        // suggestion card.
        adapter.replaceItems(new ArrayList<ProfileListItem>());
        PrefsUtils.setBoolean(getActivity(), "PROFILE_SUGGESTION_ARRANGEMENT_CLOSED", true);
        resetAdapter();
    }

    @Override
    public void onRecipeSelected(Recipe selectedRecipe) {


        // A recipe already in the stored favorites causes no rebuild. A new or null recipe
        // rebuilds the list.
        if (selectedRecipe != null) {
            final List<Recipe> favoriteRecipes = FavoritesStore.getFavoriteRecipes(getActivity());
            final int favoriteRecipesCount = favoriteRecipes.size();

            boolean itemAlreadyExists = false;

            for (int p_I = 0; p_I < favoriteRecipesCount; p_I++) {
                final Recipe favoriteRecipe = favoriteRecipes.get(p_I);

                if (TextUtils.equals(selectedRecipe.id, favoriteRecipe.id)) {
                    itemAlreadyExists = true;
                    break;
                }
            }

            if (itemAlreadyExists) {
                return;
            }
        }

        resetAdapter();
    }

    /**
     * Appends built rows and reports them as inserted from index 0, so it expects adapter.profiles
     * to be empty when it runs.
     */
    private final class LoadTask implements Runnable {

        private boolean refreshAfterLoad;

        LoadTask(final boolean shouldLoadAfterAdding) {

            refreshAfterLoad = shouldLoadAfterAdding;
        }

        @Override
        public void run() {
            final List<Recipe> favorites = FavoritesStore.getFavoriteRecipes(getActivity());
            final List<ProfileListItem> contentItems = buildItems(favorites);

            adapter.profiles.addAll(contentItems);
            adapter.notifyItemRangeInserted(0, contentItems.size());

            /*trigger the load and check for any updates*/
            if (refreshAfterLoad) {
                // Only the first-creation task passes true, which starts the network reload 400 ms
                // after the local rows appear.
                handler.postDelayed(refreshRunnable, 400);
            }
        }
    }

    /**
     * The host gets onFavoritesLoading from every buildItems call, onFavoritesEmpty from the
     * adapter's empty listener, and onRecipeSelected when a recipe row is tapped.
     */
    public interface FragmentContainer {

        void onRecipeSelected(Recipe recipe);

        void onFavoritesEmpty();

        void onFavoritesLoading();
    }


    /**
     * Stops the spinner that shareFile started.
     */
    private ShareHelper.ShareCallback shareCallback = new ShareHelper.ShareCallback() {

        @Override
        public void onDone() {
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    };
}
