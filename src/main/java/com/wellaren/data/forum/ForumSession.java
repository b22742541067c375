package com.wellaren.data.forum;

/**
 * One forum's account: the signed-in user, if any, and the forum's config.
 */
public final class ForumSession {
    public ForumUser user;
    public ForumConfig config;

    public boolean isSignedIn() {
        return user != null;
    }

    public boolean canViewMessages() {
        return config != null && "1".equals(config.messages);
    }

    public boolean canViewConversations() {
        return config != null && "1".equals(config.conversations);
    }
}
