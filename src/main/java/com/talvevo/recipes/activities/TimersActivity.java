/*
 * Screen listing the saved timers and, when opened from a timer notification, showing an
 * expired-timer overlay with sound. Timers come from TimerManager; reloadTimers copies them into a
 * fresh list for TimerAdapter and toggles the empty view, and it runs on create, on resume, on
 * each broadcast of the timer action, and after each add, remove or undo. Overlay fragments go
 * into overlay_container and report back through the TimerSetListener and TimerSaveListener
 * callbacks. The broadcast receiver is registered only between onResume and onPause.
 */
package com.talvevo.recipes.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.TimerAdapter;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.TimerCallbacks;
import com.talvevo.recipes.callbacks.Validator;
import com.talvevo.recipes.timers.TimerManager;
import com.talvevo.recipes.tips.TipSoundPlayer;
import com.talvevo.recipes.fragments.TimerExpiredFragment;
import com.talvevo.recipes.fragments.TimerSaveListener;
import com.talvevo.recipes.fragments.TimerSetFragment;
import com.talvevo.recipes.fragments.TimerSetListener;
import com.talvevo.recipes.sdk.model.Timer;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui2.ViewStyles;

import java.util.ArrayList;
import java.util.List;

@ScreenName(value = "ActivityTimers")
public class TimersActivity extends BaseActivity implements TimerSetListener, TimerSaveListener {

    /**
     * Package-private so the item and undo listeners can cancel and reinsert timers through it.
     */
    TimerManager timerStore;
    private TipSoundPlayer timerController;

    private RecyclerView timerList;
    private TimerAdapter timerAdapter;
    /**
     * Copy of the store's list, swapped for a fresh copy on each reload.
     */
    private List<Timer> timers;

    private ViewGroup emptyView;
    private FloatingActionButton addTimerButton;

    /**
     * Tracks registration so onPause unregisters only a receiver that onResume registered.
     */
    private boolean receiverRegistered;
    /**
     * Reloads the list on each broadcast of the intent_action_timer action.
     */
    private BroadcastReceiver timerReceiver = new TimersActivityReceiver(this);

    // Lets the item listener reach the private undo snackbar
    static void onTimerRemoved(TimersActivity activity, Timer timer, int position) {
        activity.showUndoSnackbar(timer, position);
    }

    public static Intent getStartIntent(Context context, TimersCaller caller, Timer timer) {
        Intent intent = new Intent(context, TimersActivity.class);
        // The caller travels as its ordinal and handleCallerIntent maps it back through values(),
        // so reordering the TimersCaller constants changes which branch runs.
        intent.putExtra("KEY_CALLER", caller.ordinal());
        intent.putExtra("KEY_TIMER", timer);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timers);
        timerController = new TipSoundPlayer(this);
        timerStore = new TimerManager();
        setUpToolbar();

        addTimerButton = (FloatingActionButton) findViewById(R.id.fab);
        emptyView = (ViewGroup) findViewById(R.id.empty_view);
        timerList = (RecyclerView) findViewById(R.id.timer_list);
        timerList.setHasFixedSize(true);
        timerList.setClickable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        timerList.setLayoutManager(layoutManager);

        addTimerButton.setOnClickListener(new TimersActivityFabListener(this));

        timers = new ArrayList<>();
        TimerCallbacks callback = createTimerCallbacks();
        timerAdapter = new TimerAdapter(this, timers, callback, R.string.format_timer_time);
        timerList.setAdapter(timerAdapter);

        // reloadTimers needs timerAdapter, so it runs only after the adapter is set.
        reloadTimers();
        updateEmptyState();

