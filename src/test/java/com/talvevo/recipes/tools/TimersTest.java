/*
 * Exercises timers through TimersActivity, TimerNotificationUpdateReceiver and the boot broadcast.
 * It checks the stored timers, the posted notifications, vibration and the alarm volume.
 * TimerNotifier serves as the timer store: tests save timers into it to set up a state and read it
 * back to see what the activity or receiver did. Notifications are looked up with the timer's
 * duration as id, so timers in the same test always get distinct durations. The fake clock is
 * advanced after each action, and tearDown stops vibration.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvevo.recipes.R;
import com.talvevo.recipes.helpers.timer.TimerNotifier;
import com.talvevo.recipes.helpers.util.VibrationHelper;
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_fragments.TimerExpiredFragment;
import com.talvevo.recipes.old_fragments.TimerSetFragment;
import com.talvevo.recipes.old_receivers.TimerNotificationUpdateReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * Timers: one set for a minute shows in the list and in a notification; cancel with undo, pause
 * from the notification, restore after boot, and the end of a timer with its notification's Cancel, its expired
 * screen, sound and vibration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TimersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its getTimers and saveTimers read and replace the same saved timers that the activity and
     * receiver act on, as the assertions below rely on.
     */
    private final TimerNotifier store = new TimerNotifier();
    /**
     * Robolectric's shadow of this manager keeps the posted notifications, which the tests query
     * by id.
     */
    private final NotificationManager notifications =
            (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        // VibrationHelper is reached through getInstance, so a vibration started in one test would
        // otherwise still be running when the next begins.
        VibrationHelper.getInstance().cancel();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds TimersActivity from newIntent with the given source and timer, takes it through setup
     * to visible and idles 10 ms.
     */
    private TimersActivity open(TimersActivity.OpenSource source, Timer timer) {
        TimersActivity activity = Robolectric.buildActivity(TimersActivity.class,
                TimersActivity.newIntent(context, source, timer)).setup().visible().get();
        idle(10);
        return activity;
    }

    /**
     * Opens TimerSetFragment from the add button, picks the preset tv_dialog_set_time_1, names the
     * timer and confirms it. The second of fake time afterwards lets the timer be saved, listed
     * and notified before the caller checks.
     */
    private void addOneMinuteTimer(TimersActivity activity, String name) {
        activity.findViewById(R.id.fab_add_timer).performClick();
        idle(10);
        View overlay = activity.getSupportFragmentManager().findFragmentByTag(TimerSetFragment.TAG).getView();
        overlay.findViewById(R.id.tv_dialog_set_time_1).performClick();
        ((TextInputLayout) overlay.findViewById(R.id.til_timer_name)).getEditText().setText(name);
        overlay.findViewById(R.id.fab_add_timer).performClick();
        idle(1000);
    }

    private int rows(TimersActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_timers);
        // The first timer sits at adapter position 1, so position 0 is not a timer row and one is
        // taken off the count.
        return list.getAdapter().getItemCount() - 1;
    }

    private void deliver(Intent broadcast) {
        // Calls the receiver directly instead of broadcasting, then idles so any work it posts to
        // the main looper runs.
        new TimerNotificationUpdateReceiver().onReceive(context, broadcast);
        idle(10);
    }

    @Test
    public void addCancelUndoAndPauseFromTheNotification() {
        TimersActivity activity = open(TimersActivity.OpenSource.TOOLS, null);
        addOneMinuteTimer(activity, "Eggs");

        List<Timer> timers = store.getTimers(context);
        assertEquals(1, timers.size());
        Timer timer = timers.get(0);
        assertEquals("Eggs", timer.label);
        assertEquals(1, rows(activity));
        // The id is the timer's duration, not an index.
        Notification shown = shadowOf(notifications).getNotification(timer.duration);
        assertEquals("Eggs", shadowOf(shown).getContentText().toString());

        RecyclerView list = activity.findViewById(R.id.rv_timers);
        // Position 1 holds the only timer row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_cancel_timer).performClick();
        idle(10);
        assertEquals(0, store.getTimers(context).size());
        // Cancelling removes the notification as well as the stored timer.
        assertEquals(null, shadowOf(notifications).getNotification(timer.duration));
        activity.findViewById(R.id.snackbar_action).performClick();
        idle(10);
        assertEquals(1, store.getTimers(context).size());
        assertEquals(1, rows(activity));
        // Undo posts a new notification, so it is fetched again to reach its actions.
        shown = shadowOf(notifications).getNotification(timer.duration);

        // the notification's cancel action pauses (stops) the timer
        deliver(shadowOf(shown.actions[0].actionIntent).getSavedIntent());
        // Feeding the first action's saved intent to the receiver leaves no timer stored and also
        // empties the open list.
        assertEquals(0, store.getTimers(context).size());
        assertEquals(0, rows(activity));
    }

    @Test
    public void bootRestoresTheTimersStillRunning() {
        // running ends 30 s from now and over ended 1 s ago; their durations differ so each has
        // its own notification id.
        Timer running = new Timer();
        running.duration = 60;
        running.label = "Rice";
        running.finishTime = new Date(System.currentTimeMillis() + 30000);
        Timer over = new Timer();
        over.duration = 120;
        over.label = "Tea";
        over.finishTime = new Date(System.currentTimeMillis() - 1000);
        store.saveTimers(context, java.util.Arrays.asList(running, over));

        // setPackage limits the broadcast to this app's receivers.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        idle(10);

        // Only the timer still running survives boot, and only it gets a notification; the one
        // already over is dropped without one.
        assertEquals(1, store.getTimers(context).size());
        assertEquals("Rice", shadowOf(shadowOf(notifications).getNotification(60)).getContentText().toString());
        assertEquals(null, shadowOf(notifications).getNotification(120));
    }

    @Test
    public void twoEndedTimersEachOpenTheirOwnFromTheirNotification() {
        // Both timers ended 1 s ago with the same finishTime, so only their duration and label
        // tell them apart.
        Timer rice = new Timer();
        rice.duration = 60;
        rice.label = "Rice";
        rice.finishTime = new Date(System.currentTimeMillis() - 1000);
        Timer tea = new Timer();
        tea.duration = 120;
        tea.label = "Tea";
        tea.finishTime = rice.finishTime;
        store.saveTimers(context, java.util.Arrays.asList(rice, tea));
        // A tick for each ended timer posts that timer's end notification under its own duration
        // id.
        deliver(TimerNotificationUpdateReceiver.createIntent(context,
                TimerNotificationUpdateReceiver.TimerType.TIMER_TICK, rice));
        deliver(TimerNotificationUpdateReceiver.createIntent(context,
                TimerNotificationUpdateReceiver.TimerType.TIMER_TICK, tea));

        for (Timer ended : new Timer[] {rice, tea}) {
            Notification shown = shadowOf(notifications).getNotification(ended.duration);
            // The content intent holds a sequence of intents; the last one carries the timer under
            // KEY_TIMER.
            Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
            Timer opened = opens[opens.length - 1].getParcelableExtra("KEY_TIMER");
            // A notification whose open intent carried the other timer fails here.
            assertEquals(ended.label, opened.label);
        }
    }

    @Test
    public void anEndedTimerAlertsAndShowsTheExpiredScreen() {
        TimersActivity activity = open(TimersActivity.OpenSource.TOOLS, null);
        addOneMinuteTimer(activity, "Pasta");
        Timer timer = store.getTimers(context).get(0);

        // a minute later the tick finds the timer over and shows the heads-up notification
        timer.finishTime = new Date(System.currentTimeMillis() - 1000);
        // Saving the timer with a finish time one second in the past makes the next tick treat it
        // as over without waiting a minute.
        store.saveTimers(context, java.util.Collections.singletonList(timer));
        deliver(TimerNotificationUpdateReceiver.createIntent(context,
                TimerNotificationUpdateReceiver.TimerType.TIMER_TICK, timer));
        // The tick removes the ended timer from storage, yet the list keeps its row until the
        // notification's Cancel.
        assertEquals(0, store.getTimers(context).size());
        Notification expired = shadowOf(notifications).getNotification(timer.duration);
        assertEquals(context.getString(R.string.timer_notification_expired),
                shadowOf(expired).getContentTitle().toString());
        // Robolectric's shadow Vibrator reports whether a vibration is running.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1, rows(activity));

        // its Cancel stops the vibration, removes the notification and refreshes the list
        deliver(shadowOf(expired.actions[0].actionIntent).getSavedIntent());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(null, shadowOf(notifications).getNotification(timer.duration));
        assertEquals(0, rows(activity));
        // Finishing this screen clears it before a new one opens with the notification-end source.
        activity.finish();

        // opened from the end of the timer: expired screen, the chosen ringtone at full alarm
        // volume and vibration, as the settings say
        VibrationHelper.getInstance().cancel();
        // A media URI whose playback info is registered on the next line.
        Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
        // Registers media info of 5000 ms with no preparation delay for this source, so
        // ShadowMediaPlayer can load it as the ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, ringtone), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // commit writes synchronously, so the activity opened below already reads the new
        // ringtone.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.settings_key_timer_ringtone), ringtone.toString()).commit();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The alarm volume starts at 1, so both raising it to the maximum and putting it back can
        // be seen.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        TimersActivity alarm = open(TimersActivity.OpenSource.NOTIFICATION_END, timer);
        assertNotNull(alarm.getSupportFragmentManager().findFragmentByTag(TimerExpiredFragment.TAG));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf(vibrator).isVibrating());
        // onTimerExpired with false stops the vibration and brings the alarm volume back to the 1
        // set earlier.
        alarm.onTimerExpired(false, timer);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        // vibration switched off in the settings
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.settings_key_timer_enable_vibration), false)
                .putBoolean(context.getString(R.string.settings_key_timer_enable_sound), false).commit();
        // With vibration and sound both off, opening again neither vibrates nor raises the alarm
        // volume.
        open(TimersActivity.OpenSource.NOTIFICATION_END, timer);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
