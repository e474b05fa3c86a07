package com.talvevo.recipes.helpers.timer;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.helpers.util.VibrationHelper;
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity;
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity.OpenSource;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_receivers.TimerNotificationUpdateReceiver.TimerType;
import com.talvevo.recipes.old_utils.PrefsUtils;
import com.talvevo.recipes.old_utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static com.talvevo.recipes.old_receivers.TimerNotificationUpdateReceiver.createIntent;

/**
 * Stores the timers in the preferences and shows their notifications.
 */
public final class TimerNotifier {

    private Gson gson = new Gson();

    /**
     * The Timer.label will be the name of the Recipe if one is given, else the label passed in.
     *
     * @param recipe Optional finished Recipe
     * @param label The user provided input, used when there is no recipe
     * @param value The duration from now at which the timer finishes
     */
    public final void addTimer(Context context, Recipe recipe, String label, String value) {
        List<Timer> timers = getTimers(context);
        Date finish = TimeUtils.parseDurationFromNow(value);
        // Despite its name, duration is the timer's id, from 0 to 10000. It is the notification id
        // and the base of every PendingIntent request code for this timer.
        int duration = timers.isEmpty() ? generateTimerId() : uniqueTimerId(timers);

        // If there is a recipe then use its name else use the given label
        label = (recipe != null) ? recipe.name : label;

        Timer timer = new Timer();
        timer.recipe = recipe;
        timer.duration = duration;
        timer.finishTime = finish;
        timer.label = label;

        timers.add(timer);
        saveTimers(context, timers);

        showNotification(context, timer);
    }

    private static int generateTimerId() {
        // nextInt(10001) gives 0 to 10000 inclusive.
        return new Random().nextInt(10001) + 0;
    }

    /**
     * Keeps generating random ids until one is not used by any of the given timers
     * @param timers List of existing timers
     * @return Integer
     */
    private static int uniqueTimerId(List<Timer> timers) {
        // -1 is never generated, so it marks that no free id has been found yet.
        int ret = -1;
        do {
            boolean equal = false;
            int generated = generateTimerId();
            for (Timer timer : timers) {
                if (timer.duration == generated) {
                    equal = true;
                    break;
                }
            }
            if (!equal) {
                ret = generated;
            }
        } while (ret == -1);
        return ret;
    }

    public final List<Timer> getTimers(Context context) {
        // Timers live as one JSON list under KEY_TIMERS. An empty value means none were saved.
        String set = PrefsUtils.getString(context, "KEY_TIMERS", "");

        if (TextUtils.isEmpty(set)) {
            // Not an error requiring handling
            return new ArrayList<>();
        }

        Type list = new TypeToken<List<Timer>>() {}.getType();
        return gson.fromJson(set, list);
    }

    public final void saveTimers(Context context, List<Timer> timers) {
        PrefsUtils.setString(context, "KEY_TIMERS", gson.toJson(timers));
    }

    /**
     * Deletes the timer based on the duration only
     *
     * @param context Context
     * @param timer The Timer Model to remove
     */
    public final void removeTimer(Context context, Timer timer) {
        // Only the first timer with the same id is removed. If there is no match, the stored list
        // is left unchanged.
        List<Timer> timers = getTimers(context);

        int position = -1;
        for (int i = 0; i < timers.size(); i++) {
            Timer fromList = timers.get(i);
            if (fromList.duration == timer.duration) {
                position = i;
                break;
            }
        }

        if (position == -1) {
            // Doesn't exist
            return;
        }

        timers.remove(position);
        saveTimers(context, timers);
    }

