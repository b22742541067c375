/*
 * Toggles the approval of the open topic on the server and reports the outcome in a toast.
 * runInBackground chooses the request argument from the fragment's topic.approved and keeps the
 * ModerationResult in a field that showResult reads later, so the background step has to finish
 * before showResult runs. On success, the message and the value written to
 * app.forumState.currentTopic.approved depend on the same flag that chose the request. On failure,
 * the server message is shown, or the generic error.
 */
package com.wellaren.forum;

import android.widget.Toast;

import com.wellaren.util.ErrorLogger;
import com.wellaren.manager.ModerationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

final class ApproveTopicTask extends BackgroundTask {
    final TopicFragment fragment;
    private ModerationResult result;
    private String topicId;

    public ApproveTopicTask(TopicFragment topicFragment, String topicId) {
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
        // hideLoading runs before the try, so the loading indicator is dismissed even if something
        // below throws.
        TopicFragment.hideLoading(this.fragment);
        try {
            String msg;
            if (this.result != null && this.result.success) {
                // The flag is read again here rather than saved from runInBackground, so the
                // message matches the request only while topic.approved is unchanged in between.
                if (this.fragment.topic.approved) {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.unapprove_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.app.forumState.currentTopic.approved = false;
                } else {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.approve_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.app.forumState.currentTopic.approved = true;
                }
                return;
            }
            String errorMessage = this.fragment.getString(R.string.standard_error_message);
            // Fallback example: a result whose message is "" has length 0, so the standard error
            // string is shown instead of a blank toast.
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
        // An approved topic sends 2 and any other topic sends 1; the result is stored for
        // showResult rather than returned.
        if (this.fragment.topic.approved) {
            this.result = this.fragment.app.forumClient.approveTopic(this.fragment.forumId, this.topicId, 2);
        } else {
            this.result = this.fragment.app.forumClient.approveTopic(this.fragment.forumId, this.topicId, 1);
        }
        return null;
    }
}
