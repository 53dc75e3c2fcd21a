/*
 * Firebase push entry point. Each incoming message is passed to the application to show as a
 * notification and then starts a GetNotificationTask. A new registration token is handed to
 * SetDeviceTokenTask.
 */
package com.fenneno.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenneno.application.BaseApplication;
import com.fenneno.task.GetNotificationTask;
import com.fenneno.task.SetDeviceTokenTask;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage message) {
		getBaseApplication().showNotification(message.getData());
		new GetNotificationTask(getBaseApplication()).startTask();

		//type 2 の通知でソケット接続を実行
		try {
			// A missing or non-numeric type throws, and the empty catch swallows it. Only a type
			// of exactly 2 triggers the socket connect.
			int msg_type = Integer.valueOf(message.getData().get("type"));
			if (msg_type == 2){
				getBaseApplication().socketConnectNoCheck();
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onNewToken(String token) {
		new SetDeviceTokenTask(getBaseApplication(), token).startTask();
	}

	public BaseApplication getBaseApplication() {
		return (BaseApplication) getApplication();
	}
}
