/*
 * Flags or unflags the fragment's topic. toggleFlag flips topic.flagged on the local object before
 * the request is sent, so the new state is visible at once. It returns the PostResult, which
 * runInBackground hands on and showResult casts from its argument. showResult flips the flag back
 * when the result is null or unsuccessful, so a failed call leaves the state as it was.
 */
package com.wellaren.forum;

import android.text.TextUtils;
import android.widget.Toast;

import com.wellaren.util.ErrorLogger;
import com.wellaren.manager.PostResult;
import com.wellaren.task.BackgroundTask;
import com.online.clinic.R;

final class ToggleFlagTask extends BackgroundTask {
    final TopicFragment fragment;

    ToggleFlagTask(TopicFragment topicFragment)
    {
        this.fragment = topicFragment;
    }

    private PostResult toggleFlag()
    {
        try
        {
            // The local flag is changed before the network call, so an exception thrown by the
            // call still leaves it flipped until showResult reverts it.
            if (this.fragment.topic.flagged)
            {
                this.fragment.topic.flagged = false;
                return this.fragment.app.forumClient.unflagTopic(this.fragment.forumId, this.fragment.topic.id);
            }
            this.fragment.topic.flagged = true;
            return this.fragment.app.forumClient.flagTopic(this.fragment.forumId, this.fragment.topic.id);
        }
        catch (Exception ex)
        {
            // Returning null after logging makes showResult treat the exception as a failure and
            // undo the local flip.
            ErrorLogger.log(ex);
        }
        return null;
    }

    @Override
    protected final void showLoading()
    {
        // The base showLoading runs first, and then the fragment's own loading indicator is shown.
        super.showLoading();
        TopicFragment.showLoading(this.fragment);
    }

    @Override
    protected final void showResult(Object o)
    {
        PostResult result = (PostResult)o;
        TopicFragment.hideLoading(this.fragment);
        // Success shows nothing. A failure switches the flag back and shows the server message, or
        // the generic error when that message is null or empty.
        if ((result == null) || (!result.success))
        {
            this.fragment.topic.flagged = !this.fragment.topic.flagged;
            if ((result != null) && (!TextUtils.isEmpty(result.message)))
            {
                Toast.makeText(this.fragment.getActivity(), result.message, Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.standard_error_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected final Object runInBackground()
    {
        return toggleFlag();
    }
}
