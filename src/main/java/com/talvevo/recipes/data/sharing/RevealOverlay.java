/*
 * Runs the enter and exit animation of a screen whose content sits behind a coloured overlay and a
 * FAB. On enter, once the shared-element arc transition ends, the overlay grows from the FAB by a
 * circular reveal, a message fades in, and about 1.5 s later the content fades in while the
 * overlay fades out; exit fades the overlay back and shrinks it into the FAB. transitionFinished,
 * resumedCount and wasPaused survive recreation through saveState and the constructor and decide
 * whether exit animates or just finishes.
 */
package com.talvevo.recipes.data.sharing;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.BackgroundColorRevealListener;
import com.talvevo.recipes.colors.HideOnEndRevealListener;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.old_ui.NoOpCallbacks;
import com.talvevo.recipes.old_ui.TransitionListenerAdapter;
import com.talvevo.recipes.old_utils.ViewUtils;

public final class RevealOverlay {

    /**
     * Run at the end of revealContent, once the content is being shown.
     */
    private CloseCallback closeListener;
    /**
     * Run when the exit fade of the content ends, before the overlay shrinks.
     */
    FinishCallback finishListener;
    /**
     * Run from the exit animation's onShow callback, as the overlay starts returning to the accent
     * colour.
     */
    public ResetCallback resetListener;
    private int startColor;
    private int endColor;
    int accentColor;
    int tintColor;
    View root;
    TextView messageView;
    View revealedView;
    FloatingActionButton fab;
    View overlay;
    Handler handler = new Handler();
    /**
     * True only when the enter reveal actually started, which needs the overlay attached to a
     * window.
     */
    boolean transitionFinished;
    boolean wasPaused;
    /**
     * Incremented by onResumed; exit animates only while it is at most 1.
     */
    private int resumedCount;

    public interface CloseCallback {
        void run();
    }

    public interface FinishCallback {
        void run();
    }

    public interface ResetCallback {
        void run();
    }

    /**
     * The root must contain v_overlay, revealed_view, fab and tv_overlay_message, and the message
     * view is used at once; saved flags come back under the keys saveState writes.
     */
    public RevealOverlay(ViewGroup root, int accentColor, int tintColor, int startColor, int endColor, int messageRes, Bundle savedInstanceState) {
        this.root = root;
        overlay = root.findViewById(R.id.v_overlay);
        revealedView = root.findViewById(R.id.revealed_view);
        fab = (FloatingActionButton) root.findViewById(R.id.fab);
        messageView = (TextView) root.findViewById(R.id.tv_overlay_message);
        this.accentColor = accentColor;
        this.tintColor = tintColor;
        this.startColor = startColor;
        this.endColor = endColor;
        messageView.setText(messageRes);
        if (savedInstanceState != null) {
            transitionFinished = savedInstanceState.getBoolean("KEY_TRANSITION_FINISHED");
            resumedCount = savedInstanceState.getInt("KEY_RESUMED_COUNT");
            wasPaused = savedInstanceState.getBoolean("KEY_WAS_PAUSED");
        }
    }

    public final void setCloseListener(CloseCallback listener) {
        closeListener = listener;
    }

    public final void setFinishListener(FinishCallback listener) {
        finishListener = listener;
    }

    public final void setResetListener(ResetCallback listener) {
        resetListener = listener;
    }

    public final void clearListeners() {
        closeListener = null;
        finishListener = null;
        resetListener = null;
    }

    public final void saveState(Bundle outState) {
        outState.putBoolean("KEY_TRANSITION_FINISHED", transitionFinished);
        outState.putInt("KEY_RESUMED_COUNT", resumedCount);
        outState.putBoolean("KEY_WAS_PAUSED", wasPaused);
    }

    public final void onResumed() {
        resumedCount++;
    }

    /**
     * Drops a pending reveal and shows the content at once, without animation.
     */
    public final void reset() {
        cancelPending();
        resetViews();
    }

