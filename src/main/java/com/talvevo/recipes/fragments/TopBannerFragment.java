/*
 * Shows a banner for one recipe category: a title and subtitle chosen per category, the category
 * colour as background, and a picture from a random tip URL for that category, sized to a
 * full-width 16:9 box. The category travels in the arguments as its enum ordinal and is rebuilt in
 * onCreateView. Taps go to a TopBannerClickListener that holds this fragment and the category, and
 * the listener is resolved in onAttach from the parent fragment or the host.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.b.ak;
import com.talvevo.recipes.R;
import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.ui2.CategoryHelper;
import com.talvevo.recipes.ui2.DisplayUtils;

public class TopBannerFragment extends BaseFragment {

    private static final String KEY_CATEGORY = "KEY_CATEGORY";

    /**
     * Taken in onAttach from the parent fragment, or from the host context when there is none, and
     * cleared in onDestroy.
     */
    CategorySelectedListener listener;
    private TextView titleView;
    private TextView subtitleView;
    private FrameLayout backgroundLayout;
    private ImageView bannerImage;

    public static TopBannerFragment newInstance(RecipeCategory recipeCategory) {
        final TopBannerFragment fragment = new TopBannerFragment();
        final Bundle args = new Bundle();
        // Only the ordinal is stored, so the stored value stays valid only while RecipeCategory
        // keeps the same constant order.
        args.putInt(KEY_CATEGORY, recipeCategory.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // The cast throws ClassCastException if the host does not implement
            // CategorySelectedListener.
            listener = (CategorySelectedListener) context;
        } else {
            listener = (CategorySelectedListener) parentFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_top_banner, container, false);
        titleView = (TextView) rootView.findViewById(R.id.banner_title);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        backgroundLayout = (FrameLayout) rootView.findViewById(R.id.background_layout);
        bannerImage = (ImageView) rootView.findViewById(R.id.banner_image);

        final Bundle args = getArguments();
        // Turns the stored ordinal back into the enum constant; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        final RecipeCategory category = RecipeCategory.values()[args.getInt(KEY_CATEGORY)];
        bindCategory(category);

        // The click listener keeps this fragment and the category.
        rootView.setOnClickListener(new TopBannerClickListener(this, category));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        backgroundLayout = null;
        bannerImage = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    private void bindCategory(RecipeCategory category) {
        // bind texts
        bindTexts(category);
        // compute image size
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        // The height is 9/16 of the width in integer maths: a width of 1080 gives 1080 * 9 / 16 =
        // 607.
        int screenHeight = screenWidth * 9 / 16;
        // get an image url for the category
        final String randomImageUrl = TipDao.getRandomTipImageUrl(getActivity(), category);
        // get category color
        final int color = CategoryHelper.getCategoryColor(getActivity(), category);
        // The category colour is set whether or not an image URL is found.
        backgroundLayout.setBackgroundColor(color);
        // TextUtils.isEmpty covers both null and "", so a category without a tip image skips the
        // image step.
        if (!TextUtils.isEmpty(randomImageUrl)) {
            // set image
            ak.a(getActivity())
              .a(randomImageUrl)
              .a(screenWidth, screenHeight)
              .b()
              .a(bannerImage);
        }
    }

    private void bindTexts(RecipeCategory category) {
        // Each listed category has its own string pair, and any other constant falls to the sixth
        // pair.
        switch (category) {
            case APPETIZERS:
                titleView.setText(getString(R.string.video_banner_title_1));
                subtitleView.setText(getString(R.string.video_banner_subtitle_1));
                break;
            case FIRST_COURSES:
                titleView.setText(getString(R.string.video_banner_title_2));
                subtitleView.setText(getString(R.string.video_banner_subtitle_2));
                break;
            case MAIN_COURSES:
                titleView.setText(getString(R.string.video_banner_title_3));
                subtitleView.setText(getString(R.string.video_banner_subtitle_3));
                break;
            case VEGETARIAN_DISHES:
                titleView.setText(getString(R.string.video_banner_title_4));
                subtitleView.setText(getString(R.string.video_banner_subtitle_4));
                break;
            case DESSERTS:
                titleView.setText(getString(R.string.video_banner_title_5));
                subtitleView.setText(getString(R.string.video_banner_subtitle_5));
                break;
            default:
                titleView.setText(getString(R.string.video_banner_title_6));
                subtitleView.setText(getString(R.string.video_banner_subtitle_6));
                break;
        }
    }
}
