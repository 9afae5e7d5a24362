/*
 * Fetches a JSON answer from the configured server and parses it into the type the callback names.
 * get builds the full URL, reads the callback's type argument, runs read on a new worker thread
 * and posts the outcome to the main looper. read opens the connection, rejects any status other
 * than 200 and any body that parses to null, and disconnects in a finally block. encode prepares
 * values that the request classes place into query strings.
 */
package com.velritor.tv.internet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velritor.tv.R;
import com.velritor.tv.TvApplication;
import com.velritor.tv.inter.RCallback;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * GET 请求: 在工作线程读取服务器的 JSON, 按回调的类型参数解析, 结果回到主线程.
 */
class Http {

    private static final Gson GSON = new Gson();

    static String encode(String value) {
        try {
            // A null value encodes as an empty string, so the query keeps its key (key=); a space
            // becomes '+'.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    static <T> void get(String path, final RCallback<T> callback) {
        Context context = callback.getContext() != null ? callback.getContext() : TvApplication.getInstance();
        // The path is appended directly to the server_url resource; without a callback context the
        // application context resolves that string.
        final String url = context.getString(R.string.server_url) + path;
        // The callback must be an instance of a class that directly extends a parameterized type,
        // as an anonymous subclass such as new RCallback<X>() {...} does, and X is what Gson
        // parses into. Otherwise the cast to ParameterizedType throws ClassCastException on the
        // calling thread.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Throwable error = null;
                // Each Exception from read, including Gson's parse errors, is kept rather than
                // thrown, so the callback hears back through failure.
                try {
                    result = read(url, type);
                } catch (Exception e) {
                    error = e;
                }
                // Final copies for the inner Runnable, because result and error are reassigned
                // above.
                final Object data = result;
                final Throwable fault = error;
                // success and failure run on the main thread, so callbacks may touch views.
                main.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (fault == null) {
                            callback.success((T) data);
                        } else {
                            callback.failure(fault);
                        }
                    }
                });
            }
        }, "http-get");
        worker.setDaemon(true);
        worker.start();
    }

    private static Object read(String url, Type type) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting waits up to 10 s and each read up to 15 s; a timeout surfaces as an
        // IOException and reaches failure.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        try {
            int code = conn.getResponseCode();
            // Any status other than 200, e.g. 404 or 500, becomes a failure that carries the code
            // and the URL.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + url);
            }
            Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
            try {
                Object result = GSON.fromJson(reader, type);
                // Gson returns null for an empty body, which is reported as a failure rather than
                // passed to success as null.
                if (result == null) {
                    throw new IOException("empty answer " + url);
                }
                return result;
            } finally {
                reader.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
