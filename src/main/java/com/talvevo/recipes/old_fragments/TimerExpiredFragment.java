/*
 * Shows a full-screen alert for a finished timer and lets the user dismiss it by dragging the
 * central timer icon sideways. The Timer comes in through the arguments bundle from newInstance
 * and is read in onCreate; onCreateView fills in its label, its finish time and either the recipe
 * image or the custom-timer alarm icon. A halo pulse loop on a Handler runs while the fragment is
 * resumed and stops during a drag. A touch listener on the root view turns horizontal movement
 * into scales for the centre and the side circles. A drag released far enough out plays an
 * unreveal animation, hides the view and reports the chosen side to OnTimerExpiredListener.
 */
package com.talvevo.recipes.old_fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.colors.ImageLoader;
import com.talvevo.recipes.colors.RevealAnimations;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_data.old_model.Timer;
import com.talvevo.recipes.old_utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

@TrackedScreen(name = "FragmentTimerExpired")
public class TimerExpiredFragment extends BaseFragment implements FlagProvider {
    public static final String TAG = "TimerExpiredFragment";

    @BindView(R.id.iv_timer_circular)
    ImageView ivCircularIcon;

    @BindView(R.id.iv_timer_circular_overlay)
    ImageView ivAlarmCircularIcon;

    @BindView(R.id.tv_timer_title)
    TextView tvTimerTitle;

    @BindView(R.id.tv_timer_time)
    TextView tvTimerTime;

    @BindView(R.id.iv_central_timer)
    ImageView ivCentralTimerIcon;

    @BindView(R.id.fl_central_timer_container)
    ViewGroup vgCentralTimerContainer;

    @BindView(R.id.iv_left_timer_circle)
    ImageView ivLeftTimerCircle;

    @BindView(R.id.iv_right_timer_circle)
    ImageView ivRightTimerCircle;

    @BindView(R.id.iv_central_timer_halo)
    ImageView ivCentralTimerHalo;

    @BindView(R.id.iv_right_timer_icon)
    ImageView ivRightTimerIcon;

    @BindView(R.id.tv_swype_suggestion)
    TextView tvSwipeSuggestion;

    /**
     * Read from the arguments in onCreate; its recipe decides between the custom-timer and
     * recipe-timer layouts.
     */
    Timer timer;
    /**
     * Set in onAttach and cleared in onDestroy, so the dismiss callback checks it for null before
     * use.
     */
    OnTimerExpiredListener listener;

    /**
     * Nulled in onDestroyView; the unreveal end callback checks it so a late animation end skips
     * the view resets.
     */
    View rootView;

    private static final String KEY_TIMER = "KEY_TIMER";
    private int[] screenSize;
    private int touchSlop;
    /**
     * Screen y of the central icon, computed on the first touch; 0 means not yet computed, so a
     * computed 0 is worked out again on the next event.
     */
    private float centerY;
    /**
     * Set only on ACTION_DOWN; MOVE and UP are ignored unless the gesture started on the centre.
     */
    private boolean centerTouched;
    /**
     * 1 means the centre is at full size and the side circles are hidden; 0 means the drag reached
     * its limit and releasing dismisses.
     */
    private float progress;

    private Handler handler;
    /**
     * Pulses the halo, then posts itself again every 2000 ms on the current handler until
     * stopRefresh removes it.
     */
    private Runnable refreshTask = new Runnable(){
        @Override
        public final void run() {
            pulseHalo();
            handler.postDelayed(refreshTask, 2000);
        }
    };

