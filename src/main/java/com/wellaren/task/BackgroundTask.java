package com.wellaren.task;

import android.os.AsyncTask;

/**
 * Base of the app's background tasks. Subclasses either override showLoading, runInBackground and
 * showResult, or the AsyncTask steps onPreExecute, doInBackground() and onPostExecute directly.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Object> {

    @Override
    protected void onPreExecute() {
        showLoading();
    }

    @Override
    protected final Object doInBackground(Void... params) {
        return doInBackground();
    }

    protected Object doInBackground() {
        return runInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult(result);
    }

    protected void showLoading() {
    }

    protected Object runInBackground() {
        return null;
    }

    protected void showResult(Object result) {
    }
}
