/*
 * Sends a POST asynchronously through one shared OkHttpClient and reports the outcome to a
 * Callback on OkHttp's worker thread, so callers must post UI work themselves. A network error
 * gives onFailure with a null response. A non-2xx status gives onFailure with the response and an
 * IOException naming the code. A 2xx status gives onSuccess with the body already read as text.
 */
package com.jaldaza.NA1800011.okhttp3;

import com.fenneno.application.BaseApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 非同期で POST し、結果を Callback に返す（OkHttp のスレッドで呼ばれる）
 */
public class AsyncOkHttpClient {

    public interface Callback {
        void onSuccess(Response response, String string);

        void onFailure(Response response, Throwable throwable);
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void post(HttpUrl url, Headers headers, RequestBody body, final Callback callback) {
        // 接続先サーバーの設定があれば、固定のホストの代わりにそこへ送る
        HttpUrl server = HttpUrl.parse(System.getProperty(BaseApplication.SERVER_PROPERTY, ""));
        // An empty or unparseable property makes HttpUrl.parse return null, and the request then
        // goes to the URL unchanged; otherwise only scheme, host and port are replaced and the
        // path and query stay.
        if (server != null) {
            url = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        }

        Request request = new Request.Builder().url(url).headers(headers).post(body).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(response, string);
                    } else {
                        callback.onFailure(response, new IOException("HTTP " + response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