    /**
     * Creating the fragment here is required: onCreate reads the timer from the arguments and
     * would throw on a null bundle.
     */
    public static Fragment newInstance(Timer timer){
        Fragment fragment = new TimerExpiredFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TIMER, timer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When nested, the parent fragment receives the callback, otherwise the host activity
        // does; the cast throws ClassCastException if that one does not implement the interface.
        Fragment parent = getParentFragment();
        if(parent == null){
            listener = (OnTimerExpiredListener)context;
        }else{
            listener = (OnTimerExpiredListener)parent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = getArguments().getParcelable(KEY_TIMER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_expired_timer, container, false);

        bindViews(this, rootView);

        // Start with the centre at full size, matching the side circles being scaled to 0 just
        // below.
        progress = 1f;
        screenSize = ScreenUtils.getScreenSize(getActivity());
        // Half-width of the square hit area around the central icon that ACTION_DOWN must land in.
        touchSlop = getResources().getDimensionPixelSize(R.dimen.four_grid_unit);

        rootView.setOnTouchListener(new SwipeTouchListener());

        ViewCompat.setScaleX(ivLeftTimerCircle, 0f);
        ViewCompat.setScaleY(ivLeftTimerCircle, 0f);
        ViewCompat.setScaleX(ivRightTimerCircle, 0f);
        ViewCompat.setScaleY(ivRightTimerCircle, 0f);

        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        final Recipe recipe = timer.recipe;
        tvTimerTitle.setText(timer.label);
        tvTimerTime.setText(format.format(timer.finishTime));

        if(recipe == null){
            ivAlarmCircularIcon.setVisibility(View.VISIBLE);
            tvSwipeSuggestion.setText(getString(R.string.timer_suggestion_custom_timer));
            ivRightTimerIcon.setImageResource(R.drawable.ic_vector_alarm_off_white);
        }else{
            ivAlarmCircularIcon.setVisibility(View.GONE);
            tvSwipeSuggestion.setText(getString(R.string.timer_suggestion_recipe_timer));
            ivRightTimerIcon.setImageResource(R.drawable.ic_vector_cook_white);
            ImageLoader.Builder builder = ImageLoader.newBuilder(getActivity());
            builder.url = recipe.imageUrl;
            builder.placeholderResId = R.color.color_accent;
            builder.target = ivCircularIcon;
            builder.load();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dismiss animation's end sets the root view to GONE, so it is made visible here when
        // the view is shown.
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    private void startRefresh(){
        // Clearing first keeps repeated calls, such as a resume or a cancelled drag, from running
        // two loops on separate handlers.
        stopRefresh();
        handler = new Handler();
        handler.postDelayed(refreshTask, 2000);
        // Pulse at once; the posted task adds one pulse every 2 s after that.
        pulseHalo();
    }

    final void stopRefresh(){
        if(handler != null){
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
    }

    private void pulseHalo(){
        // The 1500 ms pulse finishes before the next one is posted 2000 ms later.
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(ivCentralTimerHalo).scaleX(2.5f).scaleY(2.5f).alpha(0f)
                .setDuration(1500L);
        animator.setListener(new ViewPropertyAnimatorListenerAdapter(){
            @Override
            public final void onAnimationEnd(View view) {
                // The binding clears this field, so an animation ending after that must not touch
                // the view.
                if(ivCentralTimerHalo == null){
                    return;
                }
                // Detach the listener so this reset runs only once for this pulse.
                animator.setListener((ViewPropertyAnimatorListener) null);
                // Collapse the halo and restore its alpha so the next pulse grows from nothing.
                ViewCompat.setScaleX(ivCentralTimerHalo, 0f);
                ViewCompat.setScaleY(ivCentralTimerHalo, 0f);
                ViewCompat.setAlpha(ivCentralTimerHalo, 1f);
            }
        });
    }

    /**
     * Side circles grow as the centre shrinks: a progress of 0.25 gives a circle at scale and
     * alpha 0.75.
     */
    private void applyScale(View circle){
        ViewCompat.setScaleX(circle, 1f - progress);
        ViewCompat.setScaleY(circle, 1f - progress);
        ViewCompat.setAlpha(circle, 1f - progress);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public interface OnTimerExpiredListener {
        void onTimerExpired(boolean showRecipe, Timer timer);
    }

    private final class SwipeTouchListener implements View.OnTouchListener {
        private SwipeTouchListener() {}

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            final int action = event.getActionMasked();
            final float x = event.getX();
            final float y = event.getY();
            // Coordinates are measured lazily here because the icon has no screen position until
            // layout is done.
            if(centerY == 0f){
                int[] location = new int[2];
                ivCentralTimerIcon.getLocationOnScreen(location);
                centerY = location[1];
                centerY += ScreenUtils.getStatusBarHeight(getActivity());
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // Hit test a square of plus or minus touchSlop around the screen's horizontal
                    // centre and centerY.
                    boolean withinX = x > screenSize[0] / 2 - touchSlop && x < screenSize[0] / 2 + touchSlop;
                    boolean withinY = y > centerY - touchSlop && y < centerY + touchSlop;
                    centerTouched = withinX && withinY;
                    break;
                }

                case MotionEvent.ACTION_MOVE:
                    if(centerTouched){
                        // Stop the halo pulse while dragging; a cancelled or short drag restarts
                        // it on release.
                        stopRefresh();
                        final int d30 = screenSize[0] / 2;
                        final int d10 = d30 / 2;
                        // Progress is 1 at the screen centre and falls to 0 a quarter screen width to either side
                        final float deltaX = (float) (x > d30 ? (int) (x - d30) : (int) (x - d10));
                        // Worked example, width 1080: d30 is 540 and d10 is 270. At x = 405,
                        // deltaX = 135 and progress = 0.5. At x = 810, deltaX = 270, which clamps
                        // to 1 and is flipped to 0.
                        final float range = (float) (x > d30 ? d10 : d30 - d10);
                        progress = deltaX * 1f / range;
                        progress = Math.min(progress, 1f);
                        progress = Math.max(progress, 0f);
                        // On the right the ratio grows away from the centre, so it is inverted to
                        // keep progress falling outward on both sides.
                        if(x > d30){
                            progress = 1f - progress;
                            applyScale(ivRightTimerCircle);
                        }else{
                            applyScale(ivLeftTimerCircle);
                        }
                        ViewCompat.setScaleX(vgCentralTimerContainer, progress);
                        ViewCompat.setScaleY(vgCentralTimerContainer, progress);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if(centerTouched){
                        // A release before the limit, or any cancel, animates everything back in
                        // 200 ms and resumes the pulse.
                        if(progress > 0f || action == MotionEvent.ACTION_CANCEL){
                            ViewCompat.animate(vgCentralTimerContainer).scaleX(1f).scaleY(1f).setDuration(200L);
                            ViewCompat.animate(ivLeftTimerCircle).scaleX(0f).scaleY(0f).setDuration(200L);
                            ViewCompat.animate(ivRightTimerCircle).scaleX(0f).scaleY(0f).setDuration(200L);
                            progress = 1f;
                            startRefresh();
                        }else{
                            // Dismiss toward the side of the release point: the reveal centres on
                            // that side's circle, and the screen height is passed to the
                            // animation.
                            final boolean right = x > screenSize[0] / 2;
                            View rippleView = right ? ivRightTimerCircle : ivLeftTimerCircle;
                            int[] location = new int[2];
                            rippleView.getLocationOnScreen(location);

                            int revealX = (int)(location[0] + rippleView.getWidth() / 2);
                            int revealY = (int)(location[1] + rippleView.getHeight() / 2);

                            // Opening the recipe is offered only for a right swipe on a timer that
                            // has a recipe; any other dismiss passes false.
                            final boolean showRecipesList = right && timer.recipe != null;

                            RevealAnimations.unrevealView(rootView, revealX, revealY, screenSize[1], new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    // Halts the pulse in case the fragment was resumed again
                                    // during the animation.
                                    stopRefresh();
                                    if(rootView != null){
                                        rootView.setVisibility(View.GONE);
                                        // Reset the scales while the view is hidden so the screen
                                        // looks like new if it is shown again.
                                        ViewCompat.setScaleX(ivLeftTimerCircle, 0f);
                                        ViewCompat.setScaleY(ivLeftTimerCircle, 0f);
                                        ViewCompat.setScaleX(ivRightTimerCircle, 0f);
                                        ViewCompat.setScaleY(ivRightTimerCircle, 0f);
                                        ViewCompat.setScaleX(vgCentralTimerContainer, 1f);
                                        ViewCompat.setScaleY(vgCentralTimerContainer, 1f);
                                    }
                                    if(listener != null){
                                        listener.onTimerExpired(showRecipesList, timer);
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
            // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
            return true;
        }
    }
}
