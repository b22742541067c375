package com.wellaren.data.forum;

public final class ForumMessage {
    public String id;
    public String author;
    public String subject;
    public String body;
}
