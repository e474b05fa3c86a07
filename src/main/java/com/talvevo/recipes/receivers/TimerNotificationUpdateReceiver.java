/*
 * Handles timer alarms and the boot broadcast. After boot it has TimerManager reschedule timers;
 * any other intent is read as a TimerAction ordinal plus a Timer, as packed by createIntent. An
 * unscheduled timer is cancelled and may open a heads-up screen, while a scheduled one either
 * ends, with an end notification, or has its remaining time updated. Timer screens learn of
 * changes through a local broadcast.
 */
package com.talvevo.recipes.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.talvevo.recipes.activities.DetailActivity;
import com.talvevo.recipes.activities.TimersActivity;
import com.talvevo.recipes.activities.TimersCaller;
import com.talvevo.recipes.device.VibratorHelper;
import com.talvevo.recipes.timers.TimerManager;
import com.talvevo.recipes.sdk.model.Timer;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui2.DeviceUtils;

import java.util.Date;

public class TimerNotificationUpdateReceiver extends BroadcastReceiver {

    /**
     * Stores the action by ordinal, so pending intents stay valid only while TimerAction keeps its
     * constant order; handleAlarm maps the number back through values().
     */
    public static Intent createIntent(final Context context, final TimerAction actionType, final Timer timer) {
        final Intent intent = new Intent(context, TimerNotificationUpdateReceiver.class);
        intent.putExtra("KEY_TIMER", timer);
        intent.putExtra("KEY_TYPE", actionType.ordinal());
        return intent;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // Boot is the only action checked; every other intent, including one with no action,
            // is handled as a timer alarm.
            if (TextUtils.equals(action, Intent.ACTION_BOOT_COMPLETED)) {
                rescheduleTimers(context);
            } else {
                handleAlarm(context, intent);
            }
        }
    }

    private void rescheduleTimers(final Context context) {
        final TimerManager timerManager = new TimerManager();
        timerManager.rescheduleAll(context);
    }

    private void handleAlarm(final Context context, final Intent intent) {
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing KEY_TYPE reads as 0, which is ACTION_UPDATE.
            final TimerAction action = TimerAction.values()[extras.getInt("KEY_TYPE")];
            final Timer timer = extras.getParcelable("KEY_TIMER");
            if (timer != null) {
                final TimerManager timerManager = new TimerManager();
                // When the timer is no longer scheduled, the heads-up path runs whatever the
                // action is.
                if (!timerManager.isScheduled(context, timer)) {
                    timerManager.cancel(context, timer);
                    showHeadsUpNotification(context, action, timerManager, timer);
                } else {
                    switch (action) {

                        case ACTION_UPDATE:
                            final Date currentDate = new Date();
                            // Not before means now is at or past the end: a timer due at time T
                            // that fires exactly at T counts as finished.
                            if (!currentDate.before(timer.getDate())) {
                                // scheduled timer is up
                                timerManager.cancel(context, timer);
                                // The heads-up end notice needs LOLLIPOP and device support;
                                // otherwise TimersActivity opens directly with NOTIFICATION_END.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && DeviceUtils.canShowHeadsUp(context)) {
                                    timerManager.notifyTimerEnd(context, timer);
                                } else {
                                    showTimersNotification(context, TimersCaller.NOTIFICATION_END, timer);
                                }
                            } else {
                                // update timer remaining time
                                timerManager.update(context, timer);
                                // Tells open timer screens to refresh the remaining time just
                                // updated.
                                sendTimersUpdateBroadcast(context);
                            }
                            // Scheduled timers with any other action match no case and nothing
                            // happens.
                            break;
                        case ACTION_CANCEL:
                            timerManager.cancel(context, timer);
                            sendTimersUpdateBroadcast(context);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Below LOLLIPOP nothing happens. From LOLLIPOP on it cancels the timer, notifies listeners
     * and stops vibration, then opens a screen only for the two heads-up actions.
     */
    private void showHeadsUpNotification(final Context context, final TimerAction type, final TimerManager timerManager, final Timer timer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            timerManager.cancel(context, timer);
            sendTimersUpdateBroadcast(context);
            final VibratorHelper vibrator = VibratorHelper.getInstance();
            vibrator.stop();
            switch (type) {
                case ACTION_HEADS_UP_RECIPE:
                    showRecipeNotification(context, timer);
                    break;
                case ACTION_HEADS_UP_TIMERS:
                    showTimersNotification(context, TimersCaller.NOTIFICATION_CLICK, timer);
                    break;
            }
        }
    }

    /**
     * Builds a back stack from TimersActivity's declared parents and sends the PendingIntent at
     * once, so the screen opens now instead of on a tap.
     */
    private void showTimersNotification(final Context context, final TimersCaller caller, final Timer timer) {
        try {
            final Intent intent = TimersActivity.getStartIntent(context, caller, timer);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addParentStack(TimersActivity.class);
            builder.addNextIntent(intent);
            builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (final PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private void showRecipeNotification(final Context context, final Timer timer) {
        try {
            final Tip tip = timer.getTip();
            // Opens the timer's recipe with its parent stack; a null tip from the timer would
            // throw at getTitle.
            final Intent intent = DetailActivity.createIntent(context, tip, tip.getTitle(), true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final TaskStackBuilder builder = TaskStackBuilder.create(context);
            builder.addParentStack(DetailActivity.class);
            builder.addNextIntent(intent);
            builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (final PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process.
     */
    private void sendTimersUpdateBroadcast(final Context context) {
        // 2131231026: action of the timers update broadcast
        final Intent intent = new Intent(context.getString(2131231026));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
