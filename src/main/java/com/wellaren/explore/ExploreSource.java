package com.wellaren.explore;

/**
 * One search result row: a podcast that the user may choose as a source.
 */
final class ExploreSource {
    String titleKey;
    String iconUrl;
    String feedUrl;
    boolean selected;
}