    /**
     * After this, animation callbacks still pending find null views and return early.
     */
    public final void release() {
        fab = null;
        overlay = null;
        revealedView = null;
        root = null;
        messageView = null;
        if (handler != null) {
            handler = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void enter(Activity activity, boolean animateReveal) {
        // Without animation the content is shown straight away and the status bar takes
        // startColor.
        if (!animateReveal) {
            resetViews();
            WindowStyleHelper.setStatusBarColor(activity, ContextCompat.getColor(activity, startColor));
            return;
        }
        // Start state for the animation: FAB visible in the accent colour, content hidden and
        // fully transparent, status bar transparent.
        fab.setVisibility(View.VISIBLE);
        fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, accentColor)));
        revealedView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        revealedView.setAlpha(0);
        WindowStyleHelper.animateStatusBarColor(activity, ContextCompat.getColor(activity, android.R.color.transparent));
        // The 300 ms arc transition becomes the window's shared-element enter transition; its end
        // starts the reveal.
        Transition transition = TransitionInflater.from(activity).inflateTransition(R.transition.transition_arc);
        transition.setDuration(300);
        activity.getWindow().setSharedElementEnterTransition(transition);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public final void onTransitionEnd(Transition transition) {
                if (activity.isFinishing()) return;
                if (fab == null || revealedView == null) return;
                int accentColor_ = ContextCompat.getColor(activity, accentColor);
                int tintColor_ = ContextCompat.getColor(activity, tintColor);
                ViewUtils.animateBackgroundColor(fab, accentColor_, tintColor_);
                WindowStyleHelper.animateStatusBarColor(activity, ContextCompat.getColor(activity, tintColor));
                NoOpCallbacks callbacks = new NoOpCallbacks() {
                    @Override
                    public final void onHide() {
                        // Called through the reveal listener; fades the message in and queues the
                        // content reveal 1500 ms later, unless the views are gone or wasPaused is
                        // set.
                        if (messageView == null || wasPaused) return;
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setAlpha(0f);
                        ViewCompat.animate(messageView).alpha(1f);
                        handler.postDelayed(() -> revealLater(activity), 1500);
                    }
                };
                // Circular reveal of the overlay, growing from the FAB's size to the whole view
                int centerX = (overlay.getLeft() + overlay.getRight()) / 2;
                int centerY = (overlay.getTop() + overlay.getBottom()) / 2;
                int startRadius = fab.getWidth() / 2;
                // Example: a 1080 x 1920 overlay at the origin gives center (540, 960), start
                // radius half the FAB width and end radius hypot(1080, 1920) ≈ 2203, more than the
                // half-diagonal of about 1101 needed to cover it.
                float endRadius = (float) Math.hypot(overlay.getWidth(), overlay.getHeight());
                boolean started = false;
                overlay.setVisibility(View.VISIBLE);
                // The reveal is built only for an attached overlay; otherwise the overlay is just
                // made visible and transitionFinished stays false, so exit later finishes
                // directly.
                if (overlay.isAttachedToWindow()) {
                    Animator animator = ViewAnimationUtils.createCircularReveal(overlay, centerX, centerY, startRadius, endRadius);
                    animator.setDuration(400);
                    animator.setStartDelay(80);
                    animator.setInterpolator(new FastOutLinearInInterpolator());
                    animator.addListener(new BackgroundColorRevealListener(overlay, activity, tintColor, callbacks));
                    animator.start();
                    started = true;
                }
                transitionFinished = started;
            }
        });
    }

    /**
     * When shouldExit is false the activity finishes with no animation.
     */
    public final void exit(Activity activity) {
        if (!shouldExit()) {
            activity.finish();
            return;
        }
        // Removes a queued reveal so it cannot bring the content back during exit.
        cancelPending();
        messageView.setVisibility(View.GONE);
        // FAB and overlay fade in while the content fades out, all over 300 ms; the rest continues
        // when the content fade ends.
        ViewCompat.animate(fab).alpha(1.0F).setDuration(300);
        ViewCompat.animate(overlay).alpha(1.0F).setDuration(300);
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(revealedView).alpha(0f).setDuration(300);
        animation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(View view) {
                WindowStyleHelper.animateStatusBarColor(activity, ContextCompat.getColor(activity, tintColor));
            }

            @Override
            public final void onAnimationEnd(View view) {
                // The listener stays on the view's animator, so it is cleared to keep it from
                // firing for later animations of revealedView.
                animation.setListener((ViewPropertyAnimatorListener) null);
                if (activity == null) return;
                // Runs before the view checks, so it still runs after release.
                if (finishListener != null) finishListener.run();
                if (revealedView == null || root == null) return;
                revealedView.setVisibility(View.GONE);
                root.setBackgroundColor(Color.TRANSPARENT);
                int tintColor_ = ContextCompat.getColor(activity, tintColor);
                int accentColor_ = ContextCompat.getColor(activity, accentColor);
                ViewUtils.animateBackgroundColor(fab, tintColor_, accentColor_);
                WindowStyleHelper.animateStatusBarColor(activity, ContextCompat.getColor(activity, android.R.color.transparent));
                NoOpCallbacks callbacks = new NoOpCallbacks() {
                    @Override
                    public final void onShow() {
                        if (overlay != null) ViewUtils.animateBackgroundColor(overlay, tintColor_, accentColor_);
                        if (resetListener != null) resetListener.run();
                    }
                };
                // Circular hide of the overlay, shrinking back to the FAB's size
                Animator animator = ViewAnimationUtils.createCircularReveal(overlay,
                        (overlay.getLeft() + overlay.getRight()) / 2,
                        (overlay.getTop() + overlay.getBottom()) / 2,
                        overlay.getWidth(), fab.getWidth() / 2);
                // The hide starts at the overlay width, not the diagonal used on enter: 1080
                // rather than about 2203 for a 1080 x 1920 overlay, ending at half the FAB width.
                animator.setInterpolator(new FastOutLinearInInterpolator());
                animator.addListener(new HideOnEndRevealListener(overlay, activity, tintColor, callbacks));
                animator.setDuration(400);
                animator.start();
            }
        });
    }

    public final boolean hasResumed() {
        return resumedCount > 0;
    }

    /**
     * Does nothing after release; otherwise shows the content on white, fades the overlay out,
     * hides the FAB, sets the status bar to endColor, then calls closeListener.
     */
    private void revealContent(Activity activity) {
        if (revealedView == null || root == null || overlay == null || fab == null) return;
        revealedView.setVisibility(View.VISIBLE);
        root.setBackgroundColor(Color.WHITE);
        ViewCompat.animate(revealedView).alpha(1.0F).setDuration(300);
        ViewCompat.animate(overlay).alpha(0.0F).setDuration(300);
        fab.setAlpha(0f);
        WindowStyleHelper.animateStatusBarColor(activity, ContextCompat.getColor(activity, endColor));
        if (closeListener != null) closeListener.run();
    }

    /**
     * Example: transitionFinished true with resumedCount 1 animates the exit; resumedCount 2, or a
     * reveal that never started, finishes directly.
     */
    private boolean shouldExit() {
        return transitionFinished && resumedCount <= 1;
    }

    /**
     * The end state of revealContent without animation; it needs the views, so it cannot run after
     * release.
     */
    private void resetViews() {
        revealedView.setAlpha(1f);
        fab.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        revealedView.setVisibility(View.VISIBLE);
        root.setBackgroundColor(Color.WHITE);
    }

    private void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posted on a new Handler rather than the field, so it runs on a later pass of the current
     * looper and is not removed by cancelPending; revealContent's null checks cover a release in
     * between.
     */
    private void revealLater(final Activity activity) {
        new Handler().post(() -> revealContent(activity));
    }
}
