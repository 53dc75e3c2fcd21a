package com.jaldaza.NA1800011;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Drives the app in Robolectric for the tests and the start runner: views by their id's name,
 * typing, clicking, and waiting while the app's background calls to the server come back.
 */
public final class AppDriver {

    private AppDriver() {
    }

    public static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : Resources.getSystem().getIdentifier(name, "id", "android"); // button1: AlertDialog's OK
    }

    public static <V extends View> V view(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    public static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    // visible on the screen: it and all its parents
    public static boolean shown(Activity activity, String name) {
        return view(activity, name).isShown();
    }

    public static void type(Activity activity, String name, String text) {
        ((TextView) view(activity, name)).setText(text);
    }

    public static void click(Activity activity, String name) {
        View view = view(activity, name);
        if (view == null || !view.isShown()) throw new AssertionError(name + " is not on the screen");
        view.performClick();
        idle();
    }

    // the dialog shown last, if it is still showing
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static void clickInDialog(String name) {
        Dialog dialog = dialog();
        if (dialog == null) throw new AssertionError("no dialog is showing");
        dialog.findViewById(id(name)).performClick();
        idle();
    }

    // the n-th item of the showing dialog's list (SpinnerDialog)
    public static void pick(int position) {
        ListView list = dialog().findViewById(id("spinner_list"));
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // runs the main looper until the condition holds (the server's answer has been handled)
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
