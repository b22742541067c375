/*
 * Locks or unlocks the fragment's topic, depending on topic.locked. runInBackground stores the
 * ModerationResult in a field, and showResult reads it afterwards on the main thread. Unlike the
 * approve and sticky tasks, a success writes the new value to fragment.topic itself, which is the
 * object that runInBackground reads. Failures show the server message or the generic error, and
 * exceptions are logged and replaced by the generic error.
 */
package com.wellaren.forum;

import android.widget.Toast;

import com.wellaren.util.ErrorLogger;
import com.wellaren.manager.ModerationResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

final class LockTopicTask extends BackgroundTask {
    final TopicFragment fragment;
    private ModerationResult result;
    private String topicId;

    public LockTopicTask(TopicFragment topicFragment, String topicId) {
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
            TopicFragment.hideLoading(this.fragment);
            if (this.result != null && this.result.success) {
                if (this.fragment.topic.locked) {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.unlock_success_msg), Toast.LENGTH_LONG).show();
                    // Writing to fragment.topic means the next lock task sends the opposite
                    // argument without needing a reload.
                    this.fragment.topic.locked = false;
                } else {
                    Toast.makeText(this.fragment.app, this.fragment.getString(R.string.lock_success_msg), Toast.LENGTH_LONG).show();
                    this.fragment.topic.locked = true;
                }
                return;
            }
            String errorMessage = this.fragment.getString(R.string.standard_error_message);
            // Example: if result is null, or its message is null or "", the standard error string
            // is shown.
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
        // A locked topic sends 2 and an unlocked one sends 1.
        if (this.fragment.topic.locked) {
            this.result = this.fragment.app.forumClient.lockTopic(this.fragment.forumId, this.topicId, 2);
        } else {
            this.result = this.fragment.app.forumClient.lockTopic(this.fragment.forumId, this.topicId, 1);
        }
        return null;
    }
}
