package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending result: the stand-in's calls finish at once.
 */
public final class PendingResult {
    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback callback) {
        callback.onResult(result);
    }
}
