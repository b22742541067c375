package com.wellaren.data.forum;

/**
 * The forum's switches; "1" turns one on.
 */
public final class ForumConfig {
    public String signUpEnabled;
    public String messages;
    public String conversations;
}
