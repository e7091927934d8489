// Stand-in for okhttputils (com.zhy:okhttputils): the get/post/postString request builders the app
// uses, run on okhttp3 (enqueue on OkHttp's threads, callback delivered on the main thread).
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** GET of the url. */
    public static Builder get() {
        return new Builder(null);
    }

    /** Multipart form POST of the params and files. */
    public static Builder post() {
        // This stub always sends multipart/form-data, even when no file is added. okhttputils
        // sends a url-encoded form when there are no files.
        return new Builder(new MultipartBody.Builder().setType(MultipartBody.FORM));
    }

    /** POST of content as the body, typed by mediaType. */
    public static Builder postString() {
        Builder builder = new Builder(null);
        builder.stringBody = true;
        return builder;
    }

    public static class Builder {
        private final MultipartBody.Builder form;
        private boolean stringBody;
        private String url;
        private String content;
        private MediaType mediaType;

        Builder(MultipartBody.Builder form) {
            this.form = form;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Only post() builders have a form, so calling params on a get() or postString() builder
         * throws NullPointerException in this stub. okhttputils appends GET params to the URL
         * query.
         */
        public Builder params(Map<String, String> params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Builder addFile(String name, String filename, File file) {
            form.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder().url(url);
            if (stringBody) {
                // Without a mediaType, the body here goes out with no Content-Type. okhttputils
                // falls back to text/plain with UTF-8.
                request.post(RequestBody.create(mediaType, content));
            } else if (form != null) {
                request.post(form.build());
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** The body (or the failure) reaches the callback on the main thread; a non-2xx status is an error. */
        public void execute(final StringCallback callback) {
            if (client == null) {
                client = new OkHttpClient();
            }
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        final String body = response.body().string();
                        if (response.isSuccessful()) {
                            main.post(() -> callback.onResponse(body, 0));
                        } else {
                            onFailure(call, new IOException("request failed, response's code is : " + response.code()));
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
