/*
 * Shows the topic set as current in the shared forum state, loads its posts in the background and
 * builds one row per post. Rows and their like, report and edit-title buttons are tagged with the
 * post id, which onClick and showPost use to reach the post through findPost. The options menu
 * toggles moderation flags. hideLoading, called by the post loader and ReportPostTask when done,
 * invalidates the menu so onPrepareOptionsMenu re-titles the items from the topic's current flags.
 */
package com.wellaren.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellaren.context.ApplicationContext;
import com.wellaren.model.forum.PostItem;
import com.wellaren.model.forum.Topic;
import com.wellaren.task.BackgroundTask;
import com.wellaren.util.ErrorLogger;
import com.online.clinic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic and its posts. The menu moderates the topic; each post can be liked, reported and
 * renamed.
 */
public final class TopicFragment extends Fragment implements View.OnClickListener {
    /**
     * Ids of the three buttons in each post row; onClick tells like and report apart and treats
     * any other id as edit title.
     */
    private static final int[] POST_ACTIONS = {R.id.like, R.id.report, R.id.edit_title};
    ApplicationContext app;
    Long forumId;
    Topic topic;
    View loadingView;
    /**
     * Posts of the last successful load, in server order; row tags and findPost link views back to
     * these.
     */
    private final List<PostItem> posts = new ArrayList<>();
    private LinearLayout postsView;

    static void showLoading(TopicFragment fragment) {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    static void hideLoading(TopicFragment fragment) {
        fragment.loadingView.setVisibility(View.GONE);
        // getActivity is null once the fragment is detached, and the menu refresh is then skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Shows the post again in its row.
     */
    static void showPost(TopicFragment fragment, String postId) {
        // The row is found by its tag, the post id set at inflation; the like count goes through
        // the likes format string with the count as argument.
        View row = fragment.postsView.findViewWithTag(postId);
        PostItem post = fragment.findPost(postId);
        ((TextView) row.findViewById(R.id.post_title)).setText(post.title);
        ((TextView) row.findViewById(R.id.post_body)).setText(post.body);
        ((TextView) row.findViewById(R.id.like_count)).setText(fragment.getString(R.string.likes, post.likeCount));
    }

    /**
     * Linear search by id; gives null when no post has that id.
     */
    PostItem findPost(String id) {
        for (PostItem post : posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    /**
     * The server's message, or the standard one when it gave none.
     */
    String errorMessage(String message) {
        return TextUtils.isEmpty(message) ? getString(R.string.standard_error_message) : message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ApplicationContext) getActivity().getApplicationContext();
        forumId = app.settings.forumModuleId;
        // TopicListFragment sets currentTopic just before opening this fragment, and onCreateView
        // reads its title at once.
        topic = app.forumState.currentTopic;
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_topic, container, false);
        ((TextView) view.findViewById(R.id.topic_title)).setText(topic.title);
        loadingView = view.findViewById(R.id.loading);
        postsView = (LinearLayout) view.findViewById(R.id.posts);
        new BackgroundTask() {
            @Override
            protected void showLoading() {
                TopicFragment.showLoading(TopicFragment.this);
            }

            @Override
            protected Object runInBackground() {
                // Any failure is logged and turned into null, which showResult reports with a
                // toast.
                try {
                    return app.forumClient.getPosts(forumId, topic.id);
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                    return null;
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void showResult(Object result) {
                // A result arriving after the fragment was detached is skipped.
                if (!isAdded()) {
                    return;
                }
                hideLoading(TopicFragment.this);
                if (result == null) {
                    Toast.makeText(app, R.string.standard_error_message, Toast.LENGTH_LONG).show();
                    return;
                }
                // The list is replaced, not appended to, so findPost sees only this load.
                posts.clear();
                posts.addAll((List<PostItem>) result);
                for (PostItem post : posts) {
                    // Rows are inflated unattached so their layout params fit postsView, then
                    // added by addView.
                    View row = getLayoutInflater().inflate(R.layout.forum_post_row, postsView, false);
                    row.setTag(post.id);
                    for (int id : POST_ACTIONS) {
                        row.findViewById(id).setTag(post.id);
                        row.findViewById(id).setOnClickListener(TopicFragment.this);
                    }
                    postsView.addView(row);
                    // The row is filled only after it is in postsView, because showPost looks it
                    // up there by tag.
                    showPost(TopicFragment.this, post.id);
                }
            }
        }.execute();
        return view;
    }

    @Override
    public void onClick(View v) {
        String postId = (String) v.getTag();
        if (v.getId() == R.id.like) {
            new LikePostTask(this, postId).execute();
        } else if (v.getId() == R.id.report) {
            // The dialogs are posted to the button's queue, so they open after this click has been
            // handled.
            v.post(new ReportDialogRunnable(this, postId));
        } else {
            v.post(new EditTitleDialogRunnable(this, postId, findPost(postId)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (int title : new int[]{R.string.approve, R.string.delete, R.string.lock, R.string.sticky, R.string.flag}) {
            // The string id serves as both item id and title, so onPrepareOptionsMenu and
            // onOptionsItemSelected find each item by it.
            menu.add(0, title, 0, title);
        }
    }

    /**
     * Each item is titled with what the topic's state allows.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // An approved topic, for example, shows unapprove; after a task ends, hideLoading makes
        // this run again with the topic's flags.
        menu.findItem(R.string.approve).setTitle(topic.approved ? R.string.unapprove : R.string.approve);
        menu.findItem(R.string.delete).setTitle(topic.deleted ? R.string.undelete : R.string.delete);
        menu.findItem(R.string.lock).setTitle(topic.locked ? R.string.unlock : R.string.lock);
        menu.findItem(R.string.sticky).setTitle(topic.sticky ? R.string.unsticky : R.string.sticky);
        menu.findItem(R.string.flag).setTitle(topic.flagged ? R.string.unflag : R.string.flag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each choice starts its task on the current topic; the flag task takes only the fragment,
        // and ids outside the five go to the superclass.
        switch (item.getItemId()) {
            case R.string.approve:
                new ApproveTopicTask(this, topic.id).execute();
                return true;
            case R.string.delete:
                new DeleteTopicTask(this, topic.id).execute();
                return true;
            case R.string.lock:
                new LockTopicTask(this, topic.id).execute();
                return true;
            case R.string.sticky:
                new StickyTopicTask(this, topic.id).execute();
                return true;
            case R.string.flag:
                new ToggleFlagTask(this).execute();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
