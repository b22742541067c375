package com.wellaren.data;

/**
 * A source that the user chose, keyed by its feed URL.
 */
public final class Module {
    public final String title;
    public final String feedUrl;
    public final String iconUrl;

    public Module(String title, String feedUrl, String iconUrl) {
        this.title = title;
        this.feedUrl = feedUrl;
        this.iconUrl = iconUrl;
    }
}
