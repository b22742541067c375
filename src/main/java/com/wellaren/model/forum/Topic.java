/*
 * Plain holder for a topic's id and title plus its moderation flags.
 */
package com.wellaren.model.forum;

public final class Topic {
    public String id;
    public String title;
    public boolean approved;
    public boolean deleted;
    public boolean locked;
    public boolean sticky;
    public boolean flagged;
}
