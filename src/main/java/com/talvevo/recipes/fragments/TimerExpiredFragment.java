/*
 * Shows an expired timer's label, time and tip picture, and lets the user drag a finger up or down
 * to pick one of two icons. A touch listener passes raw Y positions through the static entry
 * points to updateProgress, which shrinks the central circle as it grows the icon on that side. On
 * release, animateReveal hides the whole view with a circular reveal centred on the chosen icon,
 * and a listener built with isGoing receives the outcome. While the fragment is resumed, a
 * java.util.Timer runs TimerExpiredTask every TICK_PERIOD ms, and startPulse animates the pulse
 * icon.
 */
package com.talvevo.recipes.fragments;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.b.ak;
import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.Validator;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui.helpers.CircularRevealHelper;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;

/**
 * As a Validator this screen always reports itself satisfied, so isSatisfied never blocks the
 * caller and triggers no animation.
 */
@ScreenName("FragmentTimerExpired")
public class TimerExpiredFragment extends BaseFragment implements Validator {

    public static final String TAG = TimerExpiredFragment.class.getSimpleName();

    private static final String KEY_TIMER = "KEY_TIMER";
    /**
     * Period in milliseconds passed to Timer.schedule; the first tick runs with no delay.
     */
    private static final int TICK_PERIOD = 2000;

    /**
     * Read from the arguments in onCreate; bindViews and animateReveal dereference it, so the
     * fragment must be built through newInstance with a non-null timer.
     */
    com.talvevo.recipes.sdk.model.Timer expiredTimer;
    View rootView;
    private ImageView tipImage;
    private TextView titleView;
    private TextView timeView;
    private ImageView noTipIcon;

    private ImageView anchorIcon;
    private ViewGroup circleContainer;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView statusIcon;
    private TextView statusText;
    ImageView pulseIcon;
    boolean animating;
    /**
     * 1 means the circle is at full size and both side icons are hidden; 0 means the drag has
     * reached an end point.
     */
    float progress;
    private Timer timer;
    /**
     * 0 means "not captured yet"; captureAnchorY measures only while it is still 0.
     */
    float anchorY;
    /**
     * Filled in onCreateView; index 0 sets the drag thresholds and index 1 the reveal size.
     */
    int[] screenSize;
    int circleSize;
    /**
     * Taken in onAttach from the parent fragment, or from the host context when there is none, and
     * cleared in onDestroy.
     */
    TimerSetListener listener;

    // static entry points to the private touch handling methods
    static void updateProgressOf(TimerExpiredFragment fragment, float rawY) {
        fragment.updateProgress(rawY);
    }

    /**
     * Lets helper classes that hold this fragment reach the private reveal method.
     */
    static void animateRevealOf(TimerExpiredFragment fragment, float lastY) {
        fragment.animateReveal(lastY);
    }

