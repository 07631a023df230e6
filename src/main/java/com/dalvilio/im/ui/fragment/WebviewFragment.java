/*
 * Shows a WebView titled with the open_web string, with a back icon that closes the host activity.
 * The URL sits in a static field, so it must be set before the view is created, and every instance
 * shares it.
 */
package com.dalvilio.im.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvilio.im.R;
import com.dalvilio.im.ui.base.BaseFragment;

/**
 * Shows the page last given to setUrl; links open in the same view.
 */
public class WebviewFragment extends BaseFragment {
    private static String url;

    public static void setUrl(String pageUrl) {
        url = pageUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleText(getString(R.string.open_web));
        setTopLeftImage(R.drawable.tt_top_back);
        topLeftLayout.setOnClickListener(new SearchBackClickListener(this));
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
        contentContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return contentContainer;
    }
}
