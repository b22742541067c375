/*
 * Parses an iTunes Search JSON answer into a result count and a list of results.
 */
package com.wellaren.itunes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An iTunes Search answer: {"resultCount":n,"results":[{"collectionName","feedUrl","artworkUrl100"}]}.
 */
public final class ITunesSearchResponse {
    public int resultCount;
    public final List<ITunesSearchResult> results = new ArrayList<>();

    public static ITunesSearchResponse parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ITunesSearchResponse response = new ITunesSearchResponse();
        // The count is taken as sent, not counted; resultCount and results are required, so a
        // missing key throws JSONException.
        response.resultCount = object.getInt("resultCount");
        JSONArray results = object.getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            JSONObject item = results.getJSONObject(i);
            ITunesSearchResult result = new ITunesSearchResult();
            // A missing name or feed URL gives an empty string, while missing artwork gives null.
            result.collectionName = item.optString("collectionName");
            result.feedUrl = item.optString("feedUrl");
            result.artworkUrl100 = item.optString("artworkUrl100", null);
            response.results.add(result);
        }
        return response;
    }
}
