/*
 * Shows the default utilities as a staggered grid and opens the matching screen when one is
 * tapped. onAttach picks the host, onCreate builds the adapter once, and onCreateView sets up the
 * grid with a scroll listener that reports to the host's callbacks. Taps travel from
 * UtilitiesClickListener into onUtilityClicked. recyclerView is cleared in onDestroyView and host
 * in onDestroy, so onAttach must run before any view is created.
 */
package com.talvevo.recipes.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.activities.GroceryListActivity;
import com.talvevo.recipes.activities.TimersActivity;
import com.talvevo.recipes.activities.TimersCaller;
import com.talvevo.recipes.adapter.UtilityAdapter;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.EndlessScrollListener;
import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.ui.helpers.DefaultUtilities;
import com.talvevo.recipes.sdk.model.StepKind;
import com.talvevo.recipes.sdk.model.Utility;

import java.util.List;

@ScreenName(value = "FragmentUtilities")
public class UtilitiesFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ListStateProvider host;
    private UtilityAdapter adapter;

    /**
     * Returns a new instance with no arguments.
     */
    public static Fragment isSatisfied() {
        return new UtilitiesFragment();
    }

    @Override
    public void onAttach(Context context) {
        // A parent fragment takes precedence over the activity. Whichever is used must implement
        // ListStateProvider, or the cast throws ClassCastException.
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent == null) {
            host = (ListStateProvider) context;
        } else {
            host = (ListStateProvider) parent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, not in onCreateView, so it outlives view recreation. Its
        // portrait flag is read only once, at creation.
        List<Utility> utilities = DefaultUtilities.getDefaultUtilities();
        UtilitiesClickListener listener = new UtilitiesClickListener(this);
        adapter = new UtilityAdapter(getActivity(), utilities, isPortrait(), listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setClickable(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        /* The span count depends on the orientation. */
        final int columns = isPortrait() ? getResources().getInteger(R.integer.utilities_columns)
                : getResources().getInteger(R.integer.utilities_rows);

        // The span count comes from utilities_columns in portrait and utilities_rows otherwise.
        // The 1 is StaggeredGridLayoutManager.VERTICAL, so items flow downward across that many
        // spans.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns, 1);

        layoutManager.j(0);
        recyclerView.setLayoutManager(layoutManager);

        // host was set in onAttach, which runs before onCreateView, so it is non-null here.
        PositionCallbacks callbacks = host.getScrollCallbacks();
        // The scroll listener is given the same layout manager the grid uses, and it reports to
        // the host's callbacks.
        final EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setScrollCallback(callbacks);
        recyclerView.a(scrollListener);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view reference lets the view tree be released while the fragment and its
        // adapter remain.
        recyclerView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host reference is cleared only here, after the view has gone.
        host = null;
    }

    final void onUtilityClicked(Utility utility) {
        // A click that arrives after detach finds no activity and is ignored.
        final Activity activity = getActivity();
        if (activity != null) {
            StepKind kind = utility.getType();
            // TIMER opens the timers screen with the TOOLS caller and a null third argument.
            // GROCERY opens the grocery list screen. FRIDGE_ROULETTE shows a short coming-soon
            // toast. Any other kind does nothing.
            switch (kind) {
                case TIMER:
                    startActivity(TimersActivity.getStartIntent(activity, TimersCaller.TOOLS, null));
                    break;
                case GROCERY:
                    startActivity(GroceryListActivity.createIntent(activity));
                    break;
                case FRIDGE_ROULETTE:
                    Toast.makeText(activity, getString(R.string.utility_coming_soon), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    private boolean isPortrait() {
        // Only ORIENTATION_PORTRAIT counts as portrait; landscape or an undefined orientation uses
        // the other span count.
        Configuration config = getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
