package com.wellaren.model.forum;

/**
 * What the forum screens share: the topic that the user opened.
 */
public final class ForumState {
    public Topic currentTopic;
}
