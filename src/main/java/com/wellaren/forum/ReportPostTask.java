/*
 * Sends a report with a reason for one post off the main thread, shows the topic fragment's
 * loading view meanwhile, and toasts the outcome.
 */
package com.wellaren.forum;

import android.widget.Toast;

import com.wellaren.manager.PostResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

/**
 * Sends a report on a post and shows the outcome.
 */
final class ReportPostTask extends BackgroundTask {
    final TopicFragment fragment;
    private final String postId;
    private final String reason;

    ReportPostTask(TopicFragment fragment, String postId, String reason) {
        this.fragment = fragment;
        this.postId = postId;
        this.reason = reason;
    }

    @Override
    protected void showLoading() {
        TopicFragment.showLoading(this.fragment);
    }

    @Override
    protected Object runInBackground() {
        // reportPost gives a PostResult even when the server can't be reached, so showResult
        // always has a result to read.
        return this.fragment.app.forumClient.reportPost(this.fragment.forumId, this.postId, this.reason);
    }

    @Override
    protected void showResult(Object o) {
        TopicFragment.hideLoading(this.fragment);
        PostResult result = (PostResult) o;
        // A failure shows the server's message, or the standard one when it gave none.
        String msg = result.success ? this.fragment.getString(R.string.report_sent) : this.fragment.errorMessage(result.message);
        Toast.makeText(this.fragment.app, msg, Toast.LENGTH_LONG).show();
    }
}
