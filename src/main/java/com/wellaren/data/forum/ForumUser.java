package com.wellaren.data.forum;

public final class ForumUser {
    public String name;
    public String avatar;
}
