/*
 * Sticks or unsticks the open topic on the server, depending on the fragment's topic.sticky.
 * runInBackground stores the ModerationResult in a field that showResult reads after it. On
 * success, the toast and the value written to app.forumState.currentTopic.sticky follow the same
 * flag that chose the request. Failures show the server message or the generic error, and any
 * exception is logged and answered with the generic error.
 */
package com.wellaren.forum;

import android.widget.Toast;

import com.wellaren.util.ErrorLogger;
import com.wellaren.manager.ModerationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

final class StickyTopicTask extends BackgroundTask {
    final TopicFragment fragment;
    private ModerationResult result;
    private String topicId;

    public StickyTopicTask(TopicFragment topicFragment, String topicId) {
        this.fragment = topicFragment;
        this.topicId = topicId;
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void showLoading() {
        TopicFragment.showLoading(this.fragment);
    }

    @Override
    protected final void showResult(Object o) {
        // Kept outside the try, so the loading indicator is hidden even when the code below
        // throws.
        TopicFragment.hideLoading(this.fragment);
        try {
            String msg;
            if (this.result != null && this.result.success) {
                // The flag is read again rather than saved from runInBackground, so the message
                // fits the request only if topic.sticky did not change in between.
                if (this.fragment.topic.sticky) {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.unsticky_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.app.forumState.currentTopic.sticky = false;
                } else {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.sticky_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.app.forumState.currentTopic.sticky = true;
                }
                return;
            }
            String errorMessage = this.fragment.getString(R.string.standard_error_message);
            // A null result, a null message or an empty message falls back to the standard error
            // text.
            if (this.result == null || this.result.message == null || this.result.message.length() <= 0) {
                msg = errorMessage;
            } else {
                msg = this.result.message;
            }
            Toast.makeText(this.fragment.app, msg, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            Toast.makeText(this.fragment.app, R.string.standard_error_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final Object runInBackground() {
        if (this.fragment.topic.sticky) {
            // A sticky topic sends 2 and any other topic sends 1 to stickTopic.
            this.result = this.fragment.app.forumClient.stickTopic(this.fragment.forumId, this.topicId, 2);
        } else {
            this.result = this.fragment.app.forumClient.stickTopic(this.fragment.forumId, this.topicId, 1);
        }
        return null;
    }
}
