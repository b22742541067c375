/*
 * Keeps one forum session per module id and wraps the forum calls made for the signed-in member.
 * Every call's JSON answer goes through result(), which copies the success flag and the server
 * message into an OperationResult; each caller then fills data only when success is true. signIn
 * stores the returned user in the session of the module id it was given, while the message calls
 * read the user name from the session of settings.forumModuleId, so they act for whoever signed in
 * under that id. readConfig fetches the config over plain HTTP instead of through the client.
 */
package com.wellaren.manager;

import com.wellaren.context.Settings;
import com.wellaren.data.forum.ForumConfig;
import com.wellaren.data.forum.ForumMessage;
import com.wellaren.data.forum.ForumSession;
import com.wellaren.data.forum.ForumUser;
import com.wellaren.util.ErrorLogger;
import com.wellaren.util.Http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The forum accounts: each forum's session, sign-in and sign-out, and the signed-in member's
 * private messages.
 */
public final class ForumManager {
    private final Settings settings;
    private final ForumClient client;
    /**
     * Sessions are created on demand and never removed; the map is only read or written inside the
     * synchronized getAccount.
     */
    private final Map<Long, ForumSession> sessions = new HashMap<>();

    public ForumManager(Settings settings, ForumClient client) {
        this.settings = settings;
        this.client = client;
    }

    /**
     * Returns the same session object for equal ids on every call, creating an empty one on first
     * use. A null id is allowed as a HashMap key, so it gets its own session.
     */
    public synchronized ForumSession getAccount(Long moduleId) {
        if (!sessions.containsKey(moduleId)) {
            sessions.put(moduleId, new ForumSession());
        }
        return sessions.get(moduleId);
    }

    /**
     * Reads the forum's config from the server into the session; a failure leaves it as it was.
     */
    public void readConfig(ForumSession session) {
        try {
            // Http.get throws on any status other than 200 and the JSONObject constructor throws
            // on text that is not JSON; both end in the catch, leaving session.config untouched.
            JSONObject answer = new JSONObject(Http.get(settings.forumUrl + "/config"));
            ForumConfig config = new ForumConfig();
            // optString yields an empty string for a missing key, so absent settings become ""
            // rather than null.
            config.signUpEnabled = answer.optString("signUpEnabled");
            config.messages = answer.optString("messages");
            config.conversations = answer.optString("conversations");
            // Assigned only after every field is read, so the session never sees a half-filled
            // config.
            session.config = config;
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * On failure the session keeps whatever user it had before; on success the new user replaces
     * it. A missing avatar stays null, while a missing name becomes "".
     */
    public OperationResult<ForumUser> signIn(Long moduleId, String name, String password) {
        JSONObject answer = client.call("signin", "user", name, "password", password);
        OperationResult<ForumUser> result = result(answer);
        if (result.success) {
            result.data = new ForumUser();
            result.data.name = answer.optJSONObject("user").optString("name");
            result.data.avatar = answer.optJSONObject("user").optString("avatar", null);
            getAccount(moduleId).user = result.data;
        }
        return result;
    }

    /**
     * Only the user is cleared; the session and its config stay in the map.
     */
    public void signOut(Long moduleId) {
        getAccount(moduleId).user = null;
    }

    /**
     * Null when nobody is signed in under settings.forumModuleId; the message calls pass that null
     * on as the user value.
     */
    private String userName() {
        ForumUser user = getAccount(settings.forumModuleId).user;
        return user != null ? user.name : null;
    }

    private static <T> OperationResult<T> result(JSONObject answer) {
        OperationResult<T> result = new OperationResult<>();
        // optBoolean gives false when the key is absent, so an answer without "success" counts as
        // a failure.
        result.success = answer.optBoolean("success");
        // Null, not "", when the answer has no "message".
        result.error = answer.optString("message", null);
        return result;
    }

    private static ForumMessage message(JSONObject item) {
        ForumMessage message = new ForumMessage();
        message.id = item.optString("id");
        message.author = item.optString("author");
        message.subject = item.optString("subject");
        message.body = item.optString("body");
        return message;
    }

    /**
     * A page of a box, counting pages from 0.
     */
    public OperationResult<List<ForumMessage>> getMessages(String boxId, String messageId, int page, int pageSize) {
        // Page and size go as decimal text, for example page 1 with size 20 sends "1" and "20".
        JSONObject answer = client.call("messages", "user", userName(), "box", boxId, "message", messageId,
                "page", String.valueOf(page), "size", String.valueOf(pageSize));
        OperationResult<List<ForumMessage>> result = result(answer);
        JSONArray items = answer.optJSONArray("data");
        // data stays null when the call fails or the answer has no "data" array; an empty array
        // gives an empty list, so callers can tell "no messages" from "no data".
        if (result.success && items != null) {
            result.data = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                result.data.add(message(items.optJSONObject(i)));
            }
        }
        return result;
    }

    public OperationResult<ForumMessage> getMessage(String messageId) {
        JSONObject answer = client.call("message", "user", userName(), "id", messageId);
        OperationResult<ForumMessage> result = result(answer);
        if (result.success) {
            result.data = message(answer.optJSONObject("data"));
        }
        return result;
    }

    public OperationResult<Void> sendMessage(String to, String subject, String body) {
        // Only the flag and error matter here; data is never set. The body is sent under the
        // "text" name.
        return result(client.call("send", "user", userName(), "to", to, "subject", subject, "text", body));
    }
}
