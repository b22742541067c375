package com.wellaren.forum;

import android.widget.Toast;

import com.wellaren.manager.PostResult;
import com.wellaren.model.forum.PostItem;
import com.wellaren.task.BackgroundTask;


/**
 * Renames a post on the server, then in its row.
 */
final class EditTitleTask extends BackgroundTask {
    final TopicFragment fragment;
    private final String postId;
    private final String title;

    EditTitleTask(TopicFragment fragment, String postId, String title) {
        this.fragment = fragment;
        this.postId = postId;
        this.title = title;
    }

    @Override
    protected void showLoading() {
        TopicFragment.showLoading(this.fragment);
    }

    @Override
    protected Object runInBackground() {
        return this.fragment.app.forumClient.editPostTitle(this.fragment.forumId, this.postId, this.title);
    }

    @Override
    protected void showResult(Object o) {
        TopicFragment.hideLoading(this.fragment);
        PostResult result = (PostResult) o;
        if (result.success) {
            PostItem post = this.fragment.findPost(this.postId);
            post.title = this.title;
            TopicFragment.showPost(this.fragment, this.postId);
        } else {
            Toast.makeText(this.fragment.app, this.fragment.errorMessage(result.message), Toast.LENGTH_LONG).show();
        }
    }
}
