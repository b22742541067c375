/*
 * GET and form POST helpers share one request routine. It writes an optional UTF-8 form body,
 * rejects any status but 200, and reads the whole answer as UTF-8 text.
 */
package com.wellaren.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP calls; an answer other than 200 is an IOException.
 */
public final class Http {

    public static String get(String url) throws IOException {
        return request(url, null);
    }

    /**
     * Posts the alternating names and values as a form.
     */
    public static String post(String url, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // params must hold name and value pairs; an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException. A null value is sent as empty, so ("a", null, "b", "x
        // y") gives "a=&b=x+y".
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        return request(url, form.toString());
    }

    private static String request(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A null form means a plain GET; setting doOutput makes HttpURLConnection send the
            // request as a POST.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            // Any other code, including other 2xx codes such as 204, becomes an IOException naming
            // the code and the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including a thrown IOException, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
