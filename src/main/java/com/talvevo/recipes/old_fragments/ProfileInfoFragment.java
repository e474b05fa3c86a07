/*
 * Shows one profile page as a RecyclerView list and fills it from stored preferences. On a fresh
 * start the rows are added by a task posted 800 ms later; that task is reposted on resume if it
 * has not yet run. After a configuration change the rows are rebuilt at once. A tap on a web
 * address goes through urlClickListener, which checks the connection, adds a missing scheme and
 * opens a Custom Tab tinted with the row's color. Page changes (onValue) and color-scheme changes
 * (onViewModelsChanged) come in from outside and act on the layout manager and adapter set up in
 * onCreateView.
 */
package com.talvevo.recipes.old_fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.StringIntIntListener;
import com.talvevo.recipes.callbacks.ViewModelPairListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.IntCallback;
import com.talvevo.recipes.helpers.session.CurrentUserProvider;
import com.talvevo.recipes.colors.CustomTabsHelper;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.old_adapters.ProfileInfoAdapter;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_data.old_viewmodels.ProfileListItem;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_ui.recycler.ProfileItemAnimator;
import com.talvevo.recipes.old_ui.recycler.SwipeCallback;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.old_customtabs.CustomTabCallback;

import java.util.ArrayList;
import java.util.List;

@TrackedScreen(name = "FragmentProfileInfo")
public class ProfileInfoFragment extends BaseFragment implements ViewModelPairListener, IntCallback {

    /**
     * Bundle key that newInstance writes and onCreate reads back as this page's position.
     */
    private static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Public because ProfileSuggestionListener removes rows from it directly.
     */
    public ProfileInfoAdapter adapter;
    private int position;
    private LinearLayoutManager layoutManager;
    private Handler handler;
    /**
     * True from the moment the delayed load is posted until loadItemsTask runs; onResume uses it
     * to decide whether to post the load again.
     */
    private boolean loadPending;
    @BindView(R.id.rv_profile)
    RecyclerView recyclerView;
    /**
     * Clears loadPending first so a later onResume does not post the load again. On a fresh start
     * the adapter's list is empty, so the built items become the whole list.
     */
    private Runnable loadItemsTask = () -> {
        // append the built items to the adapter
        loadPending = false;
        List<ProfileListItem> listItems = buildListItems();
        adapter.profiles.addAll(listItems);
        adapter.notifyItemRangeInserted(0, listItems.size());
    };
    /**
     * Receives the tapped address, a color resource id and the row position; the position and
     * color id are handed on to CustomTabCallback.
     */
    private StringIntIntListener urlClickListener = (url, colorResId, position) -> {
        Activity activity = getActivity();
        // Without a connection the user only gets a toast and no tab is opened.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, R.string.profile_no_connection_website, Toast.LENGTH_LONG).show();
            return;
        }
        int color = ContextCompat.getColor(activity, colorResId);

