// Stand-in for Crashlytics (not served by a Maven registry): its log goes to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    /**
     * Only writes to logcat; Crashlytics keeps the message for the next crash report instead.
     */
    public static void log(String message) {
        Log.d("Crashlytics", message);
    }
}
