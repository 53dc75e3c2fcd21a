/*
 * Drives the app inside Robolectric by resource id names: it finds views, types into them, clicks
 * them, and runs the main looper so posted work and dialogs settle. Each action that can start
 * work ends with idle. waitUntil keeps idling with short sleeps, because server replies arrive on
 * other threads and are posted back to the main looper. The sign-up helpers build on one another:
 * openSignUpForm, fillRequired, register, and signUp, which also confirms the completion dialog
 * and returns the stored member_no.
 */
package com.jaldaza.NA1800011;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.jaldaza.NA1800011.activity.LoginActivity;
import com.jaldaza.NA1800011.view.CheckMarkDialog;
import com.fenneno.activity.BaseActivity;
import com.fenneno.view.YesNoDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in Robolectric for the tests and the start runner: views by their id's name,
 * typing, clicking, and waiting while the app's background calls to the server come back.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * getIdentifier returns 0 for an unknown name, so the app's ids are tried first and the
     * framework's second; when neither has the name the result is 0 and view then returns null.
     */
    public static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : Resources.getSystem().getIdentifier(name, "id", "android"); // button1: AlertDialog's OK
    }

    public static <V extends View> V view(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    /**
     * Throws ClassCastException when the view is not a TextView, and NullPointerException when the
     * name matches no view.
     */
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
        // Refuses absent or hidden views, so a test cannot pass by clicking something the user
        // could not reach.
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
        // Looks the id up inside the dialog rather than the activity; an unknown name gives a null
        // view and a NullPointerException.
        dialog.findViewById(id(name)).performClick();
        idle();
    }

    // the n-th item of the showing dialog's list (SpinnerDialog)
    public static void pick(int position) {
        // Throws when no dialog is showing. getChildAt counts rows from the first visible one, so
        // it matches position only while the list is scrolled to the top.
        ListView list = dialog().findViewById(id("spinner_list"));
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    // the camera is a device: hands a scanned code to the BarcodeView as its decoder thread does
    public static void scan(Activity activity, String name, String code) throws ReflectiveOperationException {
        // resultHandler is private in BarcodeView, so reflection opens it. The message carries a
        // CODE_128 result with no raw bytes and no points, sent under the library's
        // decode-succeeded id.
        Field resultHandler = BarcodeView.class.getDeclaredField("resultHandler");
        resultHandler.setAccessible(true);
        Message.obtain((Handler) resultHandler.get(view(activity, name)), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null)).sendToTarget();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // runs the main looper until the condition holds (the server's answer has been handled)
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds. Each pass idles before testing the condition, so a
        // condition that pending main-thread work satisfies returns without sleeping.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of looping on.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    public static SharedPreferences preferences(Activity activity) {
        return BaseActivity.getSharedPreferences(activity);
    }

    // 「新規会員登録はこちら」から、項目が表示された会員登録フォームまで
    public static LoginActivity openSignUpForm() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "sign_up_here");
        // The form's fields appear only after the server's reply has been handled, so the click
        // alone is not enough.
        waitUntil(() -> shown(activity, "sign_up_storeInputLayout"));
        return activity;
    }

    // 必須項目（メール・パスワード・店舗・氏名・電話番号・性別）を入力する
    public static void fillRequired(LoginActivity activity, String mail) {
        type(activity, "sign_up_mailInputText", mail);
        type(activity, "sign_up_passInputText", "pass1234");
        type(activity, "sign_up_pass2InputText", "pass1234");
        click(activity, "sign_up_storeInputText");
        // First store in the list; LoginActivityTest expects it to be stored as shop 1.
        pick(0);
        type(activity, "sign_up_nameInputText", "山田");
        type(activity, "sign_up_name2InputText", "花子");
        type(activity, "sign_up_phoneInputText", "09012345678");
        click(activity, "sign_up_genderInputText");
        // Second gender entry, stored as gender 2 according to LoginActivityTest.
        pick(1);
    }

    public static void register(LoginActivity activity) {
        click(activity, "sign_up_button");
        // Sign-up first asks for confirmation in a YesNoDialog. Its positive button sends the
        // request, and waiting for the progress dialog to close covers both an accepted and a
        // refused reply.
        assertTrue(dialog() instanceof YesNoDialog);
        clickInDialog("positive");
        waitUntil(() -> !activity.isShowProgressDialog());
    }

    public static String signUp(String mail) {
        LoginActivity activity = openSignUpForm();
        fillRequired(activity, mail);
        register(activity);
        // An accepted sign-up shows a CheckMarkDialog, and its button finishes LoginActivity.
        assertTrue(dialog() instanceof CheckMarkDialog);
        clickInDialog("check_mark_button");
        assertTrue(activity.isFinishing());
        // Returns an empty string when no member number was stored.
        return preferences(activity).getString("member_no", "");
    }
}
