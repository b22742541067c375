/*
 * Plain holder for one post, with its text and its like state and count.
 */
package com.wellaren.model.forum;

public final class PostItem {
    public String id;
    public String title;
    public String body;
    public boolean liked;
    public int likeCount;
}
