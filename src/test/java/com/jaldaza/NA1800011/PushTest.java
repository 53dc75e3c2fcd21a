/*
 * Calls MyFirebaseMessagingService's callbacks directly, as Firebase would, then checks the posted
 * notification, the requests the service causes on MemberServer, and the token the server stores.
 * The server is shared by all tests in the class, so its counters are compared against values read
 * at the start of a test.
 */
package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenneno.application.BaseApplication;
import com.fenneno.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

// MyFirebaseMessagingService, called as Firebase calls it
@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithMemberServer {

    private static MyFirebaseMessagingService service() {
        // Each call builds, creates and returns a new service instance.
        return Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @Test
    public void aMessagePostsANotificationAndFetchesTheNotifications() {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        service().onMessageReceived(new RemoteMessage(Map.of("title", "新着クーポン", "message", "本日限定のクーポンです", "type", "1")));

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Taking the first notification assumes nothing else was posted earlier in this test's
        // application.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新着クーポン", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("本日限定のクーポンです", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.fenneno.activity.MainActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The list is fetched from the server asynchronously. Its title comes from the server's
        // "notifications" data, not from the push message, which is why it differs from the
        // notification title.
        waitUntil(() -> application.getNotificationList().length() == 1);
        assertEquals("新しいクーポンが届きました", application.getNotificationList().optJSONObject(0).optString("title"));
    }

    @Test
    public void onlyAType2MessageOpensTheChatConnection() throws Exception {
        // chatConnections counts over the whole class, so the test compares against a baseline.
        int connections = server.chatConnections;
        service().onMessageReceived(new RemoteMessage(Map.of("title", "t", "message", "m", "type", "chat")));
        service().onMessageReceived(new RemoteMessage(Map.of("title", "t", "message", "m", "type", "2")));

        waitUntil(() -> server.chatConnections > connections);
        // waitUntil only proves at least one new connection; the pause gives a second, unwanted
        // connection time to appear before the exact count is checked.
        Thread.sleep(300);
        assertEquals(connections + 1, server.chatConnections);
    }

    @Test
    public void aNewTokenIsStoredByTheServer() {
        service().onNewToken("push-token-1");

        // The token reaches the server through an asynchronous device/set_token request.
        waitUntil(() -> !server.tokens.isEmpty());
        // Reads the first token the server has stored.
        JSONObject token = server.tokens.get(0);
        assertEquals("push-token-1", token.optString("device_token"));
        assertEquals("robolectric-device", token.optString("device_id"));
    }
}