        // Only on first creation, so the sound and overlay are not started again after a
        // recreation.
        if (savedInstanceState == null) {
            handleCallerIntent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadTimers();
        // Reloads first so timers that changed while paused show up, then listens for further
        // timer broadcasts.
        IntentFilter filter = new IntentFilter(getString(R.string.intent_action_timer));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(timerReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(timerReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // When the overlay fragment is a Validator reporting isSatisfied, the press is consumed:
        // no sound is stopped and the default back does not run.
        if (!isFragmentHandlingBack()) {
            stopSound();
            super.onBackPressed();
        }
    }

    private boolean isFragmentHandlingBack() {
        // A null result or a fragment that is not a Validator lets back through.
        final Fragment fragment = f().a(R.id.overlay_container);
        return fragment != null
                && (fragment instanceof Validator)
                && ((Validator) fragment).isSatisfied();
    }

    private void stopSound() {
        timerController.stop();
    }

    private TimerCallbacks createTimerCallbacks() {
        return new TimersActivityItemListener(this);
    }

    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        a(toolbar);

        final ActionBar actionBar = g();
        if (actionBar != null) {
            actionBar.b(true);
            actionBar.a(true);
            toolbarLayout.setTitle(getString(R.string.title_timers));
            toolbarLayout.setExpandedTitleTextAppearance(R.style.Theme_Kit_Toolbar_Expanded_Text);
            toolbarLayout.setCollapsedTitleTextAppearance(R.style.Theme_Kit_Toolbar_Collapsed_Text);
        }
    }

    private void updateEmptyState() {
        if (timers == null || timers.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            timerList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            timerList.setVisibility(View.VISIBLE);
        }
    }

    private void handleCallerIntent() {
        Bundle bundle = getIntent().getExtras();
        // Expects the KEY_CALLER and KEY_TIMER extras set by getStartIntent.
        int id = bundle.getInt("KEY_CALLER");
        TimersCaller caller = TimersCaller.values()[id];
        Timer timer = bundle.getParcelable("KEY_TIMER");
        // NOTIFICATION_END and NOTIFICATION_HEADS_UP_CLICK both play a sound, wake the screen and
        // show the expired overlay, differing only in the flags passed to play; NOTIFICATION_CLICK
        // and TOOLS just show the list.
        switch (caller) {
            case NOTIFICATION_END:
                timerController.play(null, true, true);
                keepScreenOn();
                showExpiredFragment(timer);
                break;
            case NOTIFICATION_HEADS_UP_CLICK:
                timerController.play(null, false, false);
                keepScreenOn();
                showExpiredFragment(timer);
                break;
            default:
                break;
        }
    }

    private void keepScreenOn() {
        // These flags let the window show over the lock screen, dismiss a non-secure keyguard,
        // turn the screen on and keep it on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Portrait stays locked until onTimerSet sets the orientation back to follow the sensor.
     */
    private void showExpiredFragment(Timer timer) {
        // Don't allow user to rotate while showing overlay
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Fragment fragment = TimerExpiredFragment.newInstance(timer);
        f().a()
                .b(R.id.overlay_container, fragment, TimerExpiredFragment.TAG)
                .a("")
                .b();
    }

    /**
     * Passes the button's on-screen centre to TimerSetFragment; for example a 112-pixel button at
     * (900, 1600) gives x 956 and y 1656.
     */
    final void showAddTimerFragment() {
        int[] location = new int[2];
        addTimerButton.getLocationOnScreen(location);
        int x = location[0] + addTimerButton.getWidth() / 2;
        int y = location[1] + addTimerButton.getHeight() / 2;
        final Fragment fragment = TimerSetFragment.newInstance(false, null, x, y);
        f().a()
                .b(R.id.overlay_container, fragment, TimerSetFragment.TAG)
                .a("")
                .b();
    }

    /**
     * Called from the listeners and the receiver as well as from lifecycle methods; each call
     * re-reads the store, hands a new copy to the adapter and updates the empty view.
     */
    final void reloadTimers() {
        final List<Timer> retrievedList = timerStore.getTimers(this);
        timers = new ArrayList<>(retrievedList);
        timerAdapter.replaceTimers(timers);
        updateEmptyState();
    }

    private void showUndoSnackbar(Timer timer, int position) {
        // The undo action stays available for the long snackbar duration; tapping it reinserts the
        // removed timer at its old position through TimersActivityUndoListener.
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), getString(R.string.msg_timer_removed), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.msg_timer_undo), new TimersActivityUndoListener(this, timer, position))
                .setActionTextColor(ContextCompat.b(this, R.color.accent));
        ViewStyles.setSnackbarTextColor(snackbar, Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onTimerSet(boolean save, Timer timer) {
        f().c();
        // Re-allow user to rotate device
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // The sound is stopped whatever the choice; with save set, the app moves to the detail
        // screen of the timer's tip and this activity finishes.
        stopSound();
        if (save) {
            Tip tip = timer.getTip();
            startActivity(DetailActivity.createIntent(this, tip, tip.getTitle(), false));
            finish();
        }
    }

    @Override
    public void onTimerSaved(boolean save, String time, String tipJson) {
        f().c();
        if (save) {
            // Nothing is stored when save is false; otherwise the store adds a timer from the tip
            // JSON and time, and the list is reloaded to show it.
            timerStore.addTimer(this, tipJson, time);
            reloadTimers();
        }
    }
}
