package com.talvevo.recipes.old_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talvevo.recipes.R;

/**
 * Shows one web page inside the app, used when no Custom Tabs browser is available.
 */
public class WebViewFragment extends BaseFragment {

    public static final String TAG = "WebViewFragment";

    private static final String KEY_URL = "KEY_URL";

    @BindView(R.id.webview) WebView webView;

    public static Fragment newInstance(String url) {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        final Fragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        bindViews(this, root);
        // Links inside the page stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(KEY_URL));
        return root;
    }
}
