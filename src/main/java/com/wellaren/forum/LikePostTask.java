/*
 * Posts a like in the background and, on success, updates the local post and redraws it. The
 * PostResult is kept in a field between runInBackground and showResult. The loading view made
 * visible in showLoading is hidden at the end of showResult on both the success path and the
 * failure path.
 */
package com.wellaren.forum;

import android.view.View;
import android.widget.Toast;

import com.wellaren.manager.PostResult;
import com.wellaren.model.forum.PostItem;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

/**
 * Likes one post: the id is sent to likePost and then looked up with findPost.
 */
final class LikePostTask extends BackgroundTask {
    final TopicFragment fragment;
    private PostResult result;
    private String postId;

    public LikePostTask(TopicFragment topicFragment, String postId) {
        this.fragment = topicFragment;
        this.postId = postId;
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void showLoading() {
        this.fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void showResult(Object o) {
        if (this.result != null && this.result.success) {
            PostItem item = this.fragment.findPost(this.postId);
            // The counts are changed locally instead of being reloaded: a post with likeCount 4
            // shows 5 after a successful like, and showPost redraws it by item.id.
            item.liked = true;
            item.likeCount++;
            TopicFragment.showPost(this.fragment, item.id);
        } else {
            String msg;
            String errorMessage = this.fragment.getString(R.string.standard_error_message);
            // Failures use the server message when it has text, and otherwise the standard error
            // string.
            if (this.result == null || this.result.message == null || this.result.message.length() <= 0) {
                msg = errorMessage;
            } else {
                msg = this.result.message;
            }
            Toast.makeText(this.fragment.app, msg, Toast.LENGTH_LONG).show();
        }
        this.fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected final Object runInBackground() {
        this.result = this.fragment.app.forumClient.likePost(this.fragment.forumId, this.postId);
        return null;
    }
}
