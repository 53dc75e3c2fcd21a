// Stand-in for Firebase Cloud Messaging's service (Firebase is not served by a Maven registry).
// A plain Service: the host (here the start runner or a test) calls onMessageReceived / onNewToken on it,
// as Firebase would when a push message or a new token arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
