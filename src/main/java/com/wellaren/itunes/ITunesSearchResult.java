/*
 * One search result's fields, filled by ITunesSearchResponse.parse.
 */
package com.wellaren.itunes;

public final class ITunesSearchResult {
    public String collectionName;
    public String feedUrl;
    public String artworkUrl100;
}
