package com.wellaren.explore;

import android.widget.Toast;

import com.wellaren.itunes.ITunesSearchResponse;
import com.wellaren.itunes.ITunesSearchResult;
import com.wellaren.task.BackgroundTask;
import com.wellaren.util.ErrorLogger;
import com.wellaren.util.Http;
import com.online.clinic.R;

import java.net.URLEncoder;

/**
 * Asks the podcast directory for the typed term and lists the answer, marking the sources that
 * are already chosen.
 */
final class SearchTask extends BackgroundTask {
    final ExploreFragment fragment;
    private String url;

    SearchTask(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void showLoading() {
        this.fragment.busy = true;
        this.fragment.showProgressDialog();
        try {
            this.url = this.fragment.appContext.settings.searchUrl + "?term="
                    + URLEncoder.encode(this.fragment.queryInput.getText().toString().trim(), "UTF-8") + "&media=podcast";
        } catch (Exception ex) {
            ErrorLogger.logError(ex);
        }
    }

    @Override
    protected Object runInBackground() {
        try {
            return ITunesSearchResponse.parse(Http.get(this.url));
        } catch (Exception ex) {
            ErrorLogger.logError(ex);
            return null;
        }
    }

    @Override
    protected void showResult(Object result) {
        this.fragment.busy = false;
        this.fragment.dismissProgressDialog();
        if (!this.fragment.isAdded()) {
            return;
        }
        if (result == null) {
            Toast.makeText(this.fragment.getActivity(), R.string.standard_error_message, Toast.LENGTH_LONG).show();
            return;
        }
        this.fragment.searchResponse = (ITunesSearchResponse) result;
        this.fragment.modules = this.fragment.appContext.moduleManager.modules;
        this.fragment.sourceAdapter.clear();
        for (ITunesSearchResult item : this.fragment.searchResponse.results) {
            ExploreSource source = new ExploreSource();
            source.titleKey = item.collectionName;
            source.iconUrl = item.artworkUrl100;
            source.feedUrl = item.feedUrl;
            source.selected = this.fragment.modules.containsKey(item.feedUrl);
            this.fragment.sourceAdapter.add(source);
        }
        this.fragment.loaded = true;
    }
}