    public static Fragment newInstance(com.talvevo.recipes.sdk.model.Timer timer) {
        final Fragment fragment = new TimerExpiredFragment();
        final Bundle args = new Bundle();
        // The timer is parcelled into the arguments, so it is restored when the system recreates
        // the fragment, and onCreate reads it back under the same key.
        args.putParcelable(KEY_TIMER, timer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // The cast throws ClassCastException if the host does not implement TimerSetListener.
            this.listener = (TimerSetListener) context;
        } else {
            this.listener = (TimerSetListener) parentFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        expiredTimer = args.getParcelable(KEY_TIMER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_timer_expired, container, false);
        tipImage = (ImageView) rootView.findViewById(R.id.image);
        noTipIcon = (ImageView) rootView.findViewById(R.id.no_tip_icon);
        titleView = (TextView) rootView.findViewById(R.id.title);
        timeView = (TextView) rootView.findViewById(R.id.time);
        anchorIcon = (ImageView) rootView.findViewById(R.id.anchor_icon);
        circleContainer = (ViewGroup) rootView.findViewById(R.id.circle_container);
        leftIcon = (ImageView) rootView.findViewById(R.id.snooze_icon);
        rightIcon = (ImageView) rootView.findViewById(R.id.dismiss_icon);
        pulseIcon = (ImageView) rootView.findViewById(R.id.pulse_icon);
        statusIcon = (ImageView) rootView.findViewById(R.id.status_icon);
        statusText = (TextView) rootView.findViewById(R.id.status_text);

        // Starts at 1 to match the collapsed icons set by resetScales.
        progress = 1.0f;
        screenSize = DisplayUtils.getScreenSize(getActivity());
        circleSize = getResources().getDimensionPixelSize(R.dimen.timer_circle_size);

        rootView.setOnTouchListener(new TimerExpiredTouchListener(this));
        // Both side icons start at scale 0, so they stay invisible until the first drag.
        resetScales();
        bindViews();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ticking is tied to the resumed state: it starts here and stops in onPause.
        startTicking();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTicking();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the views means the fragment keeps no view tree between onDestroyView and a
        // later onCreateView.
        rootView = null;
        tipImage = null;
        titleView = null;
        timeView = null;
        noTipIcon = null;
        anchorIcon = null;
        circleContainer = null;
        leftIcon = null;
        rightIcon = null;
        pulseIcon = null;
        statusIcon = null;
        statusText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    private void resetScales() {
        ViewHelper.setScaleX(leftIcon, 0f);
        ViewHelper.setScaleY(leftIcon, 0f);
        ViewHelper.setScaleX(rightIcon, 0f);
        ViewHelper.setScaleY(rightIcon, 0f);
    }

    private void bindViews() {
        // 24-hour pattern; a timer due at 6:05 pm shows as "18:05".
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final Tip tip = expiredTimer.getTip();
        titleView.setText(expiredTimer.getLabel());
        timeView.setText(sdf.format(expiredTimer.getDate()));
        // Without a tip the screen shows the missing status and icon; with one it shows the
        // working status and the tip image.
        if (tip == null) {
            noTipIcon.setVisibility(View.VISIBLE);
            statusText.setText(getString(R.string.timer_status_missing));
            statusIcon.setImageResource(R.drawable.ic_missing_timer);
        } else {
            noTipIcon.setVisibility(View.GONE);
            statusText.setText(getString(R.string.timer_status_working));
            statusIcon.setImageResource(R.drawable.ic_timer);
            ak.a(getActivity())
              .a(tip.getImageUrl())
              .a(R.color.placeholder)
              .a(tipImage);
        }
    }

    private void animateReveal(float lastY) {
        // The threshold is half of screenSize[0]; a release below it in Y selects the left icon, a
        // release above it the right icon.
        final int minY = screenSize[0] / 2;
        final boolean isForward = lastY > minY;
        final View anchorIcon = isForward ? rightIcon : leftIcon;
        final int[] iconLocation = getScreenLocation(anchorIcon);
        final int iconX = anchorIcon.getWidth();
        final int iconY = anchorIcon.getHeight();
        final int centerX = iconX / 2 + iconLocation[0];
        final int centerY = iconY / 2 + iconLocation[1];
        // The right side counts as going only when a tip exists; without a tip the right side
        // gives false, the same as the left side.
        final boolean isGoing = isForward && expiredTimer.getTip() != null;
        final AnimatorListenerAdapter listener = createListener(isGoing);
        // The reveal is centred on the chosen icon's middle in screen coordinates, with
        // screenSize[1] and 0 as the size arguments.
        CircularRevealHelper.hide(
          rootView,
          centerX,
          centerY,
          screenSize[1],
          0,
          listener);
    }

    private int[] getScreenLocation(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    private AnimatorListenerAdapter createListener(boolean isGoing) {
        return new TimerExpiredAnimationListener2(this, isGoing);
    }

    final void startTicking() {
        // A cancelled java.util.Timer cannot be rescheduled, so each resume creates a new one.
        // A timer still running is stopped first, so only one ticks.
        stopTicking();
        timer = new Timer();
        // With delay 0 the first tick runs at once, then every 2000 ms. java.util.Timer runs each
        // task on its own background thread, not on the UI thread.
        timer.schedule(new TimerExpiredTask(this), 0, TICK_PERIOD);
        startPulse();
    }

    final void stopTicking() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Snaps to the resting state at once: icons at scale 0 and circle at scale 1, unlike the
     * animated resetAnimation.
     */
    final void resetViews() {
        ViewHelper.setScaleX(leftIcon, 0f);
        ViewHelper.setScaleY(leftIcon, 0f);
        ViewHelper.setScaleX(rightIcon, 0f);
        ViewHelper.setScaleY(rightIcon, 0f);
        ViewHelper.setScaleX(circleContainer, 1f);
        ViewHelper.setScaleY(circleContainer, 1f);
    }

    final void startPulse() {
        // Scales the pulse icon to 2.5x and fades it to 0 over 1500 ms. All three calls share one
        // animator, so one duration applies to all of them.
        final ViewPropertyAnimator animator = ViewPropertyAnimator.animate(pulseIcon);
        animator.scaleX(2.5f).setDuration(1500);
        animator.scaleY(2.5f).setDuration(1500);
        animator
          .alpha(0f)
          .setDuration(1500)
          .setListener(new TimerExpiredAnimationListener(this));
    }

    final void captureAnchorY() {
        // Caches the anchor's on-screen Y plus the status bar height on the first call; later
        // calls reuse it.
        if (anchorY == 0f) {
            final int[] location = new int[2];
            anchorIcon.getLocationOnScreen(location);
            anchorY = location[1];
            final int statusBarHeight = DisplayUtils.getStatusBarHeight(getActivity());
            anchorY += statusBarHeight;
        }
    }

    private void updateProgress(float rawY) {
        // Worked example with screenSize[0] = 1920: centerY 960, leftEndY 480, rightEndY 1440. A
        // finger at 1200 gives 240/480 = 0.5, inverted to progress 0.5. At 720 it gives 240/480 =
        // 0.5, so progress is 0.5. At 960 or above 1440 the value is clamped to 1 or 0.
        final int centerY = screenSize[0] / 2;
        final int leftEndY = centerY / 2;
        final int rightEndY = centerY + leftEndY;

        if (rawY > centerY) {
            // The (int) cast drops fractional pixels from the distance, and 1f forces float
            // division.
            progress = 1f * (int) (rawY - centerY) / (rightEndY - centerY);
            progress = Math.min(progress, 1f);
            progress = Math.max(progress, 0f);
            // Inverted so that on this side progress falls as the finger moves further down,
            // mirroring the left side, where it falls as the finger moves up toward leftEndY.
            progress = 1f - progress;
            scaleAndFade(rightIcon);
        } else {
            progress = 1f * (int) (rawY - leftEndY) / (centerY - leftEndY);
            progress = Math.min(progress, 1f);
            progress = Math.max(progress, 0f);
            scaleAndFade(leftIcon);
        }

        // The circle follows progress while the active icon follows 1 - progress, so one grows as
        // the other shrinks.
        ViewHelper.setScaleX(circleContainer, progress);
        ViewHelper.setScaleY(circleContainer, progress);
    }

    private void scaleAndFade(View view) {
        // Only the icon on the finger's current side is updated; the other keeps its last scale
        // and alpha.
        ViewHelper.setScaleX(view, 1f - progress);
        ViewHelper.setScaleY(view, 1f - progress);
        ViewHelper.setAlpha(view, 1f - progress);
    }

    final void resetAnimation() {
        // Animates back to rest over 200 ms. progress is set to 1 immediately, before the
        // animation finishes.
        final ViewPropertyAnimator circleAnimator = ViewPropertyAnimator.animate(circleContainer);
        final ViewPropertyAnimator leftAnimator = ViewPropertyAnimator.animate(leftIcon);
        final ViewPropertyAnimator rightAnimator = ViewPropertyAnimator.animate(rightIcon);
        circleAnimator.scaleX(1f).setDuration(200);
        circleAnimator.scaleY(1f).setDuration(200);
        leftAnimator.scaleX(0f).setDuration(200);
        leftAnimator.scaleY(0f).setDuration(200);
        rightAnimator.scaleX(0f).setDuration(200);
        rightAnimator.scaleY(0f).setDuration(200);
        progress = 1f;
    }

    @Override
    public boolean isSatisfied() {
        // Always true: this screen has nothing to validate.
        return true;
    }
}
