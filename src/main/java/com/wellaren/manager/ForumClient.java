/*
 * Sends forum actions as HTTP POSTs of name-value pairs and reads lists of topics and posts with
 * GETs. Every action goes through call, which turns a thrown exception into a JSON object holding
 * only a message. moderate and post then read success and message from that object, so a failure
 * reaches callers as success false. The list readers instead throw on any network or JSON error
 * and leave it to the caller.
 */
package com.wellaren.manager;

import com.wellaren.context.Settings;
import com.wellaren.model.forum.PostItem;
import com.wellaren.model.forum.Topic;
import com.wellaren.util.ErrorLogger;
import com.wellaren.util.Http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Speaks JSON over HTTP to the forum server at the settings' URL. The actions never give null: a
 * failure to reach the server is a failed result with its message.
 */
public final class ForumClient {
    private final Settings settings;

    public ForumClient(Settings settings) {
        this.settings = settings;
    }

    /**
     * Posts an action; the answer, or a failure of its own when the server can't be reached.
     */
    JSONObject call(String action, String... params) {
        try {
            // params alternate names and values, so moderate for forum 3, topic t9, state locked,
            // mode 1 posts forum=3, topic=t9, state=locked, mode=1 to the forum URL plus
            // "/moderate".
            return new JSONObject(Http.post(settings.forumUrl + "/" + action, params));
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            // The fallback has no success key, so optBoolean reads false and the message explains
            // the failure.
            return new JSONObject(Collections.singletonMap("message", "The forum can't be reached: " + ex.getMessage()));
        }
    }

    private ModerationResult moderate(long forumId, String topicId, String state, int mode) {
        JSONObject answer = call("moderate", "forum", String.valueOf(forumId), "topic", topicId, "state", state, "mode", String.valueOf(mode));
        ModerationResult result = new ModerationResult();
        result.success = answer.optBoolean("success");
        // An absent message gives null, which TopicFragment.errorMessage replaces with the
        // standard text.
        result.message = answer.optString("message", null);
        return result;
    }

    private PostResult post(String action, String... params) {
        JSONObject answer = call(action, params);
        PostResult result = new PostResult();
        result.success = answer.optBoolean("success");
        result.message = answer.optString("message", null);
        return result;
    }

    /** Mode 1 approves, 2 unapproves; likewise for delete, lock and stick. */
    public ModerationResult approveTopic(long forumId, String topicId, int mode) {
        return moderate(forumId, topicId, "approved", mode);
    }

    public ModerationResult deleteTopic(long forumId, String topicId, int mode) {
        return moderate(forumId, topicId, "deleted", mode);
    }

    public ModerationResult lockTopic(long forumId, String topicId, int mode) {
        return moderate(forumId, topicId, "locked", mode);
    }

    public ModerationResult stickTopic(long forumId, String topicId, int mode) {
        return moderate(forumId, topicId, "sticky", mode);
    }

    public PostResult flagTopic(long forumId, String topicId) {
        // Flagging also uses the moderate action, with mode fixed at 1 here and 2 for unflag, but
        // it answers with a PostResult.
        return post("moderate", "forum", String.valueOf(forumId), "topic", topicId, "state", "flagged", "mode", "1");
    }

    public PostResult unflagTopic(long forumId, String topicId) {
        return post("moderate", "forum", String.valueOf(forumId), "topic", topicId, "state", "flagged", "mode", "2");
    }

    public PostResult likePost(long forumId, String postId) {
        return post("like", "forum", String.valueOf(forumId), "post", postId);
    }

    public PostResult reportPost(long forumId, String postId, String reason) {
        return post("report", "forum", String.valueOf(forumId), "post", postId, "text", reason);
    }

    public PostResult editPostTitle(long forumId, String postId, String title) {
        return post("title", "forum", String.valueOf(forumId), "post", postId, "text", title);
    }

    public List<Topic> getTopics(long forumId) throws Exception {
        // Network errors and malformed JSON throw; TopicListFragment catches and logs them.
        JSONArray items = new JSONArray(Http.get(settings.forumUrl + "/topics?forum=" + forumId));
        List<Topic> topics = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Topic topic = new Topic();
            topic.id = item.getString("id");
            topic.title = item.getString("title");
            // getBoolean throws when a flag is absent, so one incomplete topic fails the whole
            // list.
            topic.approved = item.getBoolean("approved");
            topic.deleted = item.getBoolean("deleted");
            topic.locked = item.getBoolean("locked");
            topic.sticky = item.getBoolean("sticky");
            topic.flagged = item.getBoolean("flagged");
            topics.add(topic);
        }
        return topics;
    }

    public List<PostItem> getPosts(long forumId, String topicId) throws Exception {
        // As with topics, any error throws, and TopicFragment's loader catches it and logs it.
        JSONArray items = new JSONArray(Http.get(settings.forumUrl + "/posts?forum=" + forumId + "&topic=" + topicId));
        List<PostItem> posts = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            PostItem post = new PostItem();
            post.id = item.getString("id");
            post.title = item.getString("title");
            post.body = item.getString("body");
            post.liked = item.getBoolean("liked");
            post.likeCount = item.getInt("likeCount");
            posts.add(post);
        }
        return posts;
    }
}
