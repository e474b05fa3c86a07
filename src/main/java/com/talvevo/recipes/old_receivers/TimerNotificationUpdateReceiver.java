/*
 * Handles timer broadcasts. After boot it restores notifications for unfinished timers; otherwise
 * it acts on the timer and action type carried in an intent built by createIntent. Whether
 * TimerNotifier still stores that timer picks the path. A timer no longer stored is cancelled and
 * may open the timers or recipe screen, while a stored one is handled as a tick or a pause.
 * Changes are announced to in-app listeners through sendTimerBroadcast.
 */
package com.talvevo.recipes.old_receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.helpers.util.VibrationHelper;
import com.talvevo.recipes.helpers.timer.TimerNotifier;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_activities.DetailActivity;
import com.talvevo.recipes.old_activities.old_utilities.TimersActivity;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimerNotificationUpdateReceiver extends BroadcastReceiver {

  /**
   * Stores the type as type - 1 so that onReceive can use it as an index into TimerType.values();
   * the type must be one of the TimerType constants.
   */
  public static Intent createIntent(Context context, int type, Timer timer) {
    Intent intent = new Intent(context, TimerNotificationUpdateReceiver.class);
    intent.putExtra("KEY_TIMER", timer);
    intent.putExtra("KEY_TYPE", type - 1);
    return intent;
  }

  @Override public void onReceive(Context context, Intent intent) {
    if (intent == null) return;

    // On boot, every stored timer whose finish time is still ahead gets its notification again.
    // The stored list is then replaced by just those timers, dropping the finished ones.
    if (TextUtils.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
      TimerNotifier timerNotifier = new TimerNotifier();
      List<Timer> timers = timerNotifier.getTimers(context);
      List<Timer> activeTimers = new ArrayList<>();

      Date now = new Date();
      for (Timer timerItem : timers) {
        if (now.before(timerItem.finishTime)) {
          activeTimers.add(timerItem);
          TimerNotifier.showNotification(context, timerItem);
        }
      }
      timerNotifier.saveTimers(context, activeTimers);
    } else {
      Bundle bundle = intent.getExtras();
      if (bundle == null) {
        return;
      }

      // Maps the stored index back to the constant: TIMER_FINISH (3) was stored as 2, and
      // VALUES[2] is 3.
      int type = TimerType.values()[bundle.getInt("KEY_TYPE")];
      Timer timer = bundle.getParcelable("KEY_TIMER");

      if (timer == null) {
        return;
      }

      TimerNotifier timerNotifier = new TimerNotifier();
      // A timer no longer in storage is cleaned up, and the screen it opens depends on the type.
      // TIMER_TICK and TIMER_PAUSE do nothing more on this path.
      if (!timerNotifier.hasTimer(context, timer)) {
        timerNotifier.cancelTimer(context, timer);

        // On devices flagged by DeviceUtils.isRestrictedDevice only the first cancel runs, with no
        // broadcast, vibration cancel or screen launch.
        if (!DeviceUtils.isRestrictedDevice()) {
          timerNotifier.cancelTimer(context, timer);
          sendTimerBroadcast(context);
          VibrationHelper.getInstance().cancel();

          switch (type) {
            case TimerType.TIMER_OPEN_RECIPE:
              launchTimersActivity(context, TimersActivity.OpenSource.NOTIFICATION_CLICK, timer);
              break;
            case TimerType.TIMER_FINISH:
              break;
            case TimerType.TIMER_NOTIFICATION:
              try {
                Recipe recipe = timer.recipe;
                Intent detailIntent =
                    DetailActivity.createIntent(context, recipe, recipe.id, true);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Opens the recipe's detail screen with DetailActivity's parent stack placed
                // beneath it.
                TaskStackBuilder _stackBuilder = TaskStackBuilder.create(context);
                _stackBuilder.addParentStack(DetailActivity.class);
                _stackBuilder.addNextIntent(detailIntent);
                _stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT).send();
              } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
              }
              break;
          }
        }
      } else {
        // A timer still in storage: ticks either refresh or finish it, pauses cancel it, and other
        // types are ignored.
        switch (type) {
          case TimerType.TIMER_TICK:
            // Once the finish time is reached or passed, the timer is cancelled before anything is
            // shown.
            if (!new Date().before(timer.finishTime)) {
              timerNotifier.cancelTimer(context, timer);

              // Show a heads-up notification when the screen is on, otherwise open the timers screen
              if (DeviceUtils.supportsInteractiveState()) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                boolean isInteractive = DeviceUtils.supportsInteractiveState() ? powerManager.isInteractive() : powerManager.isScreenOn();
                if (isInteractive) {
                  TimerNotifier.showHeadsUpNotification(context, timer);
                  return;
                }
              }
              // Reached when the screen is not interactive or when
              // DeviceUtils.supportsInteractiveState is false.
              launchTimersActivity(context, TimersActivity.OpenSource.NOTIFICATION_END, timer);
            } else {
              // The timer is still running, so its notification is posted again and in-app
              // listeners are told to refresh.
              TimerNotifier.showNotification(context, timer);
              sendTimerBroadcast(context);
            }
            break;
          case TimerType.TIMER_PAUSE:
            timerNotifier.cancelTimer(context, timer);
            sendTimerBroadcast(context);
            break;
        }
      }
    }
  }

  /**
   * Starts TimersActivity through a pending intent with its parent stack beneath it.
   * FLAG_ACTIVITY_NEW_TASK is needed because a receiver has no activity task of its own. A
   * cancelled pending intent is only logged.
   */
  private static void launchTimersActivity(Context context, TimersActivity.OpenSource openSource,
      Timer timer) {
    try {
      Intent intent = TimersActivity.newIntent(context, openSource, timer);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      TaskStackBuilder _stackBuilder = TaskStackBuilder.create(context);
      _stackBuilder.addParentStack(TimersActivity.class);
      _stackBuilder.addNextIntent(intent);
      _stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT).send();
    } catch (PendingIntent.CanceledException e) {
      e.printStackTrace();
    }
  }

  /**
   * The action string comes from the timer_intent_filter resource, and LocalBroadcastManager
   * delivers it only to receivers registered in this app's process.
   */
  private static void sendTimerBroadcast(Context context) {
    Intent intent = new Intent(context.getString(R.string.timer_intent_filter));
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Action codes 1 to 5. VALUES lists them in order, so index i holds i + 1, which is the mapping
   * createIntent and onReceive rely on.
   */
  public static final class TimerType {
    public static final int TIMER_TICK = 1;
    public static final int TIMER_PAUSE = 2;
    public static final int TIMER_FINISH = 3;
    public static final int TIMER_OPEN_RECIPE = 4;
    public static final int TIMER_NOTIFICATION = 5;
    private static final int[] VALUES = {
        TIMER_TICK, TIMER_PAUSE, TIMER_FINISH, TIMER_OPEN_RECIPE, TIMER_NOTIFICATION
    };

    public static int[] values() {
      return VALUES.clone();
    }

    protected TimerType() {
    }
  }
}
