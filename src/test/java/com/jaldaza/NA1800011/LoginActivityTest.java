/*
 * Tests LoginActivity's log-in and sign-up screens against the member server, using AppDriver to
 * type, click and wait for replies. Each test starts with an empty list of requested paths, so
 * checks on server.paths see only its own requests. Common.epark_app_flag is reset afterwards,
 * because several tests switch the screen to its ePark layout. Tests that need a refusal set the
 * server data's app_id to another value. They restore it in finally, so a failing assertion cannot
 * leave later tests refused.
 */
package com.jaldaza.NA1800011;

import static com.jaldaza.NA1800011.AppDriver.click;
import static com.jaldaza.NA1800011.AppDriver.clickInDialog;
import static com.jaldaza.NA1800011.AppDriver.dialog;
import static com.jaldaza.NA1800011.AppDriver.fillRequired;
import static com.jaldaza.NA1800011.AppDriver.idle;
import static com.jaldaza.NA1800011.AppDriver.openSignUpForm;
import static com.jaldaza.NA1800011.AppDriver.pick;
import static com.jaldaza.NA1800011.AppDriver.preferences;
import static com.jaldaza.NA1800011.AppDriver.register;
import static com.jaldaza.NA1800011.AppDriver.shown;
import static com.jaldaza.NA1800011.AppDriver.signUp;
import static com.jaldaza.NA1800011.AppDriver.text;
import static com.jaldaza.NA1800011.AppDriver.type;
import static com.jaldaza.NA1800011.AppDriver.view;
import static com.jaldaza.NA1800011.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldaza.NA1800011.activity.LoginActivity;
import com.jaldaza.NA1800011.activity.NewPassWordActivity;
import com.jaldaza.NA1800011.common.Common;
import com.jaldaza.NA1800011.view.CheckMarkDialog;
import com.fenneno.activity.MainActivity;
import com.fenneno.application.BaseApplication;
import com.fenneno.enums.Function;
import com.fenneno.m.M;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithMemberServer {

    @Before
    public void forgetRequests() {
        // server is shared through static state, so paths recorded by earlier tests would
        // otherwise still be in the list.
        server.paths.clear();
    }

    @After
    public void resetCommon() {
        // A static flag, so a test that sets it to 1 would change the layout of every later test.
        Common.epark_app_flag = "0";
    }

    @Test
    public void logInWithAnEmptyMailMarksItRequired() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, "passInputText", "secret");
        // The empty mail is caught in the app: only the mail layout gets an error, and no login
        // request reaches the server.
        click(activity, "log_in_button");

        assertEquals("必須項目です", String.valueOf(((TextInputLayout) view(activity, "mailInputLayout")).getError()));
        assertNull(((TextInputLayout) view(activity, "passInputLayout")).getError());
        assertFalse(server.paths.contains("/index.php/services/member/login"));
    }

    @Test
    public void signUpWithThePickersStoresTheMemberAndItsNumber() {
        LoginActivity activity = openSignUpForm();
        fillRequired(activity, "signup@example.jp");
        click(activity, "birthdayInputText");
        DatePickerDialog picker = (DatePickerDialog) dialog();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30, picker.getDatePicker().getYear());
        // Only the positive button reports the picked date to the picker's listener, so the field
        // is checked after that click.
        picker.updateDate(1990, Calendar.APRIL, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The field holds the date as zero-padded year-month-day, the same string the server later
        // stores as birthday.
        assertEquals("1990-04-01", text(activity, "birthdayInputText"));
        click(activity, "sign_up_ageInputText");
        // Second age-group entry, stored as generation 20 below.
        pick(1);
        register(activity);

        assertTrue(dialog() instanceof CheckMarkDialog);
        clickInDialog("check_mark_button");
        assertTrue(activity.isFinishing());
        // findMember searches the server's members by a field; the app's stored member_no must
        // equal that member's app_member_id.
        JSONObject member = server.findMember("mail", "signup@example.jp");
        assertEquals(member.optString("app_member_id"), preferences(activity).getString("member_no", ""));
        // Store position 0 became shop 1 and gender position 1 became gender 2, so in these two
        // lists the stored value is the position plus one.
        assertEquals("1", member.optString("shop"));
        assertEquals("2", member.optString("gender"));
        assertEquals("20", member.optString("generation"));
        assertEquals("1990-04-01", member.optString("birthday"));
    }

    @Test
    public void theBirthdayPickerStillSetsTheFieldAfterTheScreenIsRecreated() {
        // Built through a controller so that recreate can rebuild the activity while the picker is
        // open.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        click(controller.get(), "sign_up_here");
        waitUntil(() -> shown(controller.get(), "birthdayInputText"));
        click(controller.get(), "birthdayInputText");
        // After recreation, the date picked must reach the new activity's field, which
        // controller.get() now returns.
        controller.recreate();
        idle();

        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(1990, Calendar.APRIL, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-04-01", text(controller.get(), "birthdayInputText"));
    }

    @Test
    public void aSignUpThatTheServerRefusesShowsTheFailure() throws Exception {
        LoginActivity activity = openSignUpForm();
        fillRequired(activity, "refused@example.jp");
        // Changed only after the form is open, because opening the form also calls the server; the
        // register request is the one refused.
        server.data.put("app_id", "another-app");
        try {
            register(activity);
        } finally {
            server.data.put("app_id", "NA1800011");
        }

        assertEquals("会員登録に失敗しました", shadowOf((AlertDialog) dialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
        // A refused sign-up keeps the form open and creates no member on the server.
        assertNull(server.findMember("mail", "refused@example.jp"));
    }

    @Test
    public void aCallThatTheServerRefusesShowsItsMessage() throws Exception {
        // Changed before the activity starts, so the first server call, made when sign_up_here is
        // clicked, is refused and its message appears in an AlertDialog.
        server.data.put("app_id", "another-app");
        try {
            LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
            click(activity, "sign_up_here");
            waitUntil(() -> dialog() instanceof AlertDialog);
            assertEquals("アプリIDが正しくありません", shadowOf((AlertDialog) dialog()).getMessage().toString());
        } finally {
            server.data.put("app_id", "NA1800011");
        }
    }

    @Test
    public void logInWithTheSignedUpMemberStoresItsNumberAndCloses() {
        // signUp leaves a member_no behind; clearing preferences next means the number checked
        // below can come only from this log-in.
        String memberNo = signUp("login@example.jp");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        preferences(activity).edit().clear().commit();

        type(activity, "mailInputText", "login@example.jp");
        type(activity, "passInputText", "pass1234");
        click(activity, "log_in_button");
        // The activity finishes only after the log-in reply has been handled on the main thread.
        waitUntil(activity::isFinishing);

        assertEquals(memberNo, preferences(activity).getString("member_no", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        signUp("wrong@example.jp");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        preferences(activity).edit().clear().commit();

        type(activity, "mailInputText", "wrong@example.jp");
        type(activity, "passInputText", "not-the-password");
        click(activity, "log_in_button");
        // The error text appears only once the refusal has been handled.
        waitUntil(() -> shown(activity, "login_error_msg"));

        assertEquals("メールアドレスまたはパスワードが正しくありません", text(activity, "login_error_msg"));
        assertFalse(activity.isFinishing());
        // An empty string is the default passed to getString, so it means no member_no was
        // written.
        assertEquals("", preferences(activity).getString("member_no", ""));
    }

    @Test
    public void anEmptyRequiredFieldIsMarkedBeforeAnyRequest() {
        LoginActivity activity = openSignUpForm();
        // member-server.json: zipcode is not shown, the nick name is shown but not required
        assertFalse(shown(activity, "sign_up_zipcodeLayout"));
        assertTrue(shown(activity, "nicknameInputText"));
        assertFalse(shown(activity, "sign_up_nickname_requisite"));
        assertTrue(shown(activity, "sign_up_mail_requisite"));
        assertTrue(shown(activity, "sign_up_name_requisite"));
        fillRequired(activity, "required@example.jp");
        // Clearing the second name after filling leaves exactly one required field empty.
        type(activity, "sign_up_name2InputText", "");
        click(activity, "sign_up_button");

        // No YesNoDialog appears, so validation stops before the confirmation step that register
        // expects.
        assertNull(dialog());
        assertEquals("必須項目です", text(activity, "name2_error_Text"));
        // The first name's error text stays empty, so errors are marked per field.
        assertEquals("", text(activity, "name_error_Text"));
        assertEquals("入力されていない項目があります", text(activity, "sign_up_error_message"));
        // No create_member request was made, so the check happened in the app.
        assertFalse(server.paths.contains("/index.php/services/member/create_member"));
    }

    @Test
    public void aFieldErrorFromTheServerIsShownUnderItsField() {
        LoginActivity activity = openSignUpForm();
        fillRequired(activity, "field-error@example.jp");
        // A hyphenated, short number passes the app's own checks, so the server's per-field
        // message is what fills phone_error_Text.
        type(activity, "sign_up_phoneInputText", "090-1234");
        register(activity);

        assertEquals("電話番号は数字で入力してください", text(activity, "phone_error_Text"));
        assertEquals("入力内容に誤りがあります", text(activity, "sign_up_error_message"));
        assertEquals("会員登録に失敗しました", shadowOf((AlertDialog) dialog()).getMessage().toString());
        assertNull(server.findMember("mail", "field-error@example.jp"));
    }

    @Test
    public void eparkLogInUsesThePmMemberLogin() {
        String memberNo = signUp("epark@example.jp");
        // Set after signUp, so only the log-in screen built next uses the ePark layout.
        Common.epark_app_flag = "1";
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        preferences(activity).edit().clear().commit();

        assertTrue(shown(activity, "riraku_login_main"));
        assertFalse(shown(activity, "general_login_main"));
        // Inside the ePark layout, pm_login_button selects the mail-and-password log-in before its
        // fields are filled.
        click(activity, "pm_login_button");
        type(activity, "mailInputText", "epark@example.jp");
        type(activity, "passInputText", "pass1234");
        click(activity, "log_in_button");
        waitUntil(activity::isFinishing);

        // In the ePark layout this log-in posts to pmmember/login.
        assertTrue(server.paths.contains("/index.php/services/pmmember/login"));
        assertEquals(memberNo, preferences(activity).getString("member_no", ""));
    }

    @Test
    public void theKeyboardsDoneKeyUsesThePmMemberLoginAndARefusalKeepsTheScreen() throws Exception {
        Common.epark_app_flag = "1";
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "pm_login_button");
        type(activity, "mailInputText", "done@example.jp");
        type(activity, "passInputText", "pass1234");
        server.data.put("app_id", "another-app");
        try {
            ((TextView) view(activity, "passInputText")).onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Waits for the progress dialog to close instead of for finishing, because a refused
            // call leaves the activity open.
            waitUntil(() -> !activity.isShowProgressDialog());
        } finally {
            server.data.put("app_id", "NA1800011");
        }

        assertTrue(server.paths.contains("/index.php/services/pmmember/login"));
        // Only the pmmember path was requested, so the done key did not fall back to the general
        // log-in.
        assertFalse(server.paths.contains("/index.php/services/member/login"));
        assertTrue(shown(activity, "login_error_msg"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theEparkButtonOpensTheEparkLogin() {
        Common.epark_app_flag = "1";
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "epark_login_button");

        // The ePark button starts another screen, chosen through the FUNCTION_CODE extra, and
        // closes this one.
        assertEquals(Function.LOGIN_EPARK, shadowOf(activity).getNextStartedActivity().getSerializableExtra(M.bundle.FUNCTION_CODE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whenLoginIsRequiredBackAsksToExitUntilLoggedIn() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).getConfig().isRequiredLoginApp = true;
        // The config flag is set before the activity is created, so the screen reads it while
        // starting.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("このアプリのご利用にはログインが必要です", text(activity, "caution_require_signin"));
        assertEquals(View.INVISIBLE, view(activity, "login_close").getVisibility());

        // With no member stored, back shows an exit confirmation and leaves the activity open.
        activity.onBackPressed();
        assertEquals("アプリを終了しますか？", ((TextView) dialog().findViewById(AppDriver.id("content"))).getText().toString());
        assertFalse(activity.isFinishing());

        // Once a member_no is stored, the same back press finishes the activity without asking.
        preferences(activity).edit().putString("member_no", "000001").commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInSignUpAsksToClearAndReturnsToTheLoginPage() {
        LoginActivity activity = openSignUpForm();
        // Back from the sign-up form asks before discarding the input; the positive button returns
        // to the login page, and a second back from there finishes.
        activity.onBackPressed();

        assertEquals("入力中の内容は消去されます。よろしいですか？", ((TextView) dialog().findViewById(AppDriver.id("content"))).getText().toString());
        clickInDialog("positive");
        assertFalse(shown(activity, "sign_up_base"));
        assertTrue(shown(activity, "loginBase"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePasswordReminderOpensNewPassWordActivity() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, "login_password_reminder");
        // Without the ePark flag, the reminder opens NewPassWordActivity.
        assertEquals(NewPassWordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // ePark: the reminder web page, opened by MainActivity
        Common.epark_app_flag = "1";
        ((BaseApplication) RuntimeEnvironment.getApplication()).getConfig().riraku_reminder_url = "https://www.example.jp/reminder";
        // With the ePark flag and a reminder URL in the config, the reminder starts MainActivity
        // instead. MainActivity loads that URL in its WebView under the reminder title.
        LoginActivity epark = Robolectric.setupActivity(LoginActivity.class);
        click(epark, "pm_login_button");
        click(epark, "login_password_reminder");
        // Robolectric only records the started intent, so the test builds MainActivity from it to
        // inspect the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(epark).getNextStartedActivity()).setup().get();
        assertEquals("パスワード再発行", text(main, "toolbarTitle"));
        assertEquals("https://www.example.jp/reminder", shadowOf((WebView) view(main, "web")).getLastLoadedUrl());
    }
}
