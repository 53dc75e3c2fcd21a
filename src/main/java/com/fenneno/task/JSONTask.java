/*
 * Base for tasks that call one server endpoint. A subclass constructor gathers the path segments
 * and form parameters. doInBackground then adds the app, device and member fields, posts the form
 * and checks the status field. On success it keeps the data object and calls mainProcess; the
 * getters read from that object, which stays empty after a failure.
 */
package com.fenneno.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.fenneno.activity.BaseActivity;
import com.fenneno.m.M;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SCHEME://HOST/INDEX_PHP/segment/... に POST し、{"error_code": "200", "data": {...}} を読むタスク
 */
public abstract class JSONTask extends ApiTask {

    /**
     * One static client is shared by all tasks, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final List<String> segments = new ArrayList<>();
    private final FormBody.Builder params = new FormBody.Builder();

    private JSONObject data = new JSONObject();

    public JSONTask(Context context) {
        super(context);
    }

    protected void segment(String segment) {
        segments.add(segment);
    }

    // null の値は送らない
    protected void param(String key, String value) {
        if (value != null) {
            params.add(key, value);
        }
    }

    // 受け取った data の処理（バックグラウンドスレッド）。処理のないタスクは何もしない
    protected void mainProcess() throws Exception {
    }

    @SuppressLint("HardwareIds")
    @Override
    protected void doInBackground() throws Exception {
        HttpUrl.Builder url = HttpUrl.get(M.constant.SCHEME + "://" + M.constant.HOST).newBuilder()
                .addPathSegment(M.constant.INDEX_PHP);
        for (String segment : segments) {
            url.addPathSegment(segment);
        }
        param("app_id", context.getString(M.string.app_id));
        param("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Sent even when logged out, because the preference default is not null.
        param("member_no", BaseActivity.getSharedPreferences(context).getString(M.share.MEMBER_NO, ""));

        Request request = new Request.Builder().url(url.build()).post(params.build()).build();
        // try-with-resources closes the response once the body is read, before mainProcess runs.
        try (Response response = client.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // optString also turns a numeric 200 into "200"; a body that is not JSON throws, and
            // ApiTask turns that into the generic network error.
            if (!"200".equals(json.optString("error_code"))) {
                // Keeps the server's error_message, or the network error text when there is none;
                // returning here skips mainProcess.
                setErrorMessage(json.optString("error_message", context.getString(M.string.common_network_error)));
                return;
            }
            data = json.getJSONObject("data");
        }
        mainProcess();
    }

    protected JSONObject getData() {
        return data;
    }

    /**
     * Missing or non-numeric keys read as 0.
     */
    public int getInt(String key) {
        return data.optInt(key);
    }

    public String getString(String key) {
        return data.optString(key, "");
    }
}
