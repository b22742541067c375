/*
 * Deletes or restores the open topic on the server, depending on the fragment's topic.deleted
 * flag. runInBackground stores the ModerationResult in a field for showResult, which runs
 * afterwards. On success, showResult shows the matching message, writes the new value to
 * app.forumState.currentTopic.deleted and pops the back stack, so the user leaves the topic screen
 * after either a delete or a restore. On failure, the server message or the generic error is
 * shown.
 */
package com.wellaren.forum;

import android.widget.Toast;

import com.wellaren.util.ErrorLogger;
import com.wellaren.manager.ModerationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

final class DeleteTopicTask extends BackgroundTask {
    final TopicFragment fragment;
    private ModerationResult result;
    private String topicId;

    public DeleteTopicTask(TopicFragment topicFragment, String topicId) {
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
        String msg;
        try {
            // hideLoading is inside the try here, so an exception it throws is logged and answered
            // with the generic error toast.
            TopicFragment.hideLoading(this.fragment);
            if (this.result != null && this.result.success) {
                if (this.fragment.topic.deleted) {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.undelete_topic_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.app.forumState.currentTopic.deleted = false;
                } else {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.delete_topic_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.app.forumState.currentTopic.deleted = true;
                }
                // Only the success path pops the back stack; after a failure the user stays on the
                // topic with the toast.
                this.fragment.getActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            String errorMessage = this.fragment.getString(R.string.standard_error_message);
            // A null result, a null message or an empty message all fall back to the standard
            // error string.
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
        // A topic already marked deleted sends 2 and any other topic sends 1, so the same task
        // works both ways.
        if (this.fragment.topic.deleted) {
            this.result = this.fragment.app.forumClient.deleteTopic(this.fragment.forumId, this.topicId, 2);
        } else {
            this.result = this.fragment.app.forumClient.deleteTopic(this.fragment.forumId, this.topicId, 1);
        }
        return null;
    }
}