    public final boolean hasTimer(Context context, Timer timer) {
        List<Timer> timers = getTimers(context);
        for (Timer t : timers) {
            if (t.duration == timer.duration) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasRecipeTimer(Context context, Recipe recipe) {
        List<Timer> timers = getTimers(context);
        for (Timer t : timers) {
            // A timer without a recipe, or a null recipe argument, never counts as a match.
            if (t.recipe != null && recipe != null) {
                if (TextUtils.equals(t.recipe.id, recipe.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the running timer notification and schedules the next tick in one minute
     *
     * @param context Application context
     * @param timer The timer type
     */
    public static void showNotification(Context context, Timer timer) {

        // Set the done notification intent to the timers activity
        PendingIntent done = createContentIntent(context, timer, OpenSource.NOTIFICATION_CLICK);

        // Set the cancel notification intent button off of the timers activity
        Intent cancel = createIntent(context, TimerType.TIMER_PAUSE, timer);
        // Request codes are the id plus 997 for the view action, 998 for cancel and 999 for the
        // tick. This keeps each timer's three intents apart, and FLAG_UPDATE_CURRENT refreshes
        // extras when a code is reused.
        PendingIntent onCancel = PendingIntent
                .getBroadcast(context, timer.duration + 998, cancel, PendingIntent.FLAG_UPDATE_CURRENT);

        Date finishDate = timer.finishTime;

        String timeLeft = TimeUtils.formatTimeLeft(context, finishDate);
        String text = timer.label;
        String cancelBtnText = context.getResources().getString(R.string.timer_action_cancel);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(timeLeft)
                .setContentText(text);
        builder.setContentIntent(done);
        builder = builder.setTicker(text);
        builder.setColor(ContextCompat.getColor(context, R.color.color_primary));
        builder.setOngoing(true);
        builder.addAction(R.drawable.ic_notification_action_cancel, cancelBtnText, onCancel);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the id as the notification id means each tick replaces the same notification, and
        // cancelTimer can remove it.
        manager.notify(timer.duration, builder.build());

        // Continue with the tick
        long now = new Date().getTime();
        // Next tick in 60,000 ms. The PendingIntent is equal on each tick, so AlarmManager.set
        // replaces the pending alarm instead of adding another.
        long delay = 60 * 1000;

        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(context, timer.duration + 999, createIntent(context, TimerType.TIMER_TICK, timer), PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, now + delay, pendingIntent);
    }

    /**
     * Shows the notification for an expired timer and starts vibrating
     *
     * @param context Application context
     * @param timer The timer type
     */
    @TargetApi(21)
    public static void showHeadsUpNotification(Context context, Timer timer) {

        // Set the done notification intent to the timers activity
        PendingIntent done = createContentIntent(context, timer, OpenSource.NOTIFICATION_HEADS_UP_CLICK);

        // Set the cancel notification intent button off of the timers activity to include in the broadcast for updating
        Intent canceledIntent = createIntent(context, TimerType.TIMER_FINISH, timer);
        // Same request code as the running notification's cancel, so this replaces the pause
        // intent with the finish one.
        PendingIntent onCancel = PendingIntent.getBroadcast(context, timer.duration + 998, canceledIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String label = context.getString(R.string.timer_notification_expired);
        String text = timer.label;
        String cancelBtnText = context.getResources().getString(R.string.timer_action_cancel);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder = builder
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(label)
                .setContentText(text);
        builder.setFullScreenIntent(done, true);
        builder.setContentIntent(done);
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        builder = builder.setTicker(text);
        builder.setColor(ContextCompat.getColor(context, R.color.color_primary));
        builder.addAction(R.drawable.ic_notification_action_cancel, cancelBtnText, onCancel);

        Intent action;
        String actionText;
        int icon;

        if (timer.recipe == null) {
            action = createIntent(context, TimerType.TIMER_OPEN_RECIPE, timer);
            actionText = context.getResources().getString(R.string.timer_action_view_timer);
            icon = R.drawable.ic_vector_alarm_white;
        } else {
            action = createIntent(context, TimerType.TIMER_NOTIFICATION, timer);
            actionText = context.getResources().getString(R.string.timer_action_view_detail);
            icon = R.drawable.ic_vector_cook_white;
        }

        // With no recipe, the action uses openRecipe with the view-timer text; with a recipe, it
        // uses notification with the view-detail text.
        builder.addAction(icon, actionText, PendingIntent.getBroadcast(context, timer.duration + 997, action, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as the running notification, so the expired notification takes its place.
        manager.notify(timer.duration, builder.build());

        // Start vibrating
        VibrationHelper.getInstance().vibrate(context);
    }

    public final void cancelTimer(Context context, Timer timer) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification and the stored timer are both keyed by the id, so one value clears
        // both.
        manager.cancel(timer.duration);

        // Remove from timers
        removeTimer(context, timer);
    }

    /**
     * Returns a PendingIntent that opens the TimersActivity for the timer notification
     *
     * @param message How the activity was opened
     * @return PendingIntent with the activity's back stack
     */
    private static PendingIntent createContentIntent(Context context, Timer timer, OpenSource message) {
        Intent intent = TimersActivity.newIntent(context, message, timer);
        // Extras are ignored by Intent.filterEquals, so setting the action from the ordinal keeps
        // the two open sources' intents unequal, and the timer's id as request code keeps two
        // timers' intents apart.
        intent.setAction(message.ordinal() + "");
        // Build the back stack of the TimersActivity
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(TimersActivity.class);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(timer.duration, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
