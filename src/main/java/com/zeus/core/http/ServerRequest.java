/*
 * Each post sends a POST to the configured server on a new thread and reports to the optional
 * callback on that same thread, not on the main thread. Status 200 passes the response body to
 * onSuccess. Any other status passes the status and the error body to onFailed. An IOException
 * gives onFailed(-1, the exception message), which is how a stopped server appears.
 */
package com.zeus.core.http;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class ServerRequest {

    public static void post(final String path, final String body, final RequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            ZeusSDK.getInstance().getSetting("server_url") + path).openConnection();
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(body.getBytes("UTF-8"));
                    // getResponseCode completes the exchange. The body written above goes out by
                    // the time this returns.
                    int status = connection.getResponseCode();
                    if (callback != null && status == HttpURLConnection.HTTP_OK) {
                        callback.onSuccess(read(connection.getInputStream()));
                    } else if (callback != null) {
                        callback.onFailed(status, read(connection.getErrorStream()));
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailed(-1, e.getMessage());
                    }
                }
            }
        }).start();
    }

    public static String read(InputStream in) {
        // The \A delimiter matches only at the start of the input, so the first token is the whole
        // stream. An empty stream has no token and gives "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }
}