        String newUrl = url;
        if (!newUrl.toLowerCase().startsWith("http://") && !newUrl.toLowerCase().startsWith("https://")) {
            newUrl = "http://".concat(String.valueOf(newUrl));
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(color);
        builder.enableUrlBarHiding();
        builder.addDefaultShareMenuItem();
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_vector_clear_white));
        builder.setStartAnimations(activity, R.anim.open_from_right, R.anim.close_to_left);
        builder.setExitAnimations(activity, R.anim.open_from_left, R.anim.close_to_right);

        try {
            // normalizeScheme lowercases the scheme. If no activity can show the link,
            // ActivityNotFoundException is caught and a short toast is shown.
            CustomTabsHelper.launchCustomTab(activity, builder.build(), Uri.parse(newUrl).normalizeScheme(),
                    new CustomTabCallback(colorResId, position));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.error_unable_to_open_url), Toast.LENGTH_SHORT).show();
        }
    };

    public static Fragment newInstance(int position) {
        Fragment fragment = new ProfileInfoFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment was built through newInstance; otherwise getArguments returns null.
        position = arguments.getInt(KEY_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
        bindViews(this, view);

        Activity activity = getActivity();

        // Created here and shared by the delayed load, onPause and onResume, so it must exist
        // before onViewCreated posts to it.
        handler = new Handler();

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        FragmentActivity activity1 = getActivity();
        ArrayList<ProfileListItem> listItems = new ArrayList<>();
        ProfileSuggestionListener suggestionsListener = new ProfileSuggestionListener(this, activity1);
        // The color is picked by using the current user's points as an index into
        // ItemColor.values(), so points must be a valid ordinal.
        ItemColor itemColor = ItemColor.values()[CurrentUserProvider.getCurrentUser(activity1).points];
        // The adapter starts with an empty list; rows arrive later from loadItemsTask or
        // onViewCreated.
        adapter = new ProfileInfoAdapter(activity1, listItems, itemColor, suggestionsListener, urlClickListener);

        RecyclerView.ItemAnimator animator = new ProfileItemAnimator(recyclerView);
        recyclerView.setItemAnimator(animator);

        recyclerView.setAdapter(adapter);

        int indicatorPadding = ProfileViews.getTabIndicatorOffset(activity);
        int oneUnit = activity.getResources().getDimensionPixelSize(R.dimen.one_grid_unit);
        // The left and right padding match the tab indicator offset, and the bottom padding is one
        // grid unit.
        recyclerView.setPadding(indicatorPadding, 0, indicatorPadding, oneUnit);

        // Swipe gestures are handled by SwipeCallback, which works on the same adapter.
        ItemTouchHelper.Callback callback = new SwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // load items after delay if not a configuration change, otherwise display them instantly
        if (savedInstanceState == null) {
            loadPending = true;
            // The first fill is held back for 800 ms; onPause cancels the post and onResume
            // restores it while loadPending stays true.
            handler.postDelayed(loadItemsTask, 800);
        } else {
            // instantly load info for configuration changes
            List<ProfileListItem> listItems = buildListItems();
            // Clearing first keeps the rows from appearing twice when the adapter already holds
            // rows.
            adapter.profiles.clear();
            adapter.profiles.addAll(listItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending delayed load while paused; onResume posts it again.
        handler.removeCallbacks(loadItemsTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadPending) {
            // Removing first means at most one load is ever pending, even if onPause did not run.
            handler.removeCallbacks(loadItemsTask);
            handler.postDelayed(loadItemsTask, 800);
        }
    }

    /**
     * Build a list of view types to bind updated data to
     */
    private List<ProfileListItem> buildListItems() {
        FragmentActivity activity = getActivity();
        List<ProfileListItem> newList = new ArrayList<>();

        // The list is always SECOND, then the edit-profile suggestion (FIRST) unless it was
        // dismissed, then THIRD, so it holds 2 or 3 rows.
        newList.add(new ProfileListItem(ProfileListItem.ProfileType.SECOND));

        // The change-color dismissal key is deleted on every build.
        PrefsUtils.removeKey(activity, "PROFILE_SUGGESTION_CHANGE_COLOR_CLOSED");

        boolean isEditClosed = PrefsUtils.getBoolean(activity, "PROFILE_SUGGESTION_EDIT_PROFILE_CLOSED", false);
        // This flag is set by ProfileSuggestionListener when the user closes the edit suggestion.
        if (!isEditClosed) {
            newList.add(new ProfileListItem(ProfileListItem.ProfileType.FIRST, ProfileListItem.ProfileVisibility.FIRST));
        }

        newList.add(new ProfileListItem(ProfileListItem.ProfileType.THIRD));

        return newList;
    }

    @Override
    public final void onValue(int currentItem) {
        // only react to the pages next to this one
        if (position != currentItem + 1 && position != currentItem - 1) {
            return;
        }
        // For example, on page 3 a currentItem of 2 or 4 scrolls back to the top, while 3 or 5
        // does nothing.
        layoutManager.scrollToPosition(0);
    }

    @Override
    public final void onViewModelsChanged(ItemColor oldVM, ItemColor newVM) {
        // Both schemes are set before the full rebind; afterwards lastColorScheme is set equal to
        // colorScheme.
        adapter.lastColorScheme = oldVM;
        adapter.colorScheme = newVM;
        adapter.notifyDataSetChanged();
        adapter.lastColorScheme = adapter.colorScheme;
    }
}
