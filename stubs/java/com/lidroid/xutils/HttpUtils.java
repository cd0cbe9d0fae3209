// Stand-in for xUtils 2's HttpUtils (the library is not served by any registry): HTTP requests on
// java.net.HttpURLConnection, run on a small pool of worker threads, with the callbacks posted to
// the main Looper. POST sends the body parameters form-encoded in UTF-8; GET appends them to the
// query string. A status of 400 or more, or an I/O error, goes to onFailure. Redirects are
// followed as HttpURLConnection does; the JVM proxy settings apply.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each send or download on one of three daemon worker threads, each opening an
 * HttpURLConnection with 15-second connect and read timeouts, and posts every callback to the main
 * Looper through a new Handler. send form-encodes the parameters in UTF-8, as the body of a POST
 * or appended to the query of a GET, and decodes the reply with the charset named in Content-Type,
 * or UTF-8 when none is named or it is unknown. download streams the body into the target file,
 * creating its folder first, and deletes the file when an exception is thrown. A status of 400 or
 * above, or an I/O or runtime error, reaches onFailure instead of onSuccess.
 */
public class HttpUtils {

    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });

    /** Sends the request and hands the response body, as text, to callBack. */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     RequestCallBack<String> callBack) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                String body = encode(params);
                boolean post = method == HttpRequest.HttpMethod.POST;
                String target = url;
                if (!post && !body.isEmpty()) {
                    target = url + (url.contains("?") ? "&" : "?") + body;
                }
                connection = open(target);
                connection.setRequestMethod(post ? "POST" : "GET");
                if (post) {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setFixedLengthStreamingMode(bytes.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(bytes);
                    }
                }
                HttpException error = checkStatus(connection);
                if (error != null) {
                    fail(callBack, error);
                    return;
                }
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    copy(in, buffer);
                }
                String text = new String(buffer.toByteArray(), charsetOf(connection));
                post(() -> callBack.onSuccess(new ResponseInfo<>(text)));
            } catch (IOException | RuntimeException e) {
                fail(callBack, new HttpException(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /** Saves the body of a GET of url to the file target (making its folder) and hands over the File. */
    public void download(String url, String target, RequestCallBack<File> callBack) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            File file = new File(target);
            try {
                connection = open(url);
                HttpException error = checkStatus(connection);
                if (error != null) {
                    fail(callBack, error);
                    return;
                }
                File folder = file.getAbsoluteFile().getParentFile();
                if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                post(() -> callBack.onSuccess(new ResponseInfo<>(file)));
            } catch (IOException | RuntimeException e) {
                file.delete();
                fail(callBack, new HttpException(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    /** Null for a status below 400, else the error to report. */
    private static HttpException checkStatus(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 400) {
            return null;
        }
        return new HttpException("HTTP " + code + " " + connection.getResponseMessage());
    }

    private static String encode(RequestParams params) {
        if (params == null) {
            return "";
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.getBodyParams()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8));
            if (param.getValue() != null) {
                body.append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
        }
        return body.toString();
    }

    private static Charset charsetOf(HttpURLConnection connection) {
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // an unknown charset falls back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            out.write(chunk, 0, read);
        }
    }

    private static <T> void fail(RequestCallBack<T> callBack, HttpException error) {
        post(() -> callBack.onFailure(error, error.getMessage()));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
