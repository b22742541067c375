/*
 * Loads the fragment's message off the main thread and renders it in the given WebView.
 * showLoading shows the progress bar and hides any earlier error. showResult shows the server's
 * error or the standard one, or else stores the message and base URL on the fragment and loads an
 * HTML page built from them.
 */
package com.wellaren.forum;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.wellaren.data.forum.ForumMessage;
import com.wellaren.manager.OperationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

/**
 * Fetches the fragment's message and shows it in the WebView, with the forum site as the base of
 * its links.
 */
final class PageLoadTask extends BackgroundTask {
    final ForumMessageFragment fragment;
    private final WebView webView;

    PageLoadTask(ForumMessageFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    protected void showLoading() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.errorView.setVisibility(View.GONE);
    }

    @Override
    protected Object runInBackground() {
        return fragment.app.forumManager.getMessage(fragment.messageId);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showResult(Object o) {
        OperationResult<ForumMessage> result = (OperationResult<ForumMessage>) o;
        // A result arriving after the fragment left its activity is dropped, since getString and
        // the views need it attached.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (!result.success) {
            fragment.errorView.setText(TextUtils.isEmpty(result.error) ? fragment.getString(R.string.standard_error_message) : result.error);
            fragment.errorView.setVisibility(View.VISIBLE);
            return;
        }
        fragment.message = result.data;
        fragment.baseUrl = fragment.app.settings.forumUrl;
        // Subject and author are escaped, so a subject "a < b" shows as text; the body is inserted
        // as HTML exactly as received.
        String html = "<h3>" + TextUtils.htmlEncode(result.data.subject) + "</h3><p>"
                + TextUtils.htmlEncode(result.data.author) + "</p>" + result.data.body;
        // With the forum URL as base, relative links and images in the body resolve against the
        // forum site.
        webView.loadDataWithBaseURL(fragment.baseUrl, html, "text/html", "UTF-8", null);
    }
}
