/*
 * Handles Parse pushes that name a recipe id. getNotification drops pushes for another channel or
 * for the last notified id, fetches the recipe from the language's tip table, saves it on a new
 * thread and builds a notification. onPushOpen repeats the fetch and opens DetailActivity. The
 * parsed tip, id, alert text and downloaded bitmaps sit in instance fields that these methods,
 * BitmapDownloadTask and CacheRecipeTask share, so each field must be set before the step that
 * reads it.
 */
package com.talvevo.recipes.receivers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talvevo.convert.TipParser;
import com.talvevo.recipes.activities.DetailActivity;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.Prefs;
import com.talvevo.recipes.sdk.util.TipLanguage;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParsePushBroadcastReceiver;
import com.parse.ParseQuery;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationBroadcastReceiver extends ParsePushBroadcastReceiver {

    /**
     * Written by BitmapDownloadTask; largeBitmap becomes the expanded picture and iconBitmap the
     * large icon in buildNotification.
     */
    Bitmap largeBitmap;
    Bitmap iconBitmap;

    /**
     * Left unchanged if JSON parsing or the Parse query throws, so it can still hold an earlier
     * recipe.
     */
    Tip tip;
    private String recipeId;
    private String alertText;

    @Override
    protected void onPushOpen(final Context context, final Intent intent) {

        ParseAnalytics.trackAppOpenedInBackground(intent);

        // Reads tip and recipeId from the opened push, since this instance may not be the one whose
        // getNotification ran.
        try {
            // The payload is JSON under com.parse.Data; if the id or the query fails, the detail
            // activity is still started with the fields as they were.
            final JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
            recipeId = json.getString("id");
            final ParseQuery<ParseObject> recipeQuery = ParseQuery.getQuery(TipLanguage.getTipTableName());
            // ParseQuery.get is a blocking network call on the thread running this callback.
            tip = TipParser.toTip(recipeQuery.get(recipeId));
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        final Intent intent1 = createDetailIntent(context);
        // createDetailIntent adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity
        // is started from a non-activity context.
        context.startActivity(intent1);
    }

    @Override
    protected Notification getNotification(final Context context, final Intent intent) {
        Notification notification = null;
        // 2131231020: key of the preference that enables push notifications
        boolean showNotification = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(2131231020), false);

        // A null intent skips channel and duplicate checks; the default Parse notification is
        // built only when the preference is on, otherwise null is returned.
        if (intent == null) {
            if (showNotification) {
                notification = super.getNotification(context, null);
            }
        } else {
            final String currentChannel = Prefs.getString(context, "channel", "");
            final String notificationChannel = intent.getExtras().getString("com.parse.Channel");
            // TextUtils.equals treats two nulls as equal, but the stored default is "", so a push
            // without a channel against the default gives no notification.
            if (TextUtils.equals(notificationChannel, currentChannel)) {
                JSONObject json;
                try {
                    json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
                    recipeId = json.getString("id");
                    final String lastNotifiedRecipe = Prefs.getString(context, "lastNotifiedRecipe", "");
                    // this recipe has already been notified
                    if (!TextUtils.isEmpty(lastNotifiedRecipe) && TextUtils.equals(lastNotifiedRecipe, recipeId)) {
                        return notification;
                    }
                    // The id is recorded before the fetch, so a second push with the same id
                    // returns null at the check above even if this fetch fails.
                    Prefs.saveString(context, "lastNotifiedRecipe", recipeId);
                    alertText = json.getString("alert");

                    final String tipTableName = TipLanguage.getTipTableName();
                    final ParseQuery<ParseObject> recipeQuery = ParseQuery.getQuery(tipTableName);
                    final ParseObject recipeObj = recipeQuery.get(recipeId);
                    tip = TipParser.toTip(recipeObj);

                    // Starts the save on a new thread and carries on without waiting for it.
                    saveRecipeAsync(context);
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }
                // The custom layout needs a tip for its title and image; without one, or on
                // JELLY_BEAN and earlier, the default Parse notification is used.
                if (showNotification) {
                    if (tip == null) {
                        notification = super.getNotification(context, intent);
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            notification = buildNotification(context);
                        } else {
                            notification = super.getNotification(context, intent);
                        }
                    }
                }
            }
        }
        // Null here means nothing is shown: notifications are off, the channel differs or the id
        // was already notified.
        return notification;
    }

    /**
     * Blocks on get() until the download finishes, then returns the iconBitmap field; an
     * interruption or execution failure leaves that field as it was.
     */
    private Bitmap loadIcon(final Context context, final Tip tip) {
        try {
            new BitmapDownloadTask(this, context, tip.getImageUrl()).execute().get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return iconBitmap;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildNotification(final Context context) {

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for DetailActivity and
        // replaces its extras with this tip's.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, createDetailIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

        final String text;

        if (!TextUtils.isEmpty(alertText)) {
            text = alertText;
        } else {
            // 2131230839: default notification text
            text = context.getString(2131230839);
        }

        // loadIcon runs inside setLargeIcon before the BigPictureStyle argument is evaluated, so
        // largeBitmap already holds the new download when bigPicture reads it.
        final Notification notification = new Notification.Builder(context)
                .setContentTitle(tip.getSubtitle())
                .setContentText(text)
                .setSmallIcon(2130837662)
                .setLargeIcon(loadIcon(context, tip))
                .setStyle(new Notification.BigPictureStyle()
                        .bigPicture(largeBitmap)
                        .setSummaryText(text))
                .setContentIntent(pendingIntent).build();

        // AUTO_CANCEL dismisses on tap; INSISTENT repeats the sound until the user responds. Plain
        // assignment replaces any flags that build() set.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
        return notification;
    }

    private Intent createDetailIntent(final Context context) {
        final Intent intent = DetailActivity.createIntent(context, tip, recipeId, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The new thread is not joined, so the save may finish after this broadcast returns.
     */
    private void saveRecipeAsync(final Context context) {
        new Thread(new CacheRecipeTask(this, context)).start();
    }
}
