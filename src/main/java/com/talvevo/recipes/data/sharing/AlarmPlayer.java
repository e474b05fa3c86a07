/*
 * Sounds the timer alarm and vibrates according to the user's timer settings, and stops both on
 * request. alert reads the preferences, plays a looping ringtone on the alarm stream at full
 * volume and starts the vibration helper; stop restores the alarm volume read at construction,
 * releases the player and cancels vibration. After stop the player is null, and the next alert
 * builds a new one.
 */
package com.talvevo.recipes.data.sharing;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.helpers.util.VibrationHelper;

import java.io.IOException;

public final class AlarmPlayer {

    private Context context;
    private MediaPlayer player;
    private AudioManager audioManager;
    /**
     * Captured once in the constructor, so stop restores the level from that moment, not from the
     * last alert.
     */
    private int originalVolume;

    public AlarmPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        this.player = new MediaPlayer();
    }

    /**
     * Sound needs both the sound preference (default on) and printLog; vibration needs the
     * vibration preference (default on) and printWarn.
     */
    public final void alert(boolean printLog, boolean printWarn) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (isSoundEnabled(preferences)) {
            Uri uri = getRingtone(preferences);
            try {
                Uri parse = Uri.parse(null);
                if (parse != null) {
                    uri = parse;
                }
            } catch (Exception e) {
            }
            playSound(uri, printLog);
        }
        if (isVibrationEnabled(preferences)) {
            vibrate(printWarn);
        }
    }

    private boolean isSoundEnabled(SharedPreferences preferences) {
        return preferences.getBoolean(context.getString(R.string.settings_key_timer_enable_sound), true);
    }

    private Uri getRingtone(SharedPreferences preferences) {
       return Uri.parse(preferences.getString(context.getString(R.string.settings_key_timer_ringtone), ""));
    }

    private boolean isVibrationEnabled(SharedPreferences preferences) {
        return preferences.getBoolean(context.getString(R.string.settings_key_timer_enable_vibration), true);
    }

    public final void stop() {
        // Volume is restored only while the player is playing. The player is released and
        // vibration is cancelled either way.
        if (player != null) {
            if (player.isPlaying()) {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, AudioManager.FLAG_PLAY_SOUND);
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
        VibrationHelper.getInstance().cancel();
    }

    private void playSound(Uri uri, boolean printLog) {
        // stop nulls the player, so a later alert creates a fresh one here.
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            // Skipping when already playing keeps a repeat alert from setting a data source on a
            // running player; with printLog false nothing is loaded.
            if (!player.isPlaying() && printLog) {
                player.setDataSource(context, uri);
                player.setAudioStreamType(AudioManager.STREAM_ALARM);
                // Looping keeps the alarm sounding until stop is called.
                player.setLooping(true);
                player.prepare();
                player.start();
                // Raised only after start succeeds; stop puts back originalVolume.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (IOException e) {
            // An IOException from opening or preparing the ringtone shows this toast instead of
            // sound; vibration in alert still runs.
            String message = context.getString(R.string.timer_no_alarm_sound_found);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    private void vibrate(boolean pattern) {
        if (pattern) {
            VibrationHelper.getInstance().vibrate(context);
        }
    }
}
