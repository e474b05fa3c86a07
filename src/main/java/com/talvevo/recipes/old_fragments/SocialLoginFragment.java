/*
 * Panel of social login choices that slides up from below over a dimming overlay. On first
 * creation the overlay fades in and the button container slides up from 1000 px below over 300 ms;
 * after recreation the views appear in place. A provider click first checks GDPR acceptance and
 * opens GdprActivity if it is missing. Otherwise, and also when the overlay, outer container or
 * isEnabled dismisses the panel, animateOutAndReturn slides it out and, when the animation ends,
 * reports the chosen LoginProvider value to the listener. The loginInProgress flag spans that exit
 * animation so isEnabled does not start a second one.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.colors.WindowStyleHelper;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.BaseDaggerFragment;
import com.talvevo.recipes.common.usecase.GdprUseCase;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;
import com.talvevo.recipes.old_utils.ViewUtils;

@TrackedScreen(name = "FragmentSocialLogin")
public class SocialLoginFragment extends BaseDaggerFragment implements FlagProvider {

    public static final String TAG = "SocialLoginFragment";
    /**
     * Read by startProviderLogin on every provider click, so it must be set before the first one.
     */
    public GdprUseCase gdprUseCase;
    @BindView(R.id.lb_facebook)
    Button btnFacebook;
    @BindView(R.id.lb_twitter)
    Button btnTwitter;
    @BindView(R.id.lb_google)
    Button btnGoogle;
    @BindView(R.id.ll_social_main_container)
    ViewGroup socialLoginContainer;
    @BindView(R.id.v_overlay)
    View overlay;
    /**
     * The parent fragment when nested, otherwise the hosting activity; once onDestroy clears it,
     * the exit animation stops reporting.
     */
    private SocialLoginFragment.SocialLoginCallbacks listener;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime, used for the 300 ms
     * debounce in onClick.
     */
    private long lastClickTime;
    /**
     * True from the start of the exit animation until it ends with a live listener; it is not
     * reset if the listener was already cleared.
     */
    private boolean loginInProgress;

    public static Fragment newInstance() {
        return new SocialLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        boolean parentIsNull = parentFragment == null;
        if (parentIsNull) {
            // Either host must implement SocialLoginCallbacks; otherwise the cast throws
            // ClassCastException during attach.
            listener = (SocialLoginFragment.SocialLoginCallbacks) context;
        } else {
            listener = (SocialLoginFragment.SocialLoginCallbacks) parentFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_social_login, container, false);
        bindViews(this, view);

        final Context activity = getActivity();
        final Resources resources = activity.getResources();
        final Resources.Theme theme = activity.getTheme();
        // The vector icons are built with VectorDrawableCompat and the activity theme, and the
        // Google logo with ContextCompat.
        final VectorDrawableCompat ivFacebook = VectorDrawableCompat.create(resources, R.drawable.ic_vector_facebook_white, theme);
        final VectorDrawableCompat ivTwitter = VectorDrawableCompat.create(resources, R.drawable.ic_vector_twitter_white, theme);
        final Drawable ivGoogle = ContextCompat.getDrawable(activity, R.drawable.ic_google_logo);

        btnFacebook.setCompoundDrawablesWithIntrinsicBounds(ivFacebook, null, null, null);
        btnTwitter.setCompoundDrawablesWithIntrinsicBounds(ivTwitter, null, null, null);
        btnGoogle.setCompoundDrawablesWithIntrinsicBounds(ivGoogle, null, null, null);

        ViewUtils.tintButton(btnFacebook, R.color.social_facebook);
        ViewUtils.tintButton(btnTwitter, R.color.social_twitter);
        ViewUtils.tintButton(btnGoogle, android.R.color.white);

        // The entry animation runs only the first time; a state-restoring recreation leaves the
        // overlay and container at their layout positions.
        boolean isFirstCreation = savedInstanceState == null;
        if (isFirstCreation) {
            final FragmentActivity attachedActivity = getActivity();

            ViewCompat.setAlpha(overlay, 0f);
            ViewCompat.setTranslationY(socialLoginContainer, 1000f);

            // ViewCompat.animate starts these animations without an explicit start call.
            ViewCompat.animate(overlay)
                    .alpha(1f)
                    .setDuration(300);

            ViewCompat.animate(socialLoginContainer)
                    .translationY(0f)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator());

            WindowStyleHelper.animateStatusBarColor(attachedActivity, ContextCompat.getColor(attachedActivity, R.color.status_bar_color_with_overlay));
        } else {
            final FragmentActivity attachedActivity = getActivity();
            // The overlay status bar colour is applied in both branches.
            WindowStyleHelper.animateStatusBarColor(attachedActivity, ContextCompat.getColor(attachedActivity, R.color.status_bar_color_with_overlay));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public final boolean isEnabled() {
        // Both branches return true; when no exit is already running, this call also starts the
        // dismiss animation, which ends by sending DISMISS.
        if (loginInProgress) {
            return true;
        } else {
            animateOutAndReturn(LoginProvider.DISMISS);
            return true;
        }
    }

    @OnClick({R.id.ll_social_login_container, R.id.v_overlay, R.id.lb_facebook, R.id.lb_twitter, R.id.lb_google})
    public void onClick(View view) {
        // Clicks within 300 ms of the last accepted one are dropped: after a click at 5000 ms, a
        // click at 5200 is ignored and one at 5350 is handled. lastClickTime is updated only for
        // handled clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime < 300) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.lb_facebook:
                startProviderLogin(LoginProvider.FACEBOOK);
                break;
            case R.id.lb_twitter:
                startProviderLogin(LoginProvider.TWITTER);
                break;
            case R.id.lb_google:
                startProviderLogin(LoginProvider.GOOGLE);
                break;
            // Tapping the overlay or outer container dismisses the panel as if no provider was
            // chosen.
            case R.id.ll_social_login_container:
            case R.id.v_overlay:
                animateOutAndReturn(LoginProvider.DISMISS);
                break;
        }
    }

    private void startProviderLogin(int provider) {
        boolean isGdprAccepted = gdprUseCase.isGdprAccepted();
        // Without acceptance the provider is not reported and the panel stays open behind
        // GdprActivity, so the user must tap the provider again afterwards.
        if (!isGdprAccepted) {
            openGdprScreen();
        } else {
            animateOutAndReturn(provider);
        }
    }

    private void animateOutAndReturn(final int provider) {
        final FragmentActivity activity = getActivity();

        // Set before the animation starts so isEnabled will not start another exit while this one
        // runs.
        loginInProgress = true;

        ViewCompat.animate(overlay)
                .alpha(0f)
                .setDuration(300);

        ViewCompat.animate(socialLoginContainer)
                .translationY(1000f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        // If the fragment was destroyed during the 300 ms animation, nothing is
                        // reported.
                        if (listener == null)
                            return;

                        loginInProgress = false;
                        listener.onProviderSelected(provider);
                    }
                });

        // Runs alongside the slide-out, moving the status bar from the overlay colour to the
        // primary dark colour.
        WindowStyleHelper.animateStatusBarColor(activity, ContextCompat.getColor(activity, R.color.color_primary_dark));
    }

    private void openGdprScreen() {
        final FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, GdprActivity.class);
        startActivity(intent);
    }

    public interface SocialLoginCallbacks {
        void onProviderSelected(int provider);
    }

    /**
     * Int constants rather than an enum; values() hands out a copy so callers cannot change
     * VALUES.
     */
    public static final class LoginProvider {
        public static final int GOOGLE = 1;
        public static final int FACEBOOK = 2;
        public static final int TWITTER = 3;
        public static final int DISMISS = 4;
        private static final int[] VALUES = new int[]{GOOGLE, FACEBOOK, TWITTER, DISMISS};

        public static int[] values() {
            return VALUES.clone();
        }

        protected LoginProvider() {
        }
    }
}
