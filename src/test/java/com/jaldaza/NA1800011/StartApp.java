package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.click;
import static com.jaldaza.NA1800011.AppDriver.clickInDialog;
import static com.jaldaza.NA1800011.AppDriver.dialog;
import static com.jaldaza.NA1800011.AppDriver.idle;
import static com.jaldaza.NA1800011.AppDriver.pick;
import static com.jaldaza.NA1800011.AppDriver.scan;
import static com.jaldaza.NA1800011.AppDriver.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.fenneno.activity.MainActivity;
import com.fenneno.application.BaseApplication;
import com.fenneno.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The start runner (not a test; see README): starts the member server's stand-in, opens the
 * launcher activity, or the activity named by -Dactivity, in Robolectric and prints what the
 * screen shows. -Dsteps runs steps one after another, printing the screen after each:
 * "type id text", "click id", "dialog id" (a button of the dialog), "pick n" (the n-th item of the
 * dialog's list), "scan code" (the camera reads a barcode), "back", "open Activity",
 * "push type title message" (a push message, as Firebase delivers it), "token token" (a new push token).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class StartApp extends WithMemberServer {

    private Activity activity;

    @Test
    public void start() throws Exception {
        System.out.println("member server: " + server.url());
        open(System.getProperty("activity", "MainActivity"));
        // Steps are separated by ";". Splitting into at most 3 words keeps spaces in typed text:
        // "type sign_up_mailInputText a b" types "a b". An empty -Dsteps or a trailing ";" gives
        // an empty step, which is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) continue;
            System.out.println("> " + step.trim());
            switch (words[0]) {
                case "type": type(activity, words[1], words.length > 2 ? words[2] : ""); break;
                case "click": click(activity, words[1]); break;
                case "dialog": clickInDialog(words[1]); break;
                case "pick": pick(Integer.parseInt(words[1])); break;
                case "scan": scan(activity, "barcode_view", words[1]); break;
                case "back": activity.onBackPressed(); break;
                // open and push settle by themselves, so the settle below is skipped for them.
                case "open": open(words[1]); continue;
                // Split into 4, so the message may hold spaces but the title may not: "push 1 Sale
                // Today only" sends title "Sale" and message "Today only".
                case "push": push(step.trim().split(" ", 4)); continue;
                case "token": Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(words[1]); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            settle();
        }
    }

    private void open(String name) throws Exception {
        // MainActivity comes from com.fenneno.activity; any other name must be a class in this
        // app's activity package, and a class that is not an Activity fails at asSubclass.
        Class<?> type = name.equals("MainActivity") ? MainActivity.class : Class.forName("com.jaldaza.NA1800011.activity." + name);
        activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
        settle();
    }

    // the service receives a push message with its data, as Firebase would deliver it; prints the posted notifications and the fetched ones
    private void push(String[] words) throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(
                Map.of("type", words[1], "title", words.length > 2 ? words[2] : "", "message", words.length > 3 ? words[3] : "")));
        settle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("  notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        System.out.println("  notifications fetched: " + ((BaseApplication) activity.getApplication()).getNotificationList());
    }

    // lets the server's answers arrive and be handled; follows an activity that the app starts
    private void settle() throws Exception {
        // Twenty rounds of 50 ms give answers about a second to arrive. An activity the app starts
        // is built in place of the current one, so a chain of starts is followed, one per round.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) { // not the system's, e.g. the permission request
                activity = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        // A finished activity's screen is not printed; an open dialog is printed after the screen,
        // indented deeper.
        if (activity.isFinishing()) return;
        print(activity.getWindow().getDecorView(), "  ");
        if (dialog() != null) {
            System.out.println("  -- dialog");
            print(dialog().getWindow().getDecorView(), "    ");
        }
    }

    /**
     * Hidden views and everything below them are skipped. EditText is checked before TextView,
     * which it extends; an empty TextView prints nothing; children keep their group's indent, so
     * the screen prints as a flat list.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        // Views with no id (View.NO_ID is -1) print no name.
        String id = view.getId() > 0 ? " (" + name(view.getId()) + ")" : "";
        if (view instanceof EditText) {
            TextInputLayout layout = parentLayout(view);
            // Inside a TextInputLayout the hint is shown by the layout, so it is read there.
            CharSequence hint = layout != null ? layout.getHint() : ((EditText) view).getHint();
            System.out.println(indent + "[" + (hint != null ? hint : "") + ": " + ((EditText) view).getText() + "]" + id
                    + (layout != null && layout.getError() != null ? "  ! " + layout.getError() : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText() + id);
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + "<" + view.getContentDescription() + ">" + id);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static TextInputLayout parentLayout(View view) {
        // Walks up until the parent is no longer a View, which happens at the top of the window.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof TextInputLayout) return (TextInputLayout) parent;
        }
        return null;
    }

    private static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            // Ids with no resource entry, such as generated ones, print as the number.
            return String.valueOf(id);
        }
    }
}
