/*
 * Application object that can point the app at another server through a system property. It holds
 * process-wide state: the Config, the latest notification list and a counter for posted
 * notifications. showNotification posts a push message that opens MainActivity when tapped, and
 * socketConnectNoCheck opens a chat WebSocket.
 */
package com.fenneno.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenneno.activity.MainActivity;
import com.fenneno.m.M;

import org.json.JSONArray;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;

public class BaseApplication extends Application {

    // 接続先サーバーの設定（例: http://127.0.0.1:8080）。未設定ならアプリ既定の接続先のまま
    public static final String SERVER_PROPERTY = "jaldaza.server";

    private static final String CHANNEL_ID = "push";

    private final Config config = new Config();

    // GetNotificationTask が取得したお知らせ
    private JSONArray notificationList = new JSONArray();

    /**
     * Incremented before each use, so ids start at 1 and each notification gets its own id instead
     * of replacing an earlier one.
     */
    private int notificationId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        M.init(this);

        // HttpUrl.parse gives null when the property is absent or is not an http or https URL, so
        // the built-in constants stay as they are.
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server != null) {
            M.constant.SCHEME = server.scheme();
            // port() returns the scheme's default when the URL has none, so HOST always carries a
            // port; an https URL without a port gives 443.
            M.constant.HOST = server.host() + ":" + server.port();
            M.constant.CHAT_SERVER_URL = "ws://" + M.constant.HOST + "/chat";
        }
    }

    public Config getConfig() {
        return config;
    }

    public JSONArray getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(JSONArray notificationList) {
        this.notificationList = notificationList;
    }

    /**
     * プッシュ通知の内容（title, message）を通知に出す。タップでアプリを開く
     */
    public void showNotification(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel is required on Android 8 and later; creating the same channel again on
            // every call does no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(M.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, and the intent has no extras, so MainActivity opens home; FLAG_IMMUTABLE
        // is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(++notificationId, builder.build());
    }

    /**
     * チャットサーバーに接続する（接続済みかどうかは確かめない）
     */
    public void socketConnectNoCheck() {
        Request request = new Request.Builder().url(M.constant.CHAT_SERVER_URL).build();
        new OkHttpClient().newWebSocket(request, new WebSocketListener() {
        });
    }
}
