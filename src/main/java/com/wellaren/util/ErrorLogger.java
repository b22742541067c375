/*
 * Logs a throwable with its stack trace under one tag, as a warning or as an error.
 */
package com.wellaren.util;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable ex) {
        Log.w(TAG, ex.toString(), ex);
    }

    public static void logError(Throwable ex) {
        Log.e(TAG, ex.toString(), ex);
    }
}
