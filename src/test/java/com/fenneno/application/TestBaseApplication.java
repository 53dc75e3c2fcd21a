package com.fenneno.application;

import android.provider.Settings;

/**
 * The app as Robolectric runs it (found by its name): like a device, it has an ANDROID_ID.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Written before super.onCreate so the ID is already there when the base application
        // starts.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        super.onCreate();
    }
}
