/*
 * Lets another app open a link from the message WebView when one can handle it, and otherwise lets
 * the WebView load it.
 */
package com.wellaren.forum;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands a link that another app can show to that app.
 */
final class ForumWebViewClient extends WebViewClient {
    final ForumMessageFragment fragment;
    private final AppCompatActivity activity;

    ForumWebViewClient(ForumMessageFragment fragment, AppCompatActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!ForumMessageFragment.canHandleUrl(activity, url)) {
            // Returning false tells the WebView to load the URL in place.
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // True marks the load as handled, so the WebView stays on its page.
        return true;
    }
}
