/*
 * Posts the push token to services/device/set_token from the application context, so no dialog or
 * result callback follows.
 */
package com.fenneno.task;

import com.fenneno.application.BaseApplication;
import com.fenneno.m.M;

/**
 * プッシュ通知のトークンをサーバーに登録する
 */
public class SetDeviceTokenTask extends JSONTask {

    public SetDeviceTokenTask(BaseApplication application, String token) {
        super(application);
        segment(M.url.services);
        segment(M.url.device);
        segment("set_token");
        // A null token is left out of the form.
        param("device_token", token);
    }
}
