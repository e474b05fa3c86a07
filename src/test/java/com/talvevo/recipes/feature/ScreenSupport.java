/*
 * Drives Robolectric activities from tests by building them through setup and visibility, moving
 * the main looper forward in 100 ms steps, and reading text from the visible view tree. The await,
 * shown and texts helpers share one recursive walk that skips invisible subtrees and empty text
 * views, so a hidden view never satisfies a wait. Each wait loop alternates looper idling with
 * real sleeps, because work done off the main thread needs wall-clock time as well as looper time
 * before it shows.
 */
package com.talvevo.recipes.feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts screens as the app does and waits for the Firebase stand-in and Rx io work to show. */
final class ScreenSupport {

    private ScreenSupport() {}

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static void idle() {
        // idleFor moves the main looper's clock by 100 ms and runs every task that falls due in
        // that window, including delayed posts, so each wait round also releases short postDelayed
        // work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The visible text view showing exactly this text, waiting up to about 10 s for it. */
    static TextView await(Activity activity, String text) throws InterruptedException {
        // The 200 rounds of a 50 ms sleep plus idling give the roughly 10 s bound; contentEquals
        // needs the whole text to match, so waiting for "Pizza" does not accept a view showing
        // "Pizza party".
        for (int i = 0; i < 200; i++) {
            idle();
            for (TextView view : texts(activity.getWindow().getDecorView())) {
                if (text.contentEquals(view.getText())) return view;
            }
            Thread.sleep(50);
        }
        // The failure message lists every visible non-empty text, so a failed wait shows what the
        // screen held instead.
        throw new AssertionError("No '" + text + "' on " + activity.getClass().getSimpleName() + ": " + shown(activity));
    }

    static List<String> shown(Activity activity) {
        List<String> out = new ArrayList<>();
        for (TextView view : texts(activity.getWindow().getDecorView())) out.add(view.getText().toString());
        return out;
    }

    private static List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<>();
        // Returning early prunes the whole subtree: a GONE or INVISIBLE container hides its
        // children even when their own visibility is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** Taps the view, or its nearest ancestor that listens for taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // This point is reached at the first view with a click listener, or at the topmost View
        // ancestor if none has one; the idle that follows runs whatever the click posted to the
        // main looper.
        view.performClick();
        idle();
    }

    static Intent next(Activity activity) {
        // Up to 20 tries with idling between them, so a start posted to the looper is still
        // caught; getNextStartedActivity consumes the intent, so a second call returns the next
        // start, not this one.
        for (int i = 0; i < 20; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            idle();
        }
        throw new AssertionError("Nothing started from " + activity.getClass().getSimpleName());
    }
}
