/*
 * Names download files and places them in the app's external downloads folder.
 */
package com.wellaren.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import java.io.File;

/**
 * The app's download folder.
 */
public final class FileManager {
    private final Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    private File folder() {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public void prepare() {
        folder().mkdirs();
    }

    public String buildFileName(String contentDisposition, String url, String mimetype) {
        // URLUtil takes the URL first, so the arguments are reordered here.
        return URLUtil.guessFileName(url, contentDisposition, mimetype);
    }

    public Uri getDestinationUri(String fileName) {
        // Gives a file URI for the name inside the folder; prepare creates that folder.
        return Uri.fromFile(new File(folder(), fileName));
    }
}
