/*
 * Fetches a URL with HttpURLConnection and returns the whole body as a UTF-8 string. Every
 * IOException, and any response other than 200, becomes null, and the finally block disconnects in
 * every case.
 */
package com.drabeto.keyboard.store;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the theme server. requestServer returns the answer's body, or null when the request fails.
 */
public class RequestToServer {

    Context context;

    public RequestToServer(Context context) {
        this.context = context;
    }

    public static String requestServer(Context context, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15000 ms apply to connecting and to each read, so a silent server ends in an
            // IOException and null instead of blocking the calling thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A non-200 answer returns null before any body is read; the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
