/*
 * Each call runs on its own new thread. send starts a Thread that calls fetch, which does the
 * blocking connection, the optional form upload and the body read. The thread then posts one
 * Runnable to the main looper, and that Runnable calls the callback. request and get send a GET,
 * and post sends the form. Calls share no state: each has its own handler, thread and connection.
 */
package com.alrivia.pzh.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request off the main thread and hands the answer to its callback on the main thread:
 * onSuccess(body) for a 2xx answer, onFailure(error) otherwise, then onFinish().
 * The system property pzh.server (HOST:PORT), when set, replaces the host and port of every URL.
 */
public class HttpRequester
{
    public void request(String url, ResponseCallback callback)
    {
        send(url, null, callback);
    }

    public void get(String url, ResponseCallback callback)
    {
        send(url, null, callback);
    }

    public void post(String url, RequestParams params, ResponseCallback callback)
    {
        send(url, params, callback);
    }

    private void send(final String url, final RequestParams form, final ResponseCallback callback)
    {
        // Bound to the main looper explicitly, so callbacks reach the main thread even when send
        // is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String body = null;
                Throwable error = null;
                try
                {
                    body = fetch(url, form);
                }
                catch (Exception e)
                {
                    // Any Exception from fetch, including timeouts and non-2xx answers, becomes
                    // onFailure. An Error is not caught; it ends the thread and no callback runs.
                    error = e;
                }
                // Copied into final locals because the posted anonymous Runnable may only capture
                // final variables.
                final String result = body;
                final Throwable failure = error;
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (failure == null)
                        {
                            callback.onSuccess(result);
                        }
                        else
                        {
                            callback.onFailure(failure);
                        }
                        // Runs after either branch, so work such as dismissing a progress dialog
                        // belongs in onFinish.
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    private static String fetch(String url, RequestParams form) throws IOException
    {
        URL target = new URL(url);
        // pzh.server swaps only the host and port. The protocol and getFile() (path plus query)
        // are kept, so /news/news_type stays the path on the new server. An empty value is
        // ignored.
        String server = System.getProperty("pzh.server");
        if (server != null && server.length() > 0)
        {
            target = new URL(target.getProtocol() + "://" + server + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try
        {
            // Allows 10 s to connect and 20 s between reads. Exceeding either throws
            // SocketTimeoutException, which reaches onFailure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (form != null)
            {
                connection.setRequestMethod("POST");
                // setDoOutput must come before getOutputStream. The form body is written before
                // getResponseCode, which completes the request.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.encode().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 200 and 204 give 2 and pass, while 304
            // gives 3 and 404 gives 4 and fail. The -1 returned for an unreadable status line
            // gives 0 and fails too.
            if (code / 100 != 2)
            {
                throw new IOException("HTTP " + code + " " + target);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                body.write(buffer, 0, n);
            }
            in.close();
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // server declares.
            return body.toString("UTF-8");
        }
        finally
        {
            // Runs on success and on every thrown exception.
            connection.disconnect();
        }
    }
}
