/*
 * Shows the stored timers in a list, lets the user add one through an overlay fragment or cancel
 * one with an undo snackbar, and reacts to being opened from a timer notification. The list is
 * rebuilt from timerStore by reloadTimers, which runs on create, on resume, on each local
 * broadcast with the timer intent-filter action while the activity is resumed, and after each add,
 * cancel or undo. TimerSetFragment and TimerExpiredFragment share one overlay container on the
 * back stack and report back through the two listener interfaces, which pop them. The AlarmPlayer
 * sounded for an expired timer is stopped when that overlay reports back or back is pressed.
 */
package com.talvevo.recipes.old_activities.old_utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.TimerListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.sharing.AlarmPlayer;
import com.talvevo.recipes.helpers.timer.TimerNotifier;
import com.talvevo.recipes.old_activities.BaseActivity;
import com.talvevo.recipes.old_activities.DetailActivity;
import com.talvevo.recipes.old_adapters.TimerListAdapter;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_fragments.TimerExpiredFragment;
import com.talvevo.recipes.old_fragments.TimerSetFragment;
import com.talvevo.recipes.old_utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@TrackedScreen(name = "ActivityTimers")
public class TimersActivity extends BaseActivity
        implements TimerExpiredFragment.OnTimerExpiredListener, TimerSetFragment.TimerSetListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.rv_timers)
    RecyclerView timersRecyclerView;
    @BindView(R.id.ll_empty_list)
    ViewGroup vgEmptyListContainer;
    @BindView(R.id.fab_add_timer)
    FloatingActionButton fabAddTimer;
    @BindView(R.id.fl_snackbar_container)
    View snackBarContainer;

    /**
     * Tracks whether refreshReceiver is registered so onPause only unregisters what onResume
     * registered.
     */
    private boolean receiverRegistered;
    /**
     * Replaced by a fresh copy on each reloadTimers; updateEmptyState reads it to choose between
     * list and empty view.
     */
    private List<Timer> timers;
    private TimerListAdapter adapter;
    TimerNotifier timerStore;
    private AlarmPlayer notifier;

    /**
     * Fired by local broadcasts while resumed, so the list follows timer changes made outside this
     * screen.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadTimers();
        }
    };

    public enum OpenSource {
        NOTIFICATION_CLICK, NOTIFICATION_END, NOTIFICATION_HEADS_UP_CLICK, TOOLS
    }


    /**
     * The caller is stored as its ordinal and turned back into an OpenSource in onCreate through
     * values(), so both sides rely on the same constant order.
     */
    public static Intent newIntent(Context context, OpenSource source, Timer timer) {
        Intent intent = new Intent(context, TimersActivity.class);
        intent.putExtra("KEY_CALLER", source.ordinal());
        intent.putExtra("KEY_TIMER", timer);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timers);
        ButterKnife.bind(this);
        notifier = new AlarmPlayer(this);
        timerStore = new TimerNotifier();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getDelegate().getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbarLayout.setTitle(getString(R.string.timer_title));
            toolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarStyle);
            toolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarStyle);
        }

        timersRecyclerView.setHasFixedSize(true);
        timersRecyclerView.setClickable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        timersRecyclerView.setLayoutManager(layoutManager);

        fabAddTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the set-timer overlay is revealed from the centre of the fab
                int[] screenLocation = new int[2];
                // Turns the fab's top-left screen position into its centre, e.g. x 900 and width
                // 112 give 956.
                fabAddTimer.getLocationOnScreen(screenLocation);
                Fragment fragment = TimerSetFragment.newInstance(false, null,
                        screenLocation[0] + fabAddTimer.getWidth() / 2,
                        screenLocation[1] + fabAddTimer.getHeight() / 2);
                // Added to the back stack so back or popBackStack in onTimerSetFinished removes
                // the overlay.
                getSupportFragmentManager()
                        .beginTransaction().replace(R.id.fl_timer_overlay_container,
                        fragment, TimerSetFragment.TAG).addToBackStack("").commit();
            }
        });

        timers = new ArrayList<>();
        // The adapter starts with the empty list and gets the stored timers through replaceTimers
        // once reloadTimers runs below.
        adapter = new TimerListAdapter(this, timers, new TimerListener() {
            @Override
            public void onTimerUpdated(final Timer timer, int position) {
                // Cancels through the store first so the reload that follows no longer lists the
                // timer.
                timerStore.cancelTimer(TimersActivity.this, timer);
                reloadTimers();

                // Position is copied into a final local because the anonymous undo listener below
                // must capture it.
                final int x = position;
                Snackbar snackbar = Snackbar
                        .make(snackBarContainer, getString(R.string.timer_cancelled), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.snackbar_action_undo), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Undo re-inserts the timer at its old index in a freshly read
                                // list, saves that list, shows the timer's notification again and
                                // reloads the view.
                                List<Timer> restoredTimers = timerStore.getTimers(TimersActivity.this);
                                restoredTimers.add(x, timer);
                                timerStore.saveTimers(TimersActivity.this, restoredTimers);
                                TimerNotifier.showNotification(TimersActivity.this, timer);
                                reloadTimers();
                            }
                        })
                        .setActionTextColor(ContextCompat.getColor(TimersActivity.this, R.color.color_accent));
                ViewUtils.whitenSnackbarText(snackbar);
                snackbar.show();
            }

            @Override
            public void onTimerStarted(Timer timer) {
                openDetail(timer.recipe, -1);
            }
        });
        timersRecyclerView.setAdapter(adapter);

        reloadTimers();
        updateEmptyState();


        // Notification handling runs only on a fresh start, so a recreated activity, e.g. after
        // rotation, does not sound the alarm or add the expired overlay again.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            OpenSource caller = OpenSource.values()[extras.getInt("KEY_CALLER")];
            Timer timer = extras.getParcelable("KEY_TIMER");

            switch(caller) {
                case NOTIFICATION_CLICK:
                    break;
                case NOTIFICATION_END:
                    // Both notification-driven cases wake the screen and show the expired overlay;
                    // they differ only in the flags passed to alert.
                    notifier.alert(true, true);
                    keepScreenOn();
                    showExpiredFragment(timer);
                    break;
                case NOTIFICATION_HEADS_UP_CLICK:
                    notifier.alert(false, false);
                    keepScreenOn();
                    showExpiredFragment(timer);
                    break;
                case TOOLS:
                default:
                    break;
            }
        }
    }


    // lifecycle methods ---------------------------------------------------------------------------


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        reloadTimers();

        // Reload before registering so the list is current even if a broadcast was missed while
        // paused.
        IntentFilter filter = new IntentFilter(getString(R.string.timer_intent_filter));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        receiverRegistered = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
    }


    @Override
    public void onBackPressed() {
        // Lets an open overlay consume back: if it is a FlagProvider whose isEnabled is true,
        // nothing else happens.
        Fragment overlayFragment = getSupportFragmentManager()
                .findFragmentById(R.id.fl_timer_overlay_container);

        boolean handled = false;
        if (overlayFragment != null && overlayFragment instanceof FlagProvider) {
            FlagProvider provider = (FlagProvider) overlayFragment;
            handled = provider.isEnabled();
        }
        if (handled) {
            return;
        }

        // Stops any alarm still sounding before the default back handling pops the overlay or
        // closes the screen.
        notifier.stop();
        super.onBackPressed();
    }


    // private methods -----------------------------------------------------------------------------


    private void updateEmptyState() {
        // A null or empty list shows the empty-state container and hides the RecyclerView;
        // otherwise the reverse.
        if (timers != null && ! timers.isEmpty()) {
            vgEmptyListContainer.setVisibility(View.GONE);
            timersRecyclerView.setVisibility(View.VISIBLE);
        } else {
            vgEmptyListContainer.setVisibility(View.VISIBLE);
            timersRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Together these window flags turn the screen on, keep it on and show the activity over the
     * keyguard, so an expired timer is visible on a locked device.
     */
    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }


    private void showExpiredFragment(Timer timer) {
        // Portrait is locked while the expired overlay is up; onTimerExpired returns to sensor
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Fragment fragment = TimerExpiredFragment.newInstance(timer);
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.fl_timer_overlay_container,
                fragment, TimerExpiredFragment.TAG).addToBackStack("").commit();
    }


    // package private methods ---------------------------------------------------------------------

    final void reloadTimers() {
        // Copies the store's list so this.timers and the adapter hold their own list, then
        // refreshes the empty state, which reads this.timers and must follow the assignment.
        List<Timer> timersList = timerStore.getTimers(this);
        this.timers = new ArrayList<>(timersList);
        adapter.replaceTimers(this.timers);
        updateEmptyState();
    }


    // OnTimerExpiredListener methods --------------------------------------------------------------


    @Override
    public final void onTimerExpired(boolean opened, Timer timer) {
        // Pops the expired overlay, restores orientation and silences the alarm before optionally
        // leaving for the recipe.
        getSupportFragmentManager().popBackStack();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        notifier.stop();
        if (opened) {
            Recipe recipe = timer.recipe;
            // Opens the timer's recipe in DetailActivity and finishes this screen so back does not
            // return to it.
            startActivity(DetailActivity.createIntent(this, recipe, recipe.id, false));
            finish();
        }
    }


    // TimerSetListener methods --------------------------------------------------------------------


    @Override
    public final void onTimerSetFinished(boolean saved, String strTimerName, String strTimerValue) {
        // The set-timer overlay is popped whether or not the user saved.
        getSupportFragmentManager().popBackStack();

        if (! saved) {
            return;
        }

        // A new timer is only added when saved is true; the first argument is passed as null.
        timerStore.addTimer(this, null, strTimerValue, strTimerName);
        reloadTimers();
    }
}
